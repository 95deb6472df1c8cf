/*
 * Supplies Hilt injection for a fragment built on BaseFragment. It wraps the host context, builds
 * a FragmentComponentManager lazily, and injects the concrete HideFileAddFragment through
 * FileAddInjector once on attach. Each onAttach overload prepares the wrapper before injecting.
 * getContext and the layout inflater expose the wrapped context, and view models are created
 * through Hilt's fragment factory.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.base.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class FileAddBaseFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Created from the first non-null host context and never replaced. onAttach(Activity) checks it
    * against the new activity.
    */
   private ContextWrapper componentContext;
   /**
    * Hilt's getContext fix flag. When true, getContext keeps returning the wrapper after the host
    * context is gone.
    */
   private boolean contextReady;
   /**
    * volatile so the double-checked locking in componentManager publishes a fully constructed
    * manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Prevents a second injection when both onAttach overloads fire.
    */
   private boolean injected = false;

   FileAddBaseFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * A fast unsynchronized check, then a locked recheck, so concurrent callers share a single
    * manager.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so injection is not retried later even if this
         // attempt throws.
         this.injected = true;
         ((FileAddInjector)this.generatedComponent()).inject((HideFileAddFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Returns null only with no host context and the fix flag false. Otherwise it returns the
      // wrapper, creating it if needed.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries the wrapped context, so views inflated for this fragment can
      // reach its Hilt components.
      return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // Throws IllegalStateException when an existing wrapper belongs to a different activity than
      // the one now attaching.
      dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory builds Hilt-annotated view models with their dependencies and passes others
      // to the base factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
