package app.logging;

import kotlin.jvm.internal.Intrinsics;

// Logging is disabled; messages are only checked for null.
public final class NoOpLogger {

    public static final NoOpLogger INSTANCE = new NoOpLogger();
    private NoOpLogger() {}

    public final void logDebugNoOp(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public final void logErrorNoOp(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
