package jsg.garvania.hidefile.features.intro;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.example.base.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for IntroductionActivity. It builds the Hilt component lazily and injects fields once the
 * activity has a context.
 */
public abstract class Hilt_IntroductionActivity extends BaseSimpleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager activityComponentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   Hilt_IntroductionActivity(int contentLayoutId) {
      super(contentLayoutId);
      // The listener is registered in the constructor, so it is in place before the context
      // becomes available.
      registerContextListener();
   }

   public final ActivityComponentManager getActivityComponentManager() {
      // Double-checked locking. The field is volatile, so other threads see a fully built manager,
      // and only one manager is ever created.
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
      // This guard runs injection once, even if the context becomes available again.
      if (!this.injected) {
         this.injected = true;
         ((IntroHostInjector) this.generatedComponent()).inject((IntroductionActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_IntroductionActivity.this.injectActivity();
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
      // Wraps the default factory, kept as the fallback, so view models can receive Hilt bindings.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }
}
