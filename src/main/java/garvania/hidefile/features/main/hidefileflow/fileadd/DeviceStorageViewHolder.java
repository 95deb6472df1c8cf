/*
 * Holds the single device storage row of the album list and forwards taps on its root to a
 * no-argument callback given at construction. bindRootClick sets that listener, and the adapter
 * calls it on every bind.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceAlbumItemBinding;

import kotlin.Unit;

import clicks.ClickUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStorageViewHolder extends RecyclerView.ViewHolder {
   private final DeviceAlbumItemBinding binding;
   private final Function0 onClick;

   public DeviceStorageViewHolder(DeviceAlbumItemBinding itemBinding, Function0 onClick) {
      super(itemBinding.container);
      Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.binding = itemBinding;
      this.onClick = onClick;
   }

   /**
    * Invokes the callback and returns Unit.INSTANCE to match the Kotlin function type that the
    * click helper uses.
    */
   private static final Unit onRootClick(DeviceStorageViewHolder holder) {
      holder.onClick.invoke();
      return Unit.INSTANCE;
   }

   public final void bindRootClick() {
      LinearLayoutCompat root = this.binding.container;
      Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
      ClickUtils.setOnClick(root, it -> {
         return onRootClick(this);
      });
   }
}
