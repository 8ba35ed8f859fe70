/*
 * Holds a back stack as a Kotlin ArrayDeque, created empty.
 */
package app.nav;

public final class NavStateHolder {
    public final kotlin.collections.ArrayDeque backStack;
    
    public NavStateHolder() {
        this.backStack = new kotlin.collections.ArrayDeque(0);
    }
}
