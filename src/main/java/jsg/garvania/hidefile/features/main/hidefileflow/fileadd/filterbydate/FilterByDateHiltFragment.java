/*
 * Gives a fragment its own Hilt component and injects it. getComponentManager creates one
 * FragmentComponentManager per instance, under a lock. The host context and the layout inflater
 * are wrapped so that code working through this fragment gets a context bound to it. Both onAttach
 * overloads call initContextWrapper after super.onAttach and then injectOnce, which injects the
 * object as a BaseFileAddFragment through FilterByDateInjector. View models are created through
 * Hilt's fragment factory, with the superclass factory as the fallback.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate.BaseFileAddFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Sets up this fragment's Hilt component and injects the fragment once it is attached.
public abstract class FilterByDateHiltFragment
        extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built from the host context on the first call that needs it, then reused; getContext returns
     * it instead of the raw host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix.isFragmentGetContextFixDisabled returned true; getContext
     * uses it to choose between null and the stored wrapper once the host context is gone.
     */
    private boolean componentReady;
    /**
     * Volatile so that the double-checked lock in getComponentManager hands a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectOnce, because a single attach can reach it from both onAttach overloads.
     */
    private boolean injectedOnce = false;

    protected FilterByDateHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first built, so later changes to the setting are not
            // seen.
            componentReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check skips the lock on the common path; the second check inside the lock
        // stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injectedOnce) {
            // Set before injecting, so later calls do nothing; AndroidX Fragment.onAttach(Context)
            // also calls onAttach(Activity) when the host is an activity. The concrete object must
            // be a BaseFileAddFragment, or the cast throws ClassCastException.
            injectedOnce = true;
            ((FilterByDateInjector) generatedComponent()).inject((BaseFileAddFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and componentReady false, null is returned instead of a stale
        // wrapper. Before the first attach componentReady is still false, so this also returns
        // null.
        if (super.getContext() == null && !componentReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Placed after super.onAttach so that super.getContext() is the new host when the wrapper
        // is built.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this fragment, so views inflated for it
        // get that context instead of the plain activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A context wrapper created earlier must belong to the same activity.
        ContextWrapper wrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectOnce();
    }

    // Creates the manager that holds this fragment's component.
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }

    // Code to get the default View Model Factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models whose class names are in Hilt's key set are built by Hilt; all others are
        // passed to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
