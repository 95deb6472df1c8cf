/*
 * Hooks a fragment into Hilt's FragmentComponentManager so that attaching it injects the concrete
 * RemoveAdsFragment through the fragment component, cast to RemoveAdsInjector. The component
 * manager is built lazily under double-checked locking. The context wrapper is built once from the
 * first attached context and is then returned by getContext. Inflaters and the default ViewModel
 * factory are routed through Hilt wrappers.
 */
package jsg.garvania.hidefile.features.main.mainflow.removeads;

import jsg.vaultcalculator.hidefile.features.main.mainflow.removeads.RemoveAdsFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class RemoveAdsHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Set once in initContext; when true, getContext keeps returning the wrapper even after
     * super.getContext() turns null on detach.
     */
    private boolean hasBaseContext;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    protected RemoveAdsHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    // Member injection runs only once per instance.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RemoveAdsInjector) generatedComponent())
                    .inject(((RemoveAdsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and hasBaseContext is still false,
        // so callers get null rather than a wrapper around a null context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }
    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when initContext builds the
        // wrapper; injection then fills fields before onCreate runs.
        super.onAttach(context);
        initContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because initContext builds the wrapper only once, a later attach to a different activity
        // would keep the old one; checkState throws IllegalStateException in that case.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    /**
     * Returns a new {@link FragmentComponentManager}. Override to provide a custom {@link
     * FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
