/*
 * Resolves a size asynchronously through a continuation-based resolve call.
 */
package app.ui.layout;

public interface SizeResolver {
   Object resolve(kotlin.coroutines.Continuation input);
}
