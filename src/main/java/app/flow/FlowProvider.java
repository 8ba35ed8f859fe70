package app.flow;

/**
 * Single-method source of a coroutine flow.
 */
public interface FlowProvider {
   kotlinx.coroutines.flow.i_2 flow();
}
