/*
 * Makes the DownloadDialog bottom sheet its own Hilt component owner. It lazily builds a
 * FragmentComponentManager, exposes that manager's component, and uses it to inject fields once
 * per instance. Both onAttach overloads build the context wrapper before injecting, and getContext
 * and the inflater hand out wrapped contexts. The default ViewModel factory passes through Hilt's
 * fragment factory, and the Activity overload refuses a re-attach to a different activity.
 */
package app.garvania.hidefile.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import jsg.garvania.hidefile.features.base.BaseBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MoveFileSheetBase extends BaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper hiltContext;
    /**
     * Hilt's getContext-fix flag, read when the wrapper is built. When true, getContext returns
     * the wrapper even after the base context goes null.
     */
    private boolean contextReady;

    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    @SuppressWarnings("NotNullFieldNotInitialized")
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Lets injectOnce inject only on its first call.
     */
    private boolean injected = false;

    MoveFileSheetBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void attachContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, and after detach unless the fix flag was true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        attachContext();
        return hiltContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachContext();
        injectOnce();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper tied to this fragment for the views it inflates.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Checks once without the lock and again inside it, so concurrent first callers create
        // only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable factory; getComponentManager calls it at most once per instance.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectOnce() {
        if (!injected) {
            // Flag first, so later attaches skip. The cast to DownloadDialog needs the runtime
            // object to be one.
            injected = true;
            ((MoveFileInjector) generatedComponent()).inject((DownloadDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory, which keeps the default as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // Throws when a wrapper already exists for another activity. The first attach passes
        // because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        injectOnce();
    }
}
