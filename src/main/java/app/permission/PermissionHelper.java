/*
 * Answers whether the app holds the camera, biometric and storage permissions, choosing the check
 * by API level. Each check compares the result with 0, the PERMISSION_GRANTED value. A method
 * returns true only when all of its required checks pass.
 */
package app.permission;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {}

    public static boolean hasCameraPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.checkSelfPermission("android.permission.CAMERA") == 0;
    }

    public static boolean hasBiometricPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean hasPermission = context.checkSelfPermission("android.permission.USE_FINGERPRINT") == 0;

        boolean hasPermissionApi28;
        // USE_BIOMETRIC is checked only on API 28 and up. Below that it counts as granted, so
        // USE_FINGERPRINT alone decides.
        if (Build.VERSION.SDK_INT >= 28) {
            hasPermissionApi28 = context.checkSelfPermission("android.permission.USE_BIOMETRIC") == 0;
        } else {
            hasPermissionApi28 = true;
        }
        return hasPermission && hasPermissionApi28;
    }

    /** The home screen's check: the vault's storage access. */
    public static boolean isPermissionGranted(Context context) {
        return hasStoragePermission(context);
    }

    public static boolean hasStoragePermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean res;
        // From API 30, storage access means all-files access. Below that, both write and read
        // external storage must be granted.
        if (Build.VERSION.SDK_INT >= 30) {
            res = Environment.isExternalStorageManager();
        } else {
            int writeState = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            int readState = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
            res = writeState == 0 && readState == 0;
        }
        return res;
    }
}
