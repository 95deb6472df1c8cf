/*
 * Runs each submitted task on the thread of the given Looper by posting it to a Handler created
 * for that Looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public class  MainThreadExecutor implements Executor {
    private final Handler handler;

    public MainThreadExecutor(Looper looper) {
        this.handler = new zzi(looper);
    }

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
