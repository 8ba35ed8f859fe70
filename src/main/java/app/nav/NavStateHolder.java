package app.nav;

public final class NavStateHolder {
    public final core.BackStack backStack;
    
    public NavStateHolder() {
        // Created once per holder. The field is final, so the stack is never replaced.
        this.backStack = new core.BackStack(0);
    }
}
