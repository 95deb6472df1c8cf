/*
 * Wires a DialogFragment into Hilt by hand: on attach it wraps the host context, builds the
 * fragment component on demand and injects the fragment once through FragmentInjector. getContext,
 * the layout inflater and the default ViewModel factory all expose that component-aware context,
 * so inflated views and ViewModels can resolve bindings. The wrapper, the component manager and
 * the injected flag are per-instance state, set up lazily.
 */
package com.example.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {


    /**
     * Created once and reused afterwards. onAttach(Activity) checks that it still belongs to the
     * attaching activity.
     */
    private ContextWrapper   componentContext;
    /**
     * Volatile, so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final    Object         componentLock  = new Object();
    /**
     * Set before injection runs, so repeated attach callbacks never inject twice.
     */
    private boolean          injected       = false;
    /**
     * Holds the flag read at wrapper creation. When it is true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    private boolean          contextInjected;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    InjectableFragment(int contentLayizeId) {
        super(contentLayizeId);
    }

    InjectableFragment() {
    }

    private void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the flag recorded at wrapper creation is set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initContextWrapper();
        return this.componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt ViewModels can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the common path skips the lock, and the second check stops two
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = this.componentContext;
        // Throws IllegalStateException if a wrapper from an earlier attach points to a different
        // activity, for example a retained fragment reattached after its activity was recreated.
        dagger.hilt.internal.Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // If both onAttach overloads run for one attach, the second finds the wrapper and the
        // injected flag already set, so it does nothing.
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The component must implement FragmentInjector and this object must be a
            // BaseDialogFragment; otherwise the casts throw ClassCastException.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((BaseDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

}
