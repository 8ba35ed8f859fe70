/*
 * Abstract callback that receives an object and a DebounceStartFlow, with subclasses defining how
 * it is handled.
 */
package app.collections;

import continuation.DebounceStartFlow;

public abstract class ActionHandler {
    public abstract void handle(Object obj, DebounceStartFlow debounceStartFlow);
}
