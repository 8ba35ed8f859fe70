package app.ui.layout;

/**
 * Returns Object, so callers must cast the resolved result.
 */
public interface SizeResolver {
   Object resolve(m2.g_2 input);
}
