/*
 * Supplies Hilt injection for a fragment built on BaseFragment2. It wraps the host context so Hilt
 * can reach the fragment's component, builds a FragmentComponentManager lazily, and injects the
 * concrete HideFileHostFragment once on attach. Both onAttach overloads run initComponentContext
 * before inject, so the wrapper exists before the component is requested. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package app.garvania.hidefile.features.main.hidefileflow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment2;

import components.HideFileFlowComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HideFileFlowBaseFragment extends BaseFragment2
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once from the first non-null host context and reused after that. onAttach(Activity)
     * uses findActivity on it to detect reattachment to a different activity.
     */
    private ContextWrapper componentContext;
    /**
     * Holds Hilt's flag for whether the fragment getContext fix is disabled for this context. When
     * true, getContext keeps returning the cached wrapper even after the host context becomes
     * null.
     */
    private boolean contextReady;
    /**
     * volatile so that double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so that when both onAttach overloads fire, injection still happens once.
     */
    private boolean injected = false;

    HideFileFlowBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // The null check means later calls never replace the wrapper, so every lookup keeps
            // the first host.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unsynchronized read skips the lock once the manager is built. The second check inside
     * the lock stops two racing threads from each creating a manager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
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
        if (!injected) {
            injected = true;
            // The component is cast to HideFileFlowComponent and this fragment to
            // HideFileHostFragment, so a subclass of any other type fails here with
            // ClassCastException.
            HideFileFlowComponent injector = (HideFileFlowComponent) generatedComponent();
            HideFileHostFragment fragment = (HideFileHostFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no host context and the fix flag is false. Otherwise it
        // makes sure the wrapper exists and returns it instead of the raw host context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapped context lets views inflated for this fragment
        // resolve Hilt components through it.
        return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity, for
        // example when a retained fragment is reattached after its activity is recreated.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentContext();
        inject();
    }

    /**
     * Overridable hook. Because of the locking in componentManager, it is called at most once per
     * fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory creates Hilt-annotated view models with their dependencies and
        // passes other view models to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
