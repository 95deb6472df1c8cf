/*
 * Attaches a photo view fragment to Hilt's object graph and keeps a component-aware context around
 * it. onAttach first lets the superclass attach, then lazily wraps the host context and injects
 * the fragment once through MediaHiddenViewComponent as a PhotoHiddenViewFragment; getContext and
 * onGetLayoutInflater hand out wrapped contexts afterward. The FragmentComponentManager is created
 * on first demand under componentLock and backs generatedComponent, and the ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.PhotoHiddenViewFragment;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiddenFileFragment extends MediaHiddenViewFragment implements GeneratedComponentManager<Object> {
    /**
     * Set on first attach and kept for the fragment's life; its activity is what
     * onAttach(Activity) compares against.
     */
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    /**
     * Volatile because getComponentManager reads it outside the lock before deciding whether to
     * lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected BaseHiddenFileFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Wraps whatever super.getContext returns at first call; the flag read alongside decides later
     * whether getContext may still answer after detach.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Locking only when the field is null keeps later calls cheap, and the second check
            // inside keeps createComponentManager to a single call.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }


    protected void inject() {
        // Guards against a second injection, since a single attach can pass through both onAttach
        // overloads.
        if (!this.injected) {
            this.injected = true;
            ((MediaHiddenViewComponent) generatedComponent()).inject((PhotoHiddenViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag unset means null, so callers see the usual detached-fragment
        // result rather than a wrapper.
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
        // Each call wraps the superclass inflater anew so inflated views resolve against this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException if a wrapper already exists for a different activity,
        // which happens only when the fragment outlives its host.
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
        // Wraps the superclass factory so both Hilt view models and ordinary ones can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
