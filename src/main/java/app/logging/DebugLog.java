package app.logging;

import ob.Intrinsics;

// Logging is disabled; the tag defaults to "DEBUG_LOG".
public abstract class DebugLog {

    public static void logDebugDefault(String str, String str2, int $detail, Object $obj) {
        if (($detail & 1) != 0) {
            str2 = "DEBUG_LOG";
        }
        logDebug(str, str2);
    }

    public static final void logDebug(String $this$logDebug, String tag) {
        Intrinsics.f($this$logDebug, "<this>");
        Intrinsics.f(tag, "tag");
    }


    public static void logInfoDefault(String str, String str2, int $detail, Object $obj) {
        if (($detail & 1) != 0) {
            str2 = "DEBUG_LOG";
        }
        logInfo(str, str2);
    }

    public static final void logInfo(String $this$logInfo, String tag) {
        Intrinsics.f($this$logInfo, "<this>");
        Intrinsics.f(tag, "tag");
    }
}
