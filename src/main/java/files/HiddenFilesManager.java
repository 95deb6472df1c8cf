package files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.logging.NoOpLogger;
import app.logging.StoragePaths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.inject.Inject;

import jsg.garvania.hidefile.App;
import jsg.garvania.hidefile.domain.data.HiddenFileItem;

import com.example.preference.AppPreferences;

import kotlin.collections.j_2;
import kotlin.text.l_2;

import lb.b_2;
import lb.f_2;

import nb.a_2;

import ob.k_2;

public final class HiddenFilesManager {

    private final Context context;
    private final AppPreferences appPreferences;

    @Inject
    public HiddenFilesManager(Context context, AppPreferences appPreferences) {
        k_2.f(context, "context");
        k_2.f(appPreferences, "appPreferences");
        this.context = context;
        this.appPreferences = appPreferences;
    }

    private final void syncStoredKey() throws FileNotFoundException {
        if (!StoragePaths.INSTANCE.getLanguageFile().exists()) {
            // Write the preference value to the file; failures are ignored.
            try {
                StoragePaths.INSTANCE.getLanguageFile().createNewFile();
                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(StoragePaths.INSTANCE.getLanguageFile()), kotlin.text.d_2.b), 8192));
                try {
                    pw.print(appPreferences.getStoredKey());
                } catch (Throwable th) {
                    b_2.a(pw, th);
                    throw th;
                }
                b_2.a(pw, null);
            } catch (Exception ignored) {
            }
            App.Companion.setStoredKey(appPreferences.getStoredKey());
            return;
        }
        App.Companion companion = App.Companion;
        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(StoragePaths.INSTANCE.getLanguageFile()), kotlin.text.d_2.b);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = lb.k_2.c(bufferedReader);
        } catch (Throwable th) {
            b_2.a(bufferedReader, th);
            throw th;
        }
        b_2.a(bufferedReader, null);
        companion.setStoredKey(l_2.S0(text).toString());
    }

    private final void hideStrayFiles() {
        File photoDir = StoragePaths.INSTANCE.getPhotoDir();
        File videoDir = StoragePaths.INSTANCE.getVideoDir();
        File otherDir = StoragePaths.INSTANCE.getOtherFile();
        String prefix = HiddenFileItem.companion.buildPrefix(App.Companion.getStoredKey());

        // Rename only when the first file of one of the folders lacks the current prefix.
        File[] files = photoDir.listFiles();
        File firstFile;
        String firstName;
        boolean needsRename = files != null && (firstFile = (File) j_2.D(files, 0)) != null
                && (firstName = f_2.g(firstFile)) != null && !l_2.J(firstName, prefix, false, 2, null);
        if (!needsRename) {
            files = videoDir.listFiles();
            needsRename = files != null && (firstFile = (File) j_2.D(files, 0)) != null
                    && (firstName = f_2.g(firstFile)) != null && !l_2.J(firstName, prefix, false, 2, null);
            if (!needsRename) {
                files = otherDir.listFiles();
                needsRename = files != null && (firstFile = (File) j_2.D(files, 0)) != null
                        && (firstName = f_2.g(firstFile)) != null && !l_2.J(firstName, prefix, false, 2, null);
                if (!needsRename) {
                    return;
                }
            }
        }

        files = photoDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (l_2.V0(f_2.g(file)) == '.') {
                    String name = file.getName();
                    k_2.e(name, "it.name");
                    file.renameTo(new File(photoDir, "!" + prefix + l_2.U0(name, 1)));
                } else {
                    String nameWithoutExt = f_2.g(file);
                    if (!l_2.J(nameWithoutExt, prefix, false, 2, null)) {
                        String name = file.getName();
                        k_2.e(name, "it.name");
                        file.renameTo(new File(photoDir, "!" + prefix + l_2.K0(name, '-', (String) null, 2, (Object) null)));
                    }
                }
            }
        }


        files = videoDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (l_2.V0(f_2.g(file)) == '.') {
                    String name = file.getName();
                    k_2.e(name, "it.name");
                    file.renameTo(new File(videoDir, "!" + prefix + l_2.U0(name, 1)));
                } else {
                    String nameWithoutExt = f_2.g(file);
                    if (!l_2.J(nameWithoutExt, prefix, false, 2, null)) {
                        String name = file.getName();
                        k_2.e(name, "it.name");
                        file.renameTo(new File(videoDir, "!" + prefix + l_2.K0(name, '-', (String) null, 2, (Object) null)));
                    }
                }
            }
        }


        files = otherDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (l_2.V0(f_2.g(file)) == '.') {
                    String name = file.getName();
                    k_2.e(name, "it.name");
                    file.renameTo(new File(otherDir, "!" + prefix + l_2.U0(name, 1)));
                } else {
                    String nameWithoutExt = f_2.g(file);
                    if (!l_2.J(nameWithoutExt, prefix, false, 2, null)) {
                        String name = file.getName();
                        k_2.e(name, "it.name");
                        file.renameTo(new File(otherDir, "!" + prefix + l_2.K0(name, '-', (String) null, 2, (Object) null)));
                    }
                }
            }
        }

    }

    private final void migrateLegacyDoNotDelete() {
        File legacyDir = new File(StoragePaths.INSTANCE.getExternalStorageRoot(), ".do_not_delete_me_by_dramevik");
        if (legacyDir.exists()) {
            File[] files = legacyDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    File target = new File(StoragePaths.INSTANCE.getHiddenRootDir(), file.getName());
                    file.renameTo(target);
                }
            }
            legacyDir.delete();
        }
    }

    private final void migrateLegacyPhotoVideo() {
        File legacyDir = new File(StoragePaths.INSTANCE.getExternalStorageRoot(), ".hidefjsgphotovideo");
        if (legacyDir.exists()) {
            File[] files = legacyDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    File target = new File(StoragePaths.INSTANCE.getHiddenRootDir(), file.getName());
                    file.renameTo(target);
                }
            }
            legacyDir.delete();
        }
    }

    private static final void onScanCompleted(a_2 block, String path, Uri uri) {
        NoOpLogger.instance.logDebugNoOp("DEVTAG: rescan " + path + " success");
        if (block != null) {
            block.e();
        }
    }

    public final void syncAll() {
        try {
            File storageFile = StoragePaths.INSTANCE.getHiddenRootDir();
            if (!storageFile.exists()) {
                storageFile.mkdirs();
                appPreferences.setDataHiddenCreated(true);
            }

            if (!StoragePaths.INSTANCE.getPhotoDir().exists()) {
                StoragePaths.INSTANCE.getPhotoDir().mkdirs();
            }
            if (!StoragePaths.INSTANCE.getVideoDir().exists()) {
                StoragePaths.INSTANCE.getVideoDir().mkdirs();
            }
            if (!StoragePaths.INSTANCE.getOtherFile().exists()) {
                StoragePaths.INSTANCE.getOtherFile().mkdirs();
            }
            if (!StoragePaths.INSTANCE.getDatabaseFile().exists()) {
                StoragePaths.INSTANCE.getDatabaseFile().mkdirs();
            }

            migrateLegacyPhotoVideo();
            migrateLegacyDoNotDelete();
            syncStoredKey();
            hideStrayFiles();

            File doNotDeleteFile = new File(StoragePaths.INSTANCE.getHiddenRootDir(), "do_not_delete_any_data_in_this_folder");
            if (StoragePaths.INSTANCE.getHiddenRootDir().exists() && !doNotDeleteFile.exists()) {
                doNotDeleteFile.createNewFile();
            }
            String path = StoragePaths.INSTANCE.getHiddenRootDir().getPath();
            k_2.e(path, "HiddenFolderUtil.getParentFolder().path");
            scanFiles$default(this, new String[]{path}, null, 2, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void scanFiles(String[] listPath, a_2 block) {
        k_2.f(listPath, "listPath");
        MediaScannerConnection.scanFile(context, listPath, null, (path, uri) -> onScanCompleted(block, path, uri));
    }

    public static void scanFiles$default(HiddenFilesManager hiddenFoldersManager, String[] paths, a_2 callback, int i, Object obj) {
        if ((i & 2) != 0) {
            callback = null;
        }
        hiddenFoldersManager.scanFiles(paths, callback);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
