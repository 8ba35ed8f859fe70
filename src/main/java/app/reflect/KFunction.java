package app.reflect;

/**
 * Adds function-only modifier flags to the general callable view.
 */
public interface KFunction extends KCallable, d4.c_2 {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
