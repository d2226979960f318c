// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.apib;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/**
 * Value equality and hashing of streamed objects, field by field over the public instance fields
 * that the object's own class declares (never through its own equals or hashCode).
 */
public class Util {
    public static int hashCode(Base b) {
        int h = b.getClass().hashCode();
        for (Field f : fields(b)) {
            h = 31 * h + Objects.hashCode(value(f, b));
        }
        return h;
    }

    public static boolean equals(Base a, Base b) {
        if (a == b) {
            return true;
        }
        if (b == null || a.getClass() != b.getClass()) {
            return false;
        }
        for (Field f : fields(a)) {
            if (!Objects.equals(value(f, a), value(f, b))) {
                return false;
            }
        }
        return true;
    }

    private static Field[] fields(Base b) {
        return java.util.Arrays.stream(b.getClass().getDeclaredFields())
                .filter(f -> Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()))
                .toArray(Field[]::new);
    }

    private static Object value(Field f, Base b) {
        try {
            return f.get(b);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
