/*
 * Sets up ConfirmDialog for Hilt. Both onAttach overloads create one context wrapper through
 * attachContext, then run injectOnce, which passes the dialog to PinInjector only the first time.
 * Afterwards, getContext and the inflater supply wrapped contexts. The Activity overload also
 * verifies that a repeated attach reaches the same activity.
 */
package app.garvania.hidefile.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.example.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PinDialogBase extends BaseDialogFragment {
    /**
     * Created by the first attachContext call and kept from then on.
     */
    private ContextWrapper hiltContext;
    /**
     * Hilt's getContext-fix flag as read when the wrapper was built. When true, getContext returns
     * the wrapper after the base context goes null.
     */
    private boolean contextReady;
    /**
     * Stops a second injection when both onAttach overloads run.
     */
    private boolean injected = false;

    PinDialogBase(int layoutResId) {
        super(layoutResId);
    }

    private void attachContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null before the first attach, and null after detach unless the fix flag was true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        attachContext();
        return hiltContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachContext();
        injectOnce();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates through a wrapper tied to this fragment instead of the plain inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    protected void injectOnce() {
        // Flag set before injecting, so later calls return at once. The cast below needs the
        // object to be a ConfirmDialog that is also a GeneratedComponentManager.
        if (!injected) {
            injected = true;
            ((PinInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ConfirmDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // Throws if the existing wrapper belongs to another activity. The first attach passes
        // because the wrapper is null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        injectOnce();
    }
}
