package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * Reflective view of a callable: invocation, parameters, return type and modifiers.
 */
public interface KCallable extends QueryRunner {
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
