/*
 * Describes a callable for reflection. It can be invoked with positional arguments or with a map
 * of arguments, and it exposes its signature, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface KCallable extends kotlin.reflect.KAnnotatedElement {
   Object call(Object... args);

   Object callBy(Map args);

   List getParameters();

   KType getReturnType();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
