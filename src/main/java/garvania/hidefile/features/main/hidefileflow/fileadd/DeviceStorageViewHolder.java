package garvania.hidefile.features.main.hidefileflow.fileadd;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceAlbumItemBinding;

import cb.v_2;

import clicks.ClickUtils;

import nb.a_2;

import ob.k_2;

public final class DeviceStorageViewHolder extends RecyclerView.ViewHolder {
   private final DeviceAlbumItemBinding binding;
   private final a_2 onClick;

   public DeviceStorageViewHolder(DeviceAlbumItemBinding itemBinding, a_2 onClick) {
      super(itemBinding.container);
      k_2.f(itemBinding, "itemBinding");
      k_2.f(onClick, "onClick");
      this.binding = itemBinding;
      this.onClick = onClick;
   }

   private static final v_2 onRootClick(DeviceStorageViewHolder holder) {
      holder.onClick.e();
      return v_2.a;
   }

   public final void bindRootClick() {
      LinearLayoutCompat root = this.binding.container;
      k_2.e(root, "itemBinding.root");
      ClickUtils.setOnClick(root, it -> {
         return onRootClick(this);
      });
   }
}
