package app.logging;

import ob.Intrinsics;

// Logging is disabled; messages are only checked for null.
public final class NoOpLogger {

    public static final NoOpLogger INSTANCE = new NoOpLogger();
    private NoOpLogger() {}

    public final void logDebugNoOp(String message) {
        Intrinsics.f(message, "message");
    }

    public final void logErrorNoOp(String message) {
        Intrinsics.f(message, "message");
    }
}
