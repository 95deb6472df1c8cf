/*
 * Base activity that lets Hilt inject a GuidelineGrantPermissionActivity. The constructor
 * registers a listener that runs once a context is available, and the listener asks the lazily
 * created activity component to inject the subclass. The injected flag limits injection to one run
 * per instance, even if the listener fires again. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package jsg.garvania.hidefile.features.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GuidelineGrantPermissionActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManagerCache;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   Hilt_GuidelineGrantPermissionActivity() {
      // Registering in the constructor puts the listener in place before the activity's creation
      // makes a context available, so injection happens during onCreate.
      this.registerContextListener();
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManagerCache == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = this.createComponentManager();
            }
         }
      }

      return this.componentManagerCache;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so a repeat call returns early.
         this.injected = true;
         ((GuidelineInjector)this.generatedComponent())
            .inject((GuidelineGrantPermissionActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_GuidelineGrantPermissionActivity.this.inject();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(
         this, super.getDefaultViewModelProviderFactory()
      );
   }
}
