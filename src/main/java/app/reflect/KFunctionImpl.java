/*
 * Adds no members to KFunction and only narrows its type.
 */
package app.reflect;

public interface KFunctionImpl extends KFunction {
}
