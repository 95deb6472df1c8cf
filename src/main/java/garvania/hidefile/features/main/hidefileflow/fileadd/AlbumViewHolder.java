package garvania.hidefile.features.main.hidefileflow.fileadd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;

import cb.v_2;

import clicks.ClickUtils;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;

import image.ImageLoader;

import jsg.garvania.hidefile.domain.data.OtherType;
import jsg.garvania.hidefile.domain.data.PhotoType;

import media.AlbumItem;

import nb.l_2;

import ob.k_2;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
   private final AlbumItemBinding binding;
   private final l_2 onClick;

   public AlbumViewHolder(AlbumItemBinding itemBinding, l_2 onClick) {
      super(itemBinding.container);
      k_2.f(itemBinding, "itemBinding");
      k_2.f(onClick, "onClick");
      this.binding = itemBinding;
      this.onClick = onClick;
   }

   private static final v_2 onAlbumClick(AlbumItem album, AlbumViewHolder holder) {
      holder.onClick.invoke(album);
      return v_2.a;
   }

   public final void bindAlbum(AlbumItem album) {
      k_2.f(album, "album");
      TextView albumName = this.binding.albumName;
      CharSequence name = album.getName();
      if (name.length() == 0) {
         name = this.binding.container.getContext().getString(R.string.album_title_sd_card);
         k_2.e(name, "itemBinding.root.context\u2026ring.album_title_sd_card)");
      }

      albumName.setText(name);
      ShapeableImageView firstImage = this.binding.firstImage;
      k_2.e(firstImage, "itemBinding.sivFirst");
      firstImage.setVisibility(album.getType() == OtherType.INSTANCE.getTypeId() ? 4 : 0);
      View folderIcon = this.binding.ivFolder;
      k_2.e(folderIcon, "itemBinding.ivFolder");
      folderIcon.setVisibility(album.getType() == OtherType.INSTANCE.getTypeId() ? 0 : 4);
      firstImage = this.binding.firstImage;
      k_2.e(firstImage, "itemBinding.sivFirst");
      ImageLoader.loadImage(firstImage, album.getCover(), album.getType() == PhotoType.INSTANCE.getTypeId() ? R.drawable.img_photo_thumb_holder : R.drawable.img_video_thumb_holder, null, null, false);
      View itemView = this.itemView;
      k_2.e(itemView, "itemView");
      ClickUtils.setOnClick(itemView, it -> {
         return onAlbumClick(album, this);
      });
   }
}
