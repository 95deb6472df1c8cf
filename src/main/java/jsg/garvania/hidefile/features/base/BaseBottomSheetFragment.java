/*
 * Base for bottom sheet dialogs that inflate the layout given to the constructor and, once the
 * view exists, run subclass setup in a fixed order: views first, then observers. Observers can
 * therefore rely on views that are already configured.
 */
package jsg.garvania.hidefile.features.base;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
   /**
    * The layout id goes to the framework, which inflates it itself, so no onCreateView override is
    * needed.
    */
   public BaseBottomSheetFragment(int layoutResId) {
      super(layoutResId);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setupViews(savedInstanceState);
      this.setupObservers();
   }

   public abstract void setupObservers();

   public abstract void setupViews(Bundle savedInstanceState);

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
