/*
 * Base activity that lets Hilt inject a ChangeLanguageActivity, passing its layout id on to
 * BaseSimpleActivity. The constructor registers a listener that runs once a context is available,
 * and the listener injects through the lazily created activity component. The injected flag limits
 * injection to one run per instance, and the default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package jsg.garvania.hidefile.features.changelanguage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.example.base.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChangeLanguageActivity extends BaseSimpleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManagerCache;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   Hilt_ChangeLanguageActivity(int contentLayoutId) {
      super(contentLayoutId);
      // The listener is registered only after the superclass constructor has finished, and before
      // onCreate makes a context available.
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
         // The flag is set before injecting, so a repeat listener call returns early.
         this.injected = true;
         ((ChangeLanguageInjector)this.generatedComponent())
            .inject((ChangeLanguageActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ChangeLanguageActivity.this.inject();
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
