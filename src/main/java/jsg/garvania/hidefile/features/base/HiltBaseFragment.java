/*
 * Base fragment that connects to Hilt. It lazily builds a fragment component manager and wraps the
 * host context so lookups reach the fragment component. It triggers subclass injection through
 * injectFragment on every attach, after the wrapper exists. getContext and the layout inflater
 * both hand out wrapped contexts. The default ViewModel factory is replaced by Hilt's fragment
 * factory, which falls back to the framework default.
 */
package jsg.garvania.hidefile.features.base;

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

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
   /**
    * Volatile so the unlocked first null check in componentManager sees a fully published
    * instance.
    */
   private volatile FragmentComponentManager componentManagerCache;
   private final Object componentManagerLock = new Object();
   private ContextWrapper contextWrapper;
   private boolean contextAvailable;
   private boolean injected = false;

   HiltBaseFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initContext() {
      // The wrapper is built once per instance, and later attaches reuse it; this is why
      // onAttach(Activity) checks that the activity is unchanged.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // When this flag is true, getContext keeps returning the wrapper even after the base
         // context becomes null on detach.
         this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: only the first caller creates the manager, and later calls skip
      // the lock.
      if (this.componentManagerCache == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = this.createComponentManager();
            }
         }
      }

      return this.componentManagerCache;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.initContext();
         return this.contextWrapper;
      }
   }

   protected abstract void injectFragment();

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.injectFragment();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // Fails when a repeat attach comes from a different activity than the one the cached wrapper
      // was built for, since that wrapper would still point at the old activity.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.injectFragment();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(
         this, super.getDefaultViewModelProviderFactory()
      );
   }
}
