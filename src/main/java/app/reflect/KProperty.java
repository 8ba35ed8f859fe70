package app.reflect;

/**
 * Property view exposing the current value, the delegate and the getter function.
 */
public interface KProperty extends KPropertyBase, q4.a_2 {
   Object get();

   Object getDelegate();

   KInfixFunction getGetter();
}
