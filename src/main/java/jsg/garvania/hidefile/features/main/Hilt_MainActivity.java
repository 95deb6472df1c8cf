/*
 * Generic base for MainActivity that adds Hilt injection to BaseActivity: the constructor passes
 * the layout to BaseActivity and registers a context listener, that listener calls inject(), and
 * inject() fills MainActivity's fields once from the component held by a lazily built manager.
 * Default ViewModel creation goes through Hilt's factory.
 */
package jsg.garvania.hidefile.features.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.example.base.BaseActivity;
import com.example.base.BaseViewModel2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import event.Event;

public abstract class Hilt_MainActivity<E extends Event, VM extends BaseViewModel2> extends BaseActivity<E, VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps inject() to a single run per instance.
     */
    private boolean injected = false;

    Hilt_MainActivity(
            @LayoutRes int contentLayoutId) {
        super(contentLayoutId);
        // Registered after super so the listener is in place before onCreate reports the context.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check under the lock stops two threads from each building a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
            return new ActivityComponentManager(this);
        }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set first so a repeated call returns at once; the unchecked cast needs the runtime
            // object to be a MainActivity.
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes super's factory as the fallback for ViewModels Hilt doesn't create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
