// Stand-in for the GroMore GDT adapter's value helpers.
package com.bytedance.msdk.adapter.gdt.base.utils;

public class MediationValueUtil {
    // The value when it is of the class, else the default
    public static <T> T objectValue(Object value, Class<T> cls, T defaultValue) {
        return cls.isInstance(value) ? cls.cast(value) : defaultValue;
    }

    // The default value of a return type: false, 0 or null
    public static Object checkClassType(Class cls) {
        if (cls == boolean.class || cls == Boolean.class) {
            return false;
        }
        if (cls == int.class || cls == Integer.class) {
            return 0;
        }
        if (cls == long.class || cls == Long.class) {
            return 0L;
        }
        if (cls == double.class || cls == Double.class) {
            return 0.0;
        }
        if (cls == float.class || cls == Float.class) {
            return 0f;
        }
        return null;
    }
}
