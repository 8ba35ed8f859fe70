/*
 * Adds const and lateinit flags to KCallable for property-like members.
 */
package app.reflect;

public interface KPropertyBase extends KCallable {
   boolean isConst();

   boolean isLateinit();
}
