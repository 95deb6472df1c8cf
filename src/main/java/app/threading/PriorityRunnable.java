package app.threading;

final class PriorityRunnable implements Runnable {
    private final Runnable delegate;

    // The priority argument is ignored; threads always run at the default priority.
    public PriorityRunnable(Runnable runnable, int priority) {
        this.delegate = runnable;
    }

    public final void run() {
        android.os.Process.setThreadPriority(0);
        this.delegate.run();
    }
}
