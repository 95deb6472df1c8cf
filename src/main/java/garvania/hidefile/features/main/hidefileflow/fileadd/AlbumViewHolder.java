/*
 * Shows one album row: its name, or a string resource when the name is empty, and either a
 * thumbnail or a folder icon depending on the album's type. bindAlbum runs on every rebind and
 * replaces the click listener, so a tap reports the album currently bound through the callback
 * given at construction.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;

import kotlin.Unit;

import clicks.ClickUtils;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;

import image.ImageLoader;

import jsg.garvania.hidefile.domain.data.OtherType;
import jsg.garvania.hidefile.domain.data.PhotoType;

import media.AlbumItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
   private final AlbumItemBinding binding;
   private final Function1 onClick;

   public AlbumViewHolder(AlbumItemBinding itemBinding, Function1 onClick) {
      super(itemBinding.container);
      Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.binding = itemBinding;
      this.onClick = onClick;
   }

   /**
    * Passes the album to the callback and returns Unit.INSTANCE to satisfy the Kotlin function
    * type that the click helper expects.
    */
   private static final Unit onAlbumClick(AlbumItem album, AlbumViewHolder holder) {
      holder.onClick.invoke(album);
      return Unit.INSTANCE;
   }

   public final void bindAlbum(AlbumItem album) {
      Intrinsics.checkNotNullParameter(album, "album");
      TextView albumName = this.binding.albumName;
      CharSequence name = album.getName();
      // An empty name falls back to the SD card album title from resources.
      if (name.length() == 0) {
         name = this.binding.container.getContext().getString(R.string.album_title_sd_card);
         Intrinsics.checkNotNullExpressionValue(name, "itemBinding.root.context\u2026ring.album_title_sd_card)");
      }

      albumName.setText(name);
      ShapeableImageView firstImage = this.binding.firstImage;
      Intrinsics.checkNotNullExpressionValue(firstImage, "itemBinding.sivFirst");
      // Visibility 4 is INVISIBLE and 0 is VISIBLE. For the "other" type the thumbnail is hidden
      // but keeps its space and the folder icon shows; every other type gets the reverse.
      firstImage.setVisibility(album.getType() == OtherType.INSTANCE.getTypeId() ? 4 : 0);
      View folderIcon = this.binding.ivFolder;
      Intrinsics.checkNotNullExpressionValue(folderIcon, "itemBinding.ivFolder");
      folderIcon.setVisibility(album.getType() == OtherType.INSTANCE.getTypeId() ? 0 : 4);
      firstImage = this.binding.firstImage;
      Intrinsics.checkNotNullExpressionValue(firstImage, "itemBinding.sivFirst");
      // Only the photo type gets the photo placeholder; every other type, including "other", gets
      // the video placeholder. The load still runs for "other" even though that view is hidden.
      ImageLoader.loadImage(firstImage, album.getThumbnail(), album.getType() == PhotoType.INSTANCE.getTypeId() ? R.drawable.img_photo_thumb_holder : R.drawable.img_video_thumb_holder, null, null, false);
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      // The lambda captures this album, so rebinding a recycled holder installs a new listener
      // instead of reporting the previous item.
      ClickUtils.setOnClick(itemView, it -> {
         return onAlbumClick(album, this);
      });
   }
}
