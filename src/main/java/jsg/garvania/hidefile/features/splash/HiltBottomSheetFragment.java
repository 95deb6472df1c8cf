/*
 * Base bottom sheet dialog fragment that wires in Hilt injection. On attach it wraps the host
 * context in a component-aware wrapper and injects the fragment once, through a component manager
 * that is created lazily under a lock. getContext returns the wrapped context, and layout
 * inflation uses it too, so inflated views resolve through the fragment's component.
 */
package jsg.garvania.hidefile.features.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import jsg.vaultcalculator.hidefile.features.splash.NetworkRequiredBottomSheet;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
   private ContextWrapper contextWrapper;
   /**
    * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;
   /**
    * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext keeps
    * returning the wrapper after the superclass context has gone null.
    */
   private boolean hasContextFromSuper;

   protected HiltBottomSheetFragment() {
   }

   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasContextFromSuper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Returns null before attach, or after the superclass context is gone, unless the flag above
      // is set.
      if (super.getContext() == null && !this.hasContextFromSuper) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.injectFragment();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with a Hilt-aware context so that views inflated by this fragment
      // can reach its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock)  {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * The injected flag allows only one injection, because both onAttach overloads call this. The
    * cast assumes the concrete fragment is a NetworkRequiredBottomSheet; another subclass fails
    * with a ClassCastException.
    */
   protected void injectFragment() {
      if (!this.injected) {
         this.injected = true;
         FragmentInjector injector = (FragmentInjector) this.generatedComponent();
         NetworkRequiredBottomSheet bottomSheet = UnsafeCasts.unsafeCast(this);
         injector.injectFragment(bottomSheet);
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Attaching again to a different activity fails this check, because the cached wrapper still
      // points at the first one.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.injectFragment();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that Hilt ViewModels are created with their dependencies.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }
}
