/*
 * Creates a new android.util.CloseGuard instance on every call to create.
 */
package app.util;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {
    public static CloseGuard create() {
        return new CloseGuard();
    }
}
