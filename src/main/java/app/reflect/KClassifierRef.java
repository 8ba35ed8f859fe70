/*
 * Property-like callable that can also be invoked as a one-argument function.
 */
package app.reflect;

public interface KClassifierRef extends KPropertyBase, kotlin.jvm.functions.Function1 {
}
