/*
 * A KFunction that can also be invoked with no arguments.
 */
package app.reflect;

public interface KInfixFunction extends KFunctionImpl, kotlin.jvm.functions.Function0 {
}
