/*
 * Static guards that throw on null: an IllegalStateException naming the class, a plain
 * NullPointerException, or one with a provides-specific message.
 */
package di.factory;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkSet(Object object, Class clazz) {
        if (object == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNull(Object obj) {
        // Calling getClass() on null throws a NullPointerException; otherwise the argument is
        // returned unchanged.
        obj.getClass();
        return obj;
    }

    public static Object checkProvidesNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return object;
    }
}
