package app.logging;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationHelper {

    public static final VibrationHelper INSTANCE = new VibrationHelper();
    private VibrationHelper() {}


    public final void vibrateShort(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
            if (Build.VERSION.SDK_INT >= 26) {
                if (vibrator != null) {
                    vibrator.vibrate(VibrationEffect.createOneShot(80L, -1));
                    return;
                }
                return;
            }
            if (vibrator != null) {
                vibrator.vibrate(80L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void vibrateLong(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
            if (Build.VERSION.SDK_INT >= 26) {
                if (vibrator != null) {
                    vibrator.vibrate(VibrationEffect.createOneShot(350L, -1));
                    return;
                }
                return;
            }
            if (vibrator != null) {
                vibrator.vibrate(350L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
