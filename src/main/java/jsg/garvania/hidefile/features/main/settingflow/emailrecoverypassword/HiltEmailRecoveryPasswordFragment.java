/*
 * Connects EmailRecoveryPasswordFragment to Hilt. A lazily built FragmentComponentManager supplies
 * the component. Both onAttach overloads run initContextWrapper and then injectIfNeeded.
 * getContext and the layout inflater hand out contexts wrapped around this fragment. The injected
 * flag keeps injection to one run per instance, and ViewModels are created through Hilt's factory,
 * with the inherited factory as fallback.
 */
package jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword;

import jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordFragment;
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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEmailRecoveryPasswordFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built once from the base context and then reused by getContext and by the reattach check in
     * onAttach(Activity).
     */
    private ContextWrapper componentContext;

    /**
     * True when Hilt's fragment getContext fix is disabled; getContext then keeps returning the
     * wrapper even once the base context is null.
     */
    private boolean contextChecked;

    /**
     * Volatile so the unlocked read in getComponentManager never sees a manager that is only half
     * built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    protected HiltEmailRecoveryPasswordFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that two threads racing past the first check do not
                // each create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before inject runs, so a second onAttach call does nothing. The
        // unchecked cast holds only when this object really is an EmailRecoveryPasswordFragment.
        if (!injected) {
            injected = true;
            ((EmailRecoveryPasswordComponent) generatedComponent())
                    .inject(((EmailRecoveryPasswordFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach or after detach the base context is null; with the fix active
        // (contextChecked false) this returns null instead of an old wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // If the inherited onAttach(Context) calls onAttach(Activity), as AndroidX Fragment does,
        // injection already ran there, and the two calls below do nothing.
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context from which Hilt can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivityContext = componentContext;
        // A wrapper left from an earlier attach must belong to the same activity, since
        // componentContext is never rebuilt; otherwise checkState throws.
        Preconditions.checkState(wrappedActivityContext == null
                        || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
