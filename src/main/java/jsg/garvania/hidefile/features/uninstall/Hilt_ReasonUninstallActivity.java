/*
 * Base activity that injects the reason-uninstall screen's dependencies through Hilt once the
 * activity's context becomes available. The constructor registers the listener, which gets the
 * activity component from a manager built lazily under componentLock and passes this activity to
 * ReasonUninstallInjector. The injected flag makes repeat calls do nothing.
 */
package jsg.garvania.hidefile.features.uninstall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import injectors.ReasonUninstallInjector;

import com.example.base.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReasonUninstallActivity extends BaseSimpleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked first read in getActivityComponentManager never sees a partly
    * built manager.
    */
   private volatile ActivityComponentManager activityComponentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   Hilt_ReasonUninstallActivity(int contentLayoutId) {
      super(contentLayoutId);
      // Registered during construction so that the listener exists before creation reports the
      // context as available.
      registerContextListener();
   }

   public final ActivityComponentManager getActivityComponentManager() {
      // Double-checked locking: the second null check inside the lock stops two threads from each
      // creating a manager.
      if (this.activityComponentManager == null) {
         synchronized(this.componentLock)  {
            if (this.activityComponentManager == null) {
               this.activityComponentManager = this.createComponentManager();
            }
         }
      }

      return this.activityComponentManager;
   }

   protected void injectActivity() {
      // Guards against injecting twice if the listener fires again.
      if (!this.injected) {
         this.injected = true;
         ((ReasonUninstallInjector) this.generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
      }

   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ReasonUninstallActivity.this.injectActivity();
         }
      });
   }

   @Override
   public final ActivityComponentManager componentManager() {
      return getActivityComponentManager();
   }

   @Override
   public final Object generatedComponent() {
      return this.getActivityComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that Hilt ViewModels get their dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }
}
