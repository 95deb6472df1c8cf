/*
 * Adds Hilt field injection to a generic fragment built on VideoPlayerFragment2. On attach it
 * wraps the host context once and injects the fragment once through a component that
 * getComponentManager creates lazily under a lock. getContext, the layout inflater and the default
 * view model factory all go through that single wrapper or component.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.BaseViewModel2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import event.Event;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseVideoPlayerFragment<E extends Event, HVM extends BaseViewModel2> extends VideoPlayerFragment2<E, HVM> implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureContextWrapper. getContext returns this wrapper in place of the raw host
   * context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set only together with contextWrapper, so true means the wrapper exists. When true, getContext
   * keeps returning the wrapper even after the host context is gone.
   */
  private boolean contextChecked;

  private final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Both onAttach overloads call inject, so this flag makes the second call do nothing. It is set
   * before injecting, so a failed injection is not retried.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Calls super.getContext() because getContext() would call back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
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
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VideoPlayerInjector) generatedComponent()).inject(((VideoPlayerFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  // Ensure that one and only one ContextWrapper is created.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // If an earlier attach already built a wrapper, its activity must be the one passed now;
    // otherwise checkState throws and the stale wrapper is never reused.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
