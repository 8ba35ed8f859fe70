/*
 * Supplies a kotlinx coroutines Flow through one no-argument method, flow().
 */
package app.flow;

public interface FlowProvider {
   kotlinx.coroutines.flow.Flow flow();
}
