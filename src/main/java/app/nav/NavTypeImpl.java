package app.nav;

import android.os.Bundle;

import androidx.navigation.serialization.InternalNavType;

/**
 * The ten value types of NavType in one class: code picks the navigation library's type that does
 * the work (0 string, 1 non-null string, 2 and 3 long, 4 and 5 boolean, 6 and 7 int, 8 and 9 float,
 * the nullable one first of each pair but float's).
 */
public final class NavTypeImpl extends NavType {
    public final androidx.navigation.NavType type;

    public NavTypeImpl(boolean nullableAllowed, int code) {
        super(nullableAllowed);
        InternalNavType internal = InternalNavType.INSTANCE;
        switch (code) {
            case 0: type = androidx.navigation.NavType.StringType; break;
            case 1: type = internal.getStringNonNullableType(); break;
            case 2: type = internal.getLongNullableType(); break;
            case 3: type = androidx.navigation.NavType.LongType; break;
            case 4: type = internal.getBoolNullableType(); break;
            case 5: type = androidx.navigation.NavType.BoolType; break;
            case 6: type = internal.getIntNullableType(); break;
            case 7: type = androidx.navigation.NavType.IntType; break;
            case 8: type = androidx.navigation.NavType.FloatType; break;
            default: type = internal.getFloatNullableType(); break;
        }
    }

    @Override
    public Object get(String key, Bundle bundle) {
        return type.get(bundle, key);
    }

    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public Object parseValue(String key) {
        return type.parseValue(key);
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        type.put(bundle, key, value);
    }
}
