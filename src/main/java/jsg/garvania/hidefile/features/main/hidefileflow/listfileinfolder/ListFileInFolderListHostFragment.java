/*
 * Same layering as the host fragment, but for ListFileInFolderListFragment. It keeps its own
 * wrapper and flags, and overrides injectOnce to fetch the component by treating this object as a
 * GeneratedComponentManager. It then injects through ListFileInFolderListInjector. Each onAttach
 * overload runs super.onAttach, builds the wrapper, and calls the overridden injectOnce, which
 * injects only once.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Injects the subclass through its own injector, using the component of the parent class.
public abstract class ListFileInFolderListHostFragment
        extends BaseListFileInFolderFragment {
    /**
     * Kept apart from any superclass wrapper and built from the superclass's getContext result.
     */
    private ContextWrapper contextWrapper3;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for getContext here.
     */
    private boolean componentReady3;
    /**
     * Guard that limits this class's injection to the first injectOnce call.
     */
    private boolean injectedOnce3 = false;

    private void initContextWrapper() {
        if (contextWrapper3 == null) {
            contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentReady3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (!injectedOnce3) {
            // Set before injecting. The component must be a ListFileInFolderListInjector and the
            // object a ListFileInFolderListFragment, or a cast throws ClassCastException.
            injectedOnce3 = true;
            ((ListFileInFolderListInjector) ((dagger.hilt.internal.GeneratedComponentManager<Object>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((ListFileInFolderListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context and componentReady3 is false.
        if (super.getContext() == null && !componentReady3) {
            return null;
        }
        initContextWrapper();
        return contextWrapper3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Dispatches to the overridden injectOnce above.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Adds this fragment's wrapper on top of the context of the superclass's inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A context wrapper created earlier must belong to the same activity.
        ContextWrapper wrapper = contextWrapper3;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectOnce();
    }
}
