/*
 * Joins KProperty and KPropertyBase into one type without adding members.
 */
package app.reflect;

public interface KTypeContainer extends KProperty, KPropertyBase {
}
