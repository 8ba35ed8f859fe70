/*
 * Base for typed navigation arguments that read, write and parse values in a Bundle. Ten shared
 * instances cover boolean, int, long, String and float, each in a nullable and a non-nullable
 * form. Subclasses supply get, put, parseValue and getName, and toString returns the name.
 */
package app.nav;

import android.os.Bundle;

public abstract class NavType {
    public static final NavTypeImpl BOOL_TYPE;
    public static final NavTypeImpl BOOL_NULLABLE_TYPE;
    public static final NavTypeImpl INT_TYPE;
    public static final NavTypeImpl INT_NULLABLE_TYPE;
    public static final NavTypeImpl LONG_TYPE;
    public static final NavTypeImpl LONG_NULLABLE_TYPE;
    public static final NavTypeImpl STRING_TYPE;
    public static final NavTypeImpl STRING_NULLABLE_TYPE;
    public static final NavTypeImpl FLOAT_NULLABLE_TYPE;
    public static final NavTypeImpl FLOAT_TYPE;
    public final boolean nullableAllowed;

    static {
        // The first argument says whether null is allowed; the second is a distinct number from 0
        // to 9 for each instance.
        BOOL_TYPE = new NavTypeImpl(false, 5);
        BOOL_NULLABLE_TYPE = new NavTypeImpl(true, 4);
        INT_TYPE = new NavTypeImpl(false, 7);
        INT_NULLABLE_TYPE = new NavTypeImpl(true, 6);
        LONG_TYPE = new NavTypeImpl(false, 3);
        LONG_NULLABLE_TYPE = new NavTypeImpl(true, 2);
        STRING_TYPE = new NavTypeImpl(false, 1);
        STRING_NULLABLE_TYPE = new NavTypeImpl(true, 0);
        FLOAT_NULLABLE_TYPE = new NavTypeImpl(true, 9);
        FLOAT_TYPE = new NavTypeImpl(false, 8);
    }

    public abstract Object get(String key, Bundle bundle);

    public abstract String getName();

    public abstract Object parseValue(String key);

    /**
     * The default value is ignored; the result is always parseValue(key).
     */
    public Object parseValueOrDefault(String key, Object defaultValue) {
        return parseValue(key);
    }

    public abstract void put(Bundle bundle, String key, Object value);

    public NavType(boolean nullableAllowed) {
        this.nullableAllowed = nullableAllowed;
    }

    @Override
    public final String toString() {
        return getName();
    }
}
