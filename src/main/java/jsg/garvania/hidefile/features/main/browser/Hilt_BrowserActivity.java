/*
 * Generic base for BrowserActivity, built on BaseActivity, that lets Hilt inject the activity:
 * construction registers a context listener, the listener triggers inject(), and inject() pulls
 * the component from a manager created on first use under a lock. ViewModel factories are wrapped
 * so Hilt can build its ViewModels.
 */
package jsg.garvania.hidefile.features.main.browser;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import event.Event;


public abstract class Hilt_BrowserActivity<E extends Event, VM extends BaseViewModel2> extends BaseActivity<E, VM> implements GeneratedComponentManagerHolder {
    /**
     * volatile so a manager created under componentLock is fully visible to threads that skip the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_BrowserActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
        // Must run in the constructor: the listener has to exist before onCreate dispatches
        // context availability.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so only the first thread to arrive creates the
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Hilt fragments reach the activity's component through this. */
    @Override
    public final ActivityComponentManager componentManager() {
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
            // The flag set before injection keeps later calls from injecting twice; the cast is
            // unchecked and needs a BrowserActivity at runtime.
            injected = true;
            ((BrowserActivityInjector) generatedComponent()).inject(UnsafeCasts.<BrowserActivity>unsafeCast(this));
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
        // Falls back to super's factory for any ViewModel Hilt doesn't provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
