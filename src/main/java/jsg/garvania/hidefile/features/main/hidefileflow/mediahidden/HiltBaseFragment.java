/*
 * Hilt attach-and-inject base for the media tab fragments. It builds a component-aware context
 * wrapper on first attach and injects through MediaHiddenFragmentInjector. Unlike the folder base,
 * it holds no component manager; inject casts the instance itself to GeneratedComponentManager, so
 * the concrete fragment must supply generatedComponent. Both onAttach overloads inject, guarded so
 * injection happens once.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment;


public abstract class HiltBaseFragment extends MediaTabsBaseFragment {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private boolean disableGetContextFix;

  protected HiltBaseFragment(int contentLayoutId) {
      super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Set before injecting, so a repeated attach skips injection even if the first attempt threw.
    if (!injected) {
      injected = true;
      ((MediaHiddenFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<Object>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .inject((BaseMediaHiddenFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when there is no base context and the fix is enabled, instead of a wrapper
    // around the old context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects reattachment to a different activity than the one the existing wrapper was built
    // from.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
