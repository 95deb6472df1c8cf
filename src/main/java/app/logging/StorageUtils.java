package app.logging;

import android.os.Environment;
import android.os.StatFs;

public abstract class StorageUtils {


    public static boolean hasEnoughFreeSpace$default(long requiredSize, int $detail, Object $obj) {
        if (($detail & 1) != 0) {
            requiredSize = 1048576;
        }
        return hasEnoughFreeSpace(requiredSize);
    }


    public static final boolean hasEnoughFreeSpace(long requiredSize) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBlocksLong = statFs.getAvailableBlocksLong();
        long blockSizeLong = statFs.getBlockSizeLong();
        DebugLog.logDebugDefault("STORAGE SIZE: " + (availableBlocksLong * blockSizeLong), null, 1, null);
        return availableBlocksLong * blockSizeLong >= requiredSize;
    }
}
