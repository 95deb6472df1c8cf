/*
 * Hilt base for PasswordSettingActivity. Its constructor adds a context-available listener that
 * injects the activity through PasswordSettingActivityComponent once the context exists. The
 * component comes from an ActivityComponentManager created on first use under componentLock. The
 * injected flag allows a single injection per instance, and the default ViewModel factory is
 * Hilt's activity factory wrapped around the inherited one.
 */
package jsg.garvania.hidefile.features.passwordsetting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.example.base.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import passwordsettingdi.PasswordSettingActivityComponent;

public abstract class Hilt_PasswordSettingActivity extends BaseSimpleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that threads reading it outside the lock never see a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_PasswordSettingActivity(int contentLayoutId) {
        super(contentLayoutId);
        // Runs in the constructor so injection is wired up before ComponentActivity signals that
        // the context is available in onCreate.
        registerInjectionListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Repeated null check under the lock stops two threads from each creating a
                    // manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set first, so later callbacks skip injection; the unchecked cast assumes the
        // instance is a PasswordSettingActivity.
        if (!injected) {
            injected = true;
            ((PasswordSettingActivityComponent) generatedComponent())
                    .inject(((PasswordSettingActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
