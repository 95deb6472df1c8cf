/*
 * Base fragment that fills NoteAddFragment's fields through Hilt when attached. On attach it wraps
 * the host context in a ContextWrapper, which getContext returns and inflation uses, then injects
 * once through the lazily built fragment component. The Activity overload of onAttach also checks
 * that the fragment is not reattached to a different activity.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class for NoteAddFragment that performs its field injection.
 */
public abstract class Hilt_NoteAddFragment extends BaseFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper fragmentContext;
  /**
   * Copied from Hilt's get-context-fix flag; when true, getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  private boolean isFragmentContextWrapped;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_NoteAddFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * @return {@link LayoutInflater} cloned into the context wrapped by the component manager.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views get the wrapped context, so they can reach the fragment component.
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

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NoteAddFragmentInjector) generatedComponent()).inject(((NoteAddFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Null before the first attach, and after detach unless the fix flag is disabled.
    if (super.getContext() == null && !isFragmentContextWrapped) {
      return null;
    }
    ensureContext();
    return fragmentContext;
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = fragmentContext;
    // Throws if a wrapper kept from an earlier attach belongs to a different activity, since the
    // cached wrapper and component are bound to the first one.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }
}
