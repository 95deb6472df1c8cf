/*
 * Prepares the app's hidden storage and brings its contents to one naming scheme. syncAll is the
 * entry point. It creates the hidden root and its photo, video, other and database folders, then
 * moves the contents of two legacy root folders into the hidden root. Next it loads the stored key
 * from the language file, or seeds that file from preferences, and renames media files to start
 * with "!" plus a prefix built from the key. Finally it adds a marker file and asks the media
 * scanner to rescan the root. The key is shared through App.Companion, so syncStoredKey must run
 * before hideStrayFiles.
 */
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

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class HiddenFilesManager {

    private final Context context;
    private final AppPreferences appPreferences;

    @Inject
    public HiddenFilesManager(@dagger.hilt.android.qualifiers.ApplicationContext Context context, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.context = context;
        this.appPreferences = appPreferences;
    }

    /**
     * When the language file exists, its trimmed UTF-8 text becomes the stored key, so the file
     * overrides preferences. FileNotFoundException from that read propagates to syncAll.
     */
    private final void syncStoredKey() throws FileNotFoundException {
        if (!StoragePaths.INSTANCE.getLanguageFile().exists()) {
            // Write the preference value to the file; failures are ignored.
            try {
                StoragePaths.INSTANCE.getLanguageFile().createNewFile();
                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(StoragePaths.INSTANCE.getLanguageFile()), Charsets.UTF_8), 8192));
                try {
                    pw.print(appPreferences.getStoredKey());
                } catch (Throwable th) {
                    CloseableKt.closeFinally(pw, th);
                    throw th;
                }
                CloseableKt.closeFinally(pw, null);
            } catch (Exception ignored) {
            }
            // Runs even if writing failed, so the in-memory key matches preferences either way.
            App.Companion.setStoredKey(appPreferences.getStoredKey());
            return;
        }
        App.Companion companion = App.Companion;
        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(StoragePaths.INSTANCE.getLanguageFile()), Charsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            CloseableKt.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseableKt.closeFinally(bufferedReader, null);
        // Trimming drops surrounding whitespace and newlines. For example, " ab\n" becomes the key
        // "ab".
        companion.setStoredKey(StringsKt.trim(text).toString());
    }

    /**
     * Checks only the first entry of each folder, in the order photo, video, other. If any of
     * those entries lacks the prefix, all three folders are renamed. File.listFiles gives no
     * ordering guarantee, so "first" means whatever the file system lists first.
     */
    private final void hideStrayFiles() {
        File photoDir = StoragePaths.INSTANCE.getPhotoDir();
        File videoDir = StoragePaths.INSTANCE.getVideoDir();
        File otherDir = StoragePaths.INSTANCE.getOtherFile();
        String prefix = HiddenFileItem.LocalizedPrefix.buildPrefix(App.Companion.getStoredKey());

        // Rename only when the first file of one of the folders lacks the current prefix.
        File[] files = photoDir.listFiles();
        File firstFile;
        String firstName;
        // A null listing (a missing or unreadable folder) or an empty folder counts as needing no
        // rename for that folder.
        boolean needsRename = files != null && (firstFile = (File) ArraysKt.getOrNull(files, 0)) != null
                && (firstName = FilesKt.getNameWithoutExtension(firstFile)) != null && !StringsKt.startsWith(firstName, prefix, false);
        if (!needsRename) {
            files = videoDir.listFiles();
            needsRename = files != null && (firstFile = (File) ArraysKt.getOrNull(files, 0)) != null
                    && (firstName = FilesKt.getNameWithoutExtension(firstFile)) != null && !StringsKt.startsWith(firstName, prefix, false);
            if (!needsRename) {
                files = otherDir.listFiles();
                needsRename = files != null && (firstFile = (File) ArraysKt.getOrNull(files, 0)) != null
                        && (firstName = FilesKt.getNameWithoutExtension(firstFile)) != null && !StringsKt.startsWith(firstName, prefix, false);
                if (!needsRename) {
                    return;
                }
            }
        }

        // Rename rules, with prefix "P": ".abc.jpg" has a base name starting with ".", so its
        // first character is dropped, giving "!Pabc.jpg". "IMG-123.jpg" keeps only the text after
        // the first '-', giving "!P123.jpg". "photo.jpg" has no '-' and keeps its whole name,
        // giving "!Pphoto.jpg". A failed renameTo leaves the file under its old name and raises no
        // error.
        files = photoDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (StringsKt.startsWith(FilesKt.getNameWithoutExtension(file), ".", false)) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    file.renameTo(new File(photoDir, "!" + prefix + StringsKt.drop(name, 1)));
                } else {
                    String nameWithoutExt = FilesKt.getNameWithoutExtension(file);
                    if (!StringsKt.startsWith(nameWithoutExt, prefix, false)) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "it.name");
                        file.renameTo(new File(photoDir, "!" + prefix + StringsKt.substringAfter(name, '-', name)));
                    }
                }
            }
        }


        // The video folder gets the same rules as the photo folder, with results kept in the video
        // folder.
        files = videoDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (StringsKt.startsWith(FilesKt.getNameWithoutExtension(file), ".", false)) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    file.renameTo(new File(videoDir, "!" + prefix + StringsKt.drop(name, 1)));
                } else {
                    String nameWithoutExt = FilesKt.getNameWithoutExtension(file);
                    if (!StringsKt.startsWith(nameWithoutExt, prefix, false)) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "it.name");
                        file.renameTo(new File(videoDir, "!" + prefix + StringsKt.substringAfter(name, '-', name)));
                    }
                }
            }
        }


        // The other folder gets the same rules, with results kept in the other folder.
        files = otherDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (StringsKt.startsWith(FilesKt.getNameWithoutExtension(file), ".", false)) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    file.renameTo(new File(otherDir, "!" + prefix + StringsKt.drop(name, 1)));
                } else {
                    String nameWithoutExt = FilesKt.getNameWithoutExtension(file);
                    if (!StringsKt.startsWith(nameWithoutExt, prefix, false)) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "it.name");
                        file.renameTo(new File(otherDir, "!" + prefix + StringsKt.substringAfter(name, '-', name)));
                    }
                }
            }
        }

    }

    /**
     * Moves each entry of this legacy folder into the hidden root under the same name, then
     * deletes the folder. File.delete fails on a non-empty directory, so the folder remains if any
     * move failed.
     */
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

    /**
     * Does the same for the second legacy folder; syncAll runs this migration before the other.
     */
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

    /**
     * The scanner calls this once for each scanned path. It logs through the no-op logger and then
     * runs the optional block.
     */
    private static final void onScanCompleted(Function0 block, String path, Uri uri) {
        NoOpLogger.INSTANCE.logDebugNoOp("DEVTAG: rescan " + path + " success");
        if (block != null) {
            block.invoke();
        }
    }

    public final void syncAll() {
        try {
            File storageFile = StoragePaths.INSTANCE.getHiddenRootDir();
            if (!storageFile.exists()) {
                // The mkdirs result is ignored, and the preference flag is set only when the root
                // was absent, even if creating it failed.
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

            // Both legacy moves happen before renaming. syncStoredKey must come before
            // hideStrayFiles because the prefix is built from the key it sets.
            migrateLegacyPhotoVideo();
            migrateLegacyDoNotDelete();
            syncStoredKey();
            hideStrayFiles();

            File doNotDeleteFile = new File(StoragePaths.INSTANCE.getHiddenRootDir(), "do_not_delete_any_data_in_this_folder");
            // The marker file is created only when the root folder actually exists.
            if (StoragePaths.INSTANCE.getHiddenRootDir().exists() && !doNotDeleteFile.exists()) {
                doNotDeleteFile.createNewFile();
            }
            String path = StoragePaths.INSTANCE.getHiddenRootDir().getPath();
            Intrinsics.checkNotNullExpressionValue(path, "HiddenFolderUtil.getParentFolder().path");
            // Rescans only the root path, with no completion block.
            scanFiles(new String[]{path});
        } catch (Throwable throwable) {
            // Any throwable, including checked IOExceptions from file creation or reading, escapes
            // unchanged even though syncAll declares none.
            throw sneakyThrow(throwable);
        }
    }

    public final void scanFiles(String[] listPath, Function0 block) {
        Intrinsics.checkNotNullParameter(listPath, "listPath");
        // Null MIME types let the scanner infer the type from each file's extension, and the
        // callback forwards each result to onScanCompleted.
        MediaScannerConnection.scanFile(context, listPath, null, (path, uri) -> onScanCompleted(block, path, uri));
    }

    public final void scanFiles(String[] listPath) {
        scanFiles(listPath, null);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)"; this
        // method never returns.
        throw (T) thrown;
    }
}
