/*
 * Abstract contract that applies a ChangeListener, loads through a Task and resets.
 */
package app.user;

import com.google.android.gms.tasks.Task;

import app.listeners.ChangeListener;

public abstract class UserRepository {
    public abstract void apply(ChangeListener firebaseAuth);
    public abstract Task loadTask();
    public abstract void reset();
}
