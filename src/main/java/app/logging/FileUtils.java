package app.logging;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileUtils {


    public static final boolean hasContent(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return file.length() > 0;
    }

    public static final long getFolderSize(File folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        long size = 0L;

        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += FileUtils.getFolderSize(file);
                }
            }
        }
        return size;
    }


    public static final String formatFileSize(long size) {
        double kb = size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;

        String sizeString;
        if (kb < 1.0) {
            sizeString = size + " bytes";
        } else if (mb < 1.0) {
            sizeString = String.format("%.2f", Double.valueOf(kb)) + " kb";
        } else if (gb < 1.0) {
            sizeString = String.format("%.2f", Double.valueOf(mb)) + " mb";
        } else if (tb < 1.0) {
            sizeString = String.format("%.2f", Double.valueOf(gb)) + " gb";
        } else {
            sizeString = String.format("%.2f", Double.valueOf(tb)) + " tb";
        }
        return sizeString;
    }

    public static final long getVideoDuration(File $this$videoDuration, Context context) {
        try {
                Intrinsics.checkNotNullParameter($this$videoDuration, "<this>");
                Intrinsics.checkNotNullParameter(context, "context");
                if (!$this$videoDuration.exists()) {
                    return 0L;
                }
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(context, Uri.parse($this$videoDuration.getAbsolutePath()));
                String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                mediaMetadataRetriever.release();
                if (extractMetadata != null) {
                    Long l = kotlin.text.StringsKt.toLongOrNull(extractMetadata);
                    if (l != null) {
                        return l.longValue();
                    }
                }
                return 0L;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }


    }

    // Rethrows any exception unchanged, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
