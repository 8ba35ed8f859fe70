/*
 * Extends KCallable with function flags: external, infix, inline, operator and suspend.
 */
package app.reflect;

public interface KFunction extends KCallable, kotlin.Function {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
