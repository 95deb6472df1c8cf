/*
 * List adapter for language choices. It picks an LTR or RTL row per item and styles each row by
 * whether its item is selected. Selection lives in the items themselves: a tap clears the flag on
 * every item, sets it on the tapped one, and redraws the old and new rows with notifyItemChanged.
 * Because the diff callback reports contents as always equal, this manual redraw is what makes a
 * selection change appear.
 */
package jsg.garvania.hidefile.features.changelanguage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import dramevik.photovideolocker.hidephotovideo.R;

import java.util.List;

import app.binding.ItemLanguageBinding;
import app.binding.ItemLanguageRtlBinding;

import executors.AppExecutors;

import model.LanguageItem;

import kotlin.jvm.internal.Intrinsics;

import adapter.BaseListAdapter;

public final class LanguageAdapter extends BaseListAdapter {
   private final Context context;

   /**
    * Static tap handler that takes the item and adapter explicitly. A tap on an already selected
    * item does nothing.
    */
   private static final void selectLanguage(LanguageItem item, LanguageAdapter adapter, View view) {
      Intrinsics.checkNotNullParameter(item, "$item");
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      if (!item.isSelected()) {
         List currentList = adapter.getCurrentList();
         Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
         // Counts up to the first selected item. If none is selected the count reaches the list
         // size: with four items it ends at 4, which maps to -1 below, so no old row is redrawn.
         int prevIndex = 0;

         for (LanguageItem potential : (List<LanguageItem>) currentList) {
            if (potential.isSelected()) {
               break;
            }

            prevIndex++;
         }

         int index = prevIndex;
         if (prevIndex == adapter.getCurrentList().size()) {
            index = -1;
         }

         // The old row is notified while its flag is still set; the rebind runs on a later layout
         // pass, after the flags below change, so the row draws as unselected.
         if (index >= 0) {
            adapter.notifyItemChanged(index);
         }

         currentList = adapter.getCurrentList();
         Intrinsics.checkNotNullExpressionValue(currentList, "currentList");

         // Clearing every item keeps at most one selected once the tapped item is set.
         for (LanguageItem selectedItem : (List<LanguageItem>) currentList) {
            selectedItem.setSelected(false);
         }

         item.setSelected(true);
         List updatedList = adapter.getCurrentList();
         Intrinsics.checkNotNullExpressionValue(updatedList, "currentList");
         int newIndex = 0;

         // Finds the tapped item's position by matching language code and redraws only the first
         // match.
         for (LanguageItem languageItem : (List<LanguageItem>) updatedList) {
            if (Intrinsics.areEqual(languageItem.getCode(), item.getCode())) {
               prevIndex = newIndex;
               if (newIndex == adapter.getCurrentList().size()) {
                  prevIndex = -1;
               }

               if (prevIndex >= 0) {
                  adapter.notifyItemChanged(prevIndex);
               }
               break;
            }

            newIndex++;
         }
      }
   }

   /**
    * Selected rows get the selected background, the accent colour and the selected end icon, and
    * other rows get the defaults; setSelected also updates the view's selected state.
    */
   private final void applyItemStyle(LanguageItem item, Context context, AppCompatTextView textView) {
      textView.setText(item.getName());
      textView.setSelected(item.isSelected());
      textView.setBackgroundResource(
         item.isSelected() ? R.drawable.bg_language_item_selected : R.drawable.bg_language_item_default
      );
      textView.setTextColor(
         ContextCompat.getColor(
            context, item.isSelected() ? R.color.color1A85FF : R.color.color_text_navy
         )
      );
      textView.setCompoundDrawablesWithIntrinsicBounds(
         0, 0,
         item.isSelected() ? R.drawable.ic_language_selected : R.drawable.ic_language_un_select,
         0
      );
   }

   @Override
   protected ViewBinding createBinding(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Only the LTR layout id gets the LTR row; every other view type gets the RTL row.
      return viewType == LanguageItem.ViewTypes.Layout.LTR.getId()
         ? (ViewBinding)ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
         )
         : (ViewBinding)ItemLanguageRtlBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
         );
   }

   protected void bindItem(ViewBinding binding, LanguageItem item) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(item, "item");
      // Any other binding type skips styling but still gets the click listener.
      if (binding instanceof ItemLanguageBinding) {
         Context context = this.context;
         AppCompatTextView textView = ((ItemLanguageBinding)binding).text;
         Intrinsics.checkNotNullExpressionValue(textView, "binding.itemLanguage");
         this.applyItemStyle(item, context, textView);
      } else if (binding instanceof ItemLanguageRtlBinding) {
         Context context = this.context;
         AppCompatTextView textView = ((ItemLanguageRtlBinding)binding).text;
         Intrinsics.checkNotNullExpressionValue(textView, "binding.itemLanguageRtl");
         this.applyItemStyle(item, context, textView);
      }

      // The listener is set again on each bind, so it captures the item now shown in this row.
      binding.getRoot()
         .setOnClickListener(
            view -> LanguageAdapter.selectLanguage(item, LanguageAdapter.this, view)
         );
   }

   @Override
   public void bindItem(ViewBinding binding, Object item) {
      this.bindItem(binding, (LanguageItem)item);
   }

   /**
    * The id is the code's hash, so a language keeps its id across list updates.
    */
   @Override
   public long getItemId(int position) {
      return (long)((LanguageItem)this.getCurrentList().get(position)).getCode().hashCode();
   }

   @Override
   public int getItemViewType(int position) {
      return ((LanguageItem)this.getCurrentList().get(position)).getLayout().getId();
   }

   public LanguageAdapter(AppExecutors appExecutors, Context mContext) {
      super(appExecutors, new DiffUtil.ItemCallback<LanguageItem>() {
         public boolean hasSameContents(LanguageItem oldItem, LanguageItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Always equal, so DiffUtil never rebinds a row over a selection change.
            return true;
         }

         public boolean isSameLanguage(LanguageItem oldItem, LanguageItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows match by language code, so a new list with the same codes keeps rows in place.
            return Intrinsics.areEqual(oldItem.getCode(), newItem.getCode());
         }
         @Override
         public boolean areItemsTheSame(LanguageItem oldItem, LanguageItem newItem) {
            return isSameLanguage(oldItem, newItem);
         }

         @Override
         public boolean areContentsTheSame(LanguageItem oldItem, LanguageItem newItem) {
            return hasSameContents(oldItem, newItem);
         }
      });
      Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      this.context = mContext;
   }
}
