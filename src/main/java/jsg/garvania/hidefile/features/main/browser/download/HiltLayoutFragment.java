/*
 * Adds Hilt injection to a browser page fragment built from a layout id, in the same way as the
 * download player base. On attach the host context is wrapped, the component is built lazily under
 * a lock, and the fragment injects itself once through DownloadActivityInjector as a
 * VideoDownloadFragment. getContext and the layout inflater hand out the wrapped context, and
 * ViewModels come from Hilt's fragment factory.
 */
package jsg.garvania.hidefile.features.main.browser.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;
import jsg.garvania.hidefile.features.main.browser.browser.BrowserPageFragment;
import jsg.vaultcalculator.hidefile.features.main.browser.download.VideoDownloadFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLayoutFragment extends BrowserPageFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    private boolean contextReady;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The layout id is handed to the parent fragment unchanged.
     */
    protected HiltLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // No wrapper can be built before attach; null here matches the plain Fragment, unless the
        // flag recorded on the first wrap was set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile read skips the lock once a manager exists, and the second check inside
        // stops a race from building two.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around the inflater, so view-level injection sees
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectFragment() {
        // Reached from both onAttach overloads; the flag limits injection to the first call.
        if (!injected) {
            injected = true;
            DownloadActivityInjector downloadActivityInjector =
                    ((DownloadActivityInjector) generatedComponent());
            downloadActivityInjector.inject((VideoDownloadFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Attaching again to a different activity fails here with IllegalStateException, since the
        // kept wrapper still points at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
