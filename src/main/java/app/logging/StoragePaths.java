package app.logging;

import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePaths {


    public static final StoragePaths INSTANCE = new StoragePaths();
    public static final StoragePaths instance = INSTANCE;
    private StoragePaths() {}

    private static File baseDir;


    public final void setBaseDir(File file) {
        baseDir = file;
    }

    public final File getExternalStorageRoot() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory()");
        return externalStorageDirectory;
    }

    public final File getHiddenRootDir() {
        return new File(baseDir, ".system_data_locked_do_not_delete_by_dramevik");
    }

    public final File getDatabaseFile() {
        return new File(getHiddenRootDir(), ".db");
    }


    public final File getPhotoDir() {
        return new File(getHiddenRootDir(), ".photo");
    }

    public final File getVideoDir() {
        return new File(getHiddenRootDir(), ".video");
    }



    public final File getOtherFile() {
        return new File(getHiddenRootDir(), ".other_file");
    }


    public final File getLanguageFile() {
        return new File(getHiddenRootDir(), "!DrameVik_language_code_do_not_delete.txt");
    }

    public final File getLockedDataFile() {
        File externalStorageRoot = getExternalStorageRoot();
        return new File(externalStorageRoot, ".system_data_locked_do_not_delete_by_dramevik" +
                "" +
                "/data" +
                "/." + "h/." + "i/." + "d/." + "e/." + "f");
    }

    public final File getPublicDrameVikDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "DrameVik");
    }

}
