/*
 * Gives the video view fragment Hilt injection and a component-aware context. The attach sequence
 * is superclass attach, one-time context wrapping, then a single member injection through
 * MediaHiddenViewFragmentComponent with the fragment cast to VideoHiddenFragment. The lazily built
 * FragmentComponentManager is the sole source for generatedComponent, and the inflater and
 * ViewModel factory are both wrapped so inflated views and view models resolve against this
 * fragment's component.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewFragment;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.VideoHiddenFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiddenMediaViewerFragmentBase extends MediaHiddenViewFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or getContext call with a live context; after that it is never
     * replaced.
     */
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    /**
     * Read without the lock on the fast path, so it must be volatile for the double-checked
     * pattern to publish the manager correctly.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected HiddenMediaViewerFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs after super.onAttach so super.getContext is already the host; both fields are set
     * together and only once.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * First caller creates the manager under componentLock; any caller arriving later gets the
     * same instance without locking.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }


    protected void inject() {
        // The flag is set before the component call, so even if onAttach runs twice the
        // VideoHiddenFragment is injected only once.
        if (!this.injected) {
            this.injected = true;
            ((MediaHiddenViewFragmentComponent) generatedComponent()).inject((VideoHiddenFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returning null here matches a normal detached fragment; with the fix flag reported
        // disabled, the retained wrapper is returned instead.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext keeps the inflater's settings but swaps in a wrapper tied to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Only an existing wrapper bound to another activity trips this check; the first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes over for its own view models and delegates the rest to the
        // superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
