/*
 * Connects a hidden-media list fragment to Hilt's dependency graph. On attach it wraps the host
 * context in a component-aware ContextWrapper, then performs member injection once through
 * MediaHiddenListComponent, casting itself to MediaHiddenListFragment. getContext and the layout
 * inflater hand out that wrapper, so lookups and inflated views reach the fragment's component.
 * The component manager is built lazily and shared across threads under a lock, and the default
 * ViewModel factory is wrapped so Hilt-provided view models resolve.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HideFileListFragment extends HiddenMediaListFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContext and then reused; once non-null it also marks that an attach
     * already happened, which onAttach(Activity) checks.
     */
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    /**
     * Volatile so the unlocked first null check in getComponentManager sees a fully built manager
     * created on another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HideFileListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper; later calls keep it even if the base context
     * changes, which is why onAttach(Activity) rejects a different activity.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from both calling createComponentManager.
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
        // Both onAttach overloads call inject, and AndroidX's onAttach(Context) forwards to
        // onAttach(Activity) when a host activity exists, so this flag keeps injection to one
        // pass.
        if (!this.injected) {
            this.injected = true;
            ((MediaHiddenListComponent) generatedComponent()).inject((MediaHiddenListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach super.getContext is null, and null is returned unless the fix flag reported
        // disabled, in which case the old wrapper is still handed out.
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
        // Cloning the inflater around a component wrapper lets views inflated for this fragment
        // find its component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity would still hold the old wrapper;
        // checkState then throws IllegalStateException instead of injecting against the wrong
        // activity.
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
        // Hilt's fragment factory handles its own view models and falls back to the superclass
        // factory passed in here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
