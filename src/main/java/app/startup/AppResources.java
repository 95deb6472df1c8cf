/*
 * Holds one fixed int constant, resId, in a class that cannot be instantiated.
 */
package app.startup;

public final class AppResources {
    public static final int resId = 2131951688;

    private AppResources() {
    }
}
