/*
 * Base activity that fills NoteAddActivity's fields through Hilt: a listener registered in the
 * constructor calls inject once the activity's context is available, and inject asks the lazily
 * built component manager for the activity component. The injected flag limits injection to a
 * single run, and the default ViewModel factory is wrapped so Hilt ViewModels can be created.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.BaseSimpleActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/** Base class for NoteAddActivity that performs its field injection. */
public abstract class Hilt_NoteAddActivity extends BaseSimpleActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built on first use with double-checked locking; volatile makes the published instance visible
   * to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_NoteAddActivity(int layoutId) {
    super(layoutId);
    registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a repeated context callback cannot inject twice.
      injected = true;
      ((NoteAddActivityInjector) generatedComponent()).inject(((NoteAddActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener(){
          @Override
          public void onContextAvailable(Context context){

            inject();
        }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
