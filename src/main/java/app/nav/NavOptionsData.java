package app.nav;

/** Mutable holder for pop-up and animation options. */
public final class NavOptionsData {
    /**
     * NavOptionsBuilder starts routeId, enterAnim and exitAnim at -1 rather than 0.
     */
    public int routeId;
    public String route;
    public boolean saveState;
    public boolean inclusive;
    public int enterAnim;
    public int exitAnim;
}
