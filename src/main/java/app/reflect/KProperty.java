/*
 * Property callable that takes no arguments and exposes its value, delegate and getter.
 */
package app.reflect;

public interface KProperty extends KPropertyBase, kotlin.jvm.functions.Function0 {
   Object get();

   Object getDelegate();

   KInfixFunction getGetter();
}
