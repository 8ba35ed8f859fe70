package app.nav;

/**
 * The class has no members. Its only effect is the static block that runs on first load.
 */
public final class ThreadLocalHolder {
    static {
        // The instance is created and discarded.
        new ThreadLocal<>();
    }
}
