/*
 * Base fragment that fills OtherFileFragment's fields through Hilt: on attach it wraps the host
 * context for getContext and inflation, then injects once. It keeps no component manager of its
 * own; inject overrides the base class method and gets the component by casting this to a
 * component-manager type.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import jsg.vaultcalculator.hidefile.features.base.BaseFragment;

/** Base class for OtherFileFragment that performs its field injection. */
public abstract class Hilt_OtherFileFragment extends BaseFragment {

  private ContextWrapper fragmentContext;
  private boolean isFragmentContextWrapped;

  private boolean injected = false;

  Hilt_OtherFileFragment(int fragmentId) {
    super(fragmentId);
  }

  /**
   * @return {@link LayoutInflater} cloned into the context wrapped by the component manager.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (fragmentContext == null) {
      fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isFragmentContextWrapped = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so a second onAttach does not inject again.
      injected = true;
      ((OtherFileFragmentInjector) (((dagger.hilt.internal.GeneratedComponentManager<Object>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())).inject(((OtherFileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Null before the first attach; after detach the wrapper is returned only when the fix flag is
    // disabled.
    if (super.getContext() == null && !isFragmentContextWrapped) {
      return null;
    }
    ensureContext();
    return fragmentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = fragmentContext;
    // A wrapper kept from an earlier attach must belong to this same activity, otherwise this
    // throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }
}
