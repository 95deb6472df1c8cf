/*
 * Abstract fragment base that gives BrowserFragment Hilt injection: on attach it builds a context
 * wrapper tied to this fragment and injects fields once through a lazily created component
 * manager. getContext and the layout inflater hand out that wrapper so lookups made from the
 * fragment's views reach its component, and ViewModel factories go through Hilt.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import jsg.vaultcalculator.hidefile.features.main.browser.browser.BrowserFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBrowserFragment extends BrowserPageFragment
    implements GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;
  /**
   * Read from Hilt's getContext fix flag; when true, getContext returns the wrapper even once the
   * base context is gone.
   */
  private boolean disableContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards against a second injection, since both onAttach overloads call inject().
   */
  private boolean injected = false;

  protected BaseBrowserFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // Built once; later calls keep the first wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BrowserFragmentInjector) generatedComponent()).inject(UnsafeCasts.<BrowserFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the fix enabled, returns null as a detached fragment would.
    if (super.getContext() == null && !disableContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper that points back to it.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Deprecated
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the fragment is attached to a different activity than the
    // one its wrapper already holds, as happens when a fragment is retained.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Can run in the same attach as onAttach(Context); the injected flag keeps it to one
    // injection.
    inject();
  }

  // Used by Jetpack libraries to instantiate factories for this Fragment.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner= */ this, /* delegateFactory= */ super.getDefaultViewModelProviderFactory());
  }
}
