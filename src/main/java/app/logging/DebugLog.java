package app.logging;

import kotlin.jvm.internal.Intrinsics;

// Logging is disabled; the tag defaults to "DEBUG_LOG".
public abstract class DebugLog {

    public static void logDebugDefault(String str, String str2, int $detail, Object $obj) {
        if (($detail & 1) != 0) {
            str2 = "DEBUG_LOG";
        }
        logDebug(str, str2);
    }

    public static void logVerbose(String message) {
        logDebug(message, "DEBUG_LOG");
    }

    public static void logDebug(String message) {
        logDebug(message, "DEBUG_LOG");
    }

    public static final void logDebug(String $this$logDebug, String tag) {
        Intrinsics.checkNotNullParameter($this$logDebug, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
    }


    public static void logInfoDefault(String str, String str2, int $detail, Object $obj) {
        if (($detail & 1) != 0) {
            str2 = "DEBUG_LOG";
        }
        logInfo(str, str2);
    }

    public static final void logInfo(String $this$logInfo, String tag) {
        Intrinsics.checkNotNullParameter($this$logInfo, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
    }
}
