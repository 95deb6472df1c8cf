/*
 * Builds threads from the platform default factory, named after the given prefix and a counter
 * that starts at 0, so the prefix "io" yields "io[0]", then "io[1]".
 */
package app.threading;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads named after the given prefix and a running counter.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger();
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String name;

    public NamedThreadFactory(String name) {
        Preconditions.m(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The task is wrapped in PriorityRunnable, which sets the thread priority to 0 before
        // running it.
        Thread thread = this.defaultFactory.newThread(new PriorityRunnable(runnable,0));
        // getAndIncrement on the AtomicInteger gives concurrent callers distinct numbers.
        int counterNumber = this.threadCounter.getAndIncrement();
        thread.setName(this.name + "[" + counterNumber + "]");
        return thread;
    }
}
