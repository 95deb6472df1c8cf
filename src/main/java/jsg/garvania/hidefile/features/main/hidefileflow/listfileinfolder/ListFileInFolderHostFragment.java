/*
 * A second injection layer for a subclass of BaseListFileInFolderFragment. It keeps its own
 * wrapper and flags, and overrides injectOnce so the object is injected as a
 * ListFileInFolderFragment through ListFileInFolderHostInjector. The component comes from treating
 * this object as a GeneratedComponentManager, so some class in its hierarchy must implement that
 * interface. Each onAttach overload builds the wrapper after super.onAttach and then injects.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Injects the subclass through its own injector, using the component of the parent class.
public abstract class ListFileInFolderHostFragment
        extends BaseListFileInFolderFragment {
    /**
     * Separate from any wrapper the superclass keeps; it is built around whatever the superclass's
     * getContext returns.
     */
    private ContextWrapper contextWrapper2;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read by getContext here.
     */
    private boolean componentReady2;
    /**
     * This class's own once-guard; after the first injectOnce call, further calls do nothing.
     */
    private boolean injectedOnce2 = false;

    private void initContextWrapper() {
        if (contextWrapper2 == null) {
            contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentReady2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (!injectedOnce2) {
            // Set before injecting. The cast throws ClassCastException if the component is not a
            // ListFileInFolderHostInjector, or if this object is not a ListFileInFolderFragment.
            injectedOnce2 = true;
            ((ListFileInFolderHostInjector) ((dagger.hilt.internal.GeneratedComponentManager<Object>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((ListFileInFolderFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and componentReady2 false, null is returned instead of the stored
        // wrapper.
        if (super.getContext() == null && !componentReady2) {
            return null;
        }
        initContextWrapper();
        return contextWrapper2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Because injectOnce is overridden, this call runs the version above with its own flag.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the context of the inflater that the superclass returned, so this fragment's
        // wrapper is added on top of it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A context wrapper created earlier must belong to the same activity.
        ContextWrapper wrapper = contextWrapper2;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectOnce();
    }
}
