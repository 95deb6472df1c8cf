/*
 * Gives the home browser fragment Hilt injection. It lazily creates a context wrapper and a
 * thread-safe component manager, then on attach injects the WebHomeFragment subclass once.
 * getContext hands out the wrapper, and inflation clones the inflater onto a matching wrapper.
 * Views and dependency lookups therefore resolve through this fragment's component. The attach
 * step is the point where both the wrapper and the injection get set up.
 */
package jsg.garvania.hidefile.features.main.browser.home;

import jsg.vaultcalculator.hidefile.features.main.browser.home.WebHomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHomeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Set on the first call that has a host context and kept afterwards; isDirectBoot is recorded
     * from the same context at that time.
     */
    private ContextWrapper componentContext;
    private boolean isDirectBoot;
    /**
     * volatile so the unlocked first check in componentManager never sees a partly built manager;
     * creation itself runs under componentLock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps inject to a single run even though both onAttach overloads call it during attach.
     */
    private boolean injected = false;

    protected BaseHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isDirectBoot = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager}. This can be overridden to create a custom {@link
     * FragmentComponentManager} implementation.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested through this fragment's default provider get Hilt's fragment
        // factory, layered over the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Requires the component to implement HomeFragmentInjector and this object to be a
            // WebHomeFragment; otherwise a ClassCastException is thrown here.
            HomeFragmentInjector hiltInternalInjector = ((HomeFragmentInjector) generatedComponent());
            hiltInternalInjector.injectFragment((WebHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, no context is reported unless the context fix is disabled.
        if (super.getContext() == null && !isDirectBoot) {
            return null;
        }
        // After detach with the fix disabled, the previously built wrapper is still returned,
        // since componentContext is never reset.
        initializeComponentContext();
        return componentContext;
    }

    // Clones the inflater into the component context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with IllegalStateException when an existing wrapper points to another activity
        // than the one passed in now.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
