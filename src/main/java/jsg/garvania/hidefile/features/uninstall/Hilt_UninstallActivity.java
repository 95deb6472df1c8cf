/*
 * Base activity that injects the uninstall screen's dependencies through Hilt when the activity's
 * context becomes available. The constructor registers a listener that fetches the activity
 * component, built lazily under componentLock, and passes this activity to UninstallInjector. The
 * injected flag keeps injection to one run.
 */
package jsg.garvania.hidefile.features.uninstall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import injectors.UninstallInjector;

import com.example.base.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UninstallActivity extends BaseSimpleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked read in getActivityComponentManager sees a fully constructed
    * manager.
    */
   private volatile ActivityComponentManager activityComponentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   Hilt_UninstallActivity(int contentLayoutId) {
      super(contentLayoutId);
      // The listener is added in the constructor, before creation can report the context as
      // available.
      registerContextListener();
   }

   public final ActivityComponentManager getActivityComponentManager() {
      // Checked again inside the lock so that only one manager is ever created.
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
      // Repeat calls after the first injection do nothing.
      if (!this.injected) {
         this.injected = true;
         ((UninstallInjector) this.generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
      }

   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_UninstallActivity.this.injectActivity();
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
      // Wraps the default factory so that Hilt ViewModels are created with their dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }
}
