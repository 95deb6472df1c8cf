/*
 * Fills a RecyclerView with one fixed device storage row followed by one row per album. setAlbums
 * replaces the whole list and redraws it. View type 1 at position 0 builds a
 * DeviceStorageViewHolder wired to the storage callback, and type 0 at every other position builds
 * an AlbumViewHolder wired to the album callback. Because of the leading row, adapter position p
 * maps to album index p - 1.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;
import app.binding.DeviceAlbumItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import media.AlbumItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends RecyclerView.Adapter {
   private final Function1 onClickItem;
   private final Function0 onClickDeviceStorage;
   /**
    * Owned by the adapter. setAlbums copies the caller's items in, so later changes to the
    * caller's list do not show until the next setAlbums call.
    */
   private final List albums;

   public AlbumAdapter(Function1<? super media.AlbumItem, Unit> onClickItem, Function0<Unit> onClickDeviceStorage) {
      super();
      Intrinsics.checkNotNullParameter(onClickItem, "onClickItem");
      Intrinsics.checkNotNullParameter(onClickDeviceStorage, "onClickDeviceStorage");
      this.onClickItem = onClickItem;
      this.onClickDeviceStorage = onClickDeviceStorage;
      this.albums = (List)(new ArrayList());
   }

   /**
    * Clears and then adds, so passing an empty list leaves only the device storage row.
    * notifyDataSetChanged rebinds every row without diffing.
    */
   public final void setAlbums(List listAlbum) {
      Intrinsics.checkNotNullParameter(listAlbum, "listAlbum");
      this.albums.clear();
      this.albums.addAll((Collection)listAlbum);
      this.notifyDataSetChanged();
   }

   // Position 0 is the device storage entry; the albums follow it.
   @Override
   public int getItemCount() {
      // With no albums this returns 1, so the storage row always shows.
      return this.albums.size() + 1;
   }

   @Override
   public int getItemViewType(int position) {
      // Type 1 marks the storage row and type 0 an album. onCreateViewHolder branches on the same
      // values, so the two methods must change together.
      return position == 0 ? 1 : 0;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object typedHolder;
      // Album rows read albums[position - 1]. For example, position 3 binds the third album, at
      // index 2.
      if (holder instanceof AlbumViewHolder) {
         typedHolder = holder instanceof AlbumViewHolder ? (AlbumViewHolder)holder : null;
         if (typedHolder != null) {
            ((AlbumViewHolder)typedHolder).bindAlbum((AlbumItem)this.albums.get(position - 1));
         }
      } else {
         typedHolder = holder instanceof DeviceStorageViewHolder ? (DeviceStorageViewHolder)holder : null;
         if (typedHolder != null) {
            ((DeviceStorageViewHolder)typedHolder).bindRootClick();
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Object holder;
      // Inflates with attachToParent false because RecyclerView attaches the item view itself.
      if (viewType == 1) {
         DeviceAlbumItemBinding binding = DeviceAlbumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
         Function0 onClick = this.onClickDeviceStorage;
         holder = new DeviceStorageViewHolder(binding, onClick);
      } else {
         AlbumItemBinding albumBinding = AlbumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Intrinsics.checkNotNullExpressionValue(albumBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
         Function1 onClick = this.onClickItem;
         holder = new AlbumViewHolder(albumBinding, onClick);
      }

      return (RecyclerView.ViewHolder)holder;
   }
}
