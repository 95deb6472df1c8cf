/*
 * List adapter for detected video links, each row showing a check icon, thumbnail, file name from
 * the URL, and extension with size. Tapping a row flips the item's checked flag in place, updates
 * its icon and then calls the item-click listener; the edit button calls the edit-name listener.
 * When a row is attached to the window its title text is replaced with the item's own title.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import executors.AppExecutors;

import app.logging.FileUtils;

import dramevik.photovideolocker.hidephotovideo.R;

import app.binding.VideoLinkItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.VideoLinkItem;

import image.ImageLoader;

import clicks.ClickUtils;

import utils.UrlUtils;

import ra.ExtensionValidator;

import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

public final class VideoDownloadAdapter
    extends BaseListAdapter<VideoLinkItem> {


  public VideoDownloadAdapter(AppExecutors appExecutors) {
    super(appExecutors, new DiffUtil.ItemCallback<VideoLinkItem>() {
      @Override
      public boolean areItemsTheSame(@NonNull VideoLinkItem oldItem, @NonNull VideoLinkItem newItem) {
        // Items count as the same when equal by equals(); Intrinsics.areEqual also accepts nulls.
        return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areContentsTheSame(@NonNull VideoLinkItem oldItem,
          @NonNull VideoLinkItem newItem) {
        return true;
      }
    });
  }

  @Override
  public void bindItem(ViewBinding binding, VideoLinkItem item) {
    // Casts to VideoLinkItemBinding, the type createBinding returns; any other binding type would
    // throw ClassCastException.
    bindItem((VideoLinkItemBinding) binding, item);
  }

  @Override
  protected VideoLinkItemBinding createBinding(ViewGroup parent, int viewType) {
    return VideoLinkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
  }

  private void bindItem(VideoLinkItemBinding binding, VideoLinkItem item) {
    // 🔥 chọn icon theo checked
    binding.ivCheck.setImageResource(
            item.isChecked() ? R.drawable.ic_download_video_check : R.drawable.ic_all_un_checked_background_white
    );

    ImageLoader.loadImage(binding.ivThumb, item.getThumb(), R.drawable.ic_holder_video_download);

    binding.tvTitle.setText(UrlUtils.getFileName(item.getUrl()));
    // A size of 0 shows "loading..." instead of a formatted size.
    String fileSizeText = item.getSize() == 0L
            ? "loading..."
            : FileUtils.formatFileSize(item.getSize());

    binding.tvInfo.setText(resolveExtension(item) + " - " + fileSizeText);

    // The listener is read on each click, so one set after binding still applies.
    ClickUtils.setOnClickListener(binding.btnEditName, v -> {
      Function1<VideoLinkItem, Unit> listener = getOnEditNameListener();
      if(listener != null) listener.invoke(item);
      return Unit.INSTANCE;
    });

    binding.getRoot().setOnClickListener(
            vv -> handleCheckClick(this, binding, item, vv)
    );
  }

  private static void handleCheckClick(VideoDownloadAdapter adapter, VideoLinkItemBinding binding, VideoLinkItem item, View v) {
    adapter.toggleCheck(binding.ivCheck, item);
    // Called after toggling, so the listener sees the item's new checked state.
    Function1 listener = adapter.onItemClickListener;
    if (listener != null) listener.invoke(item);
  }

  private void toggleCheck(AppCompatImageView icon, VideoLinkItem item) {
    // Changes the item object itself and redraws only the icon, without rebinding the row.
    item.setChecked(!item.isChecked());

    icon.setImageResource(
            item.isChecked() ? R.drawable.ic_download_video_check : R.drawable.ic_all_un_checked_background_white
    );
  }

  public void attachHolder(BaseViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    bindTitle(holder);
  }

  @Override
  public void onViewAttachedToWindow(BaseViewHolder holder) {
    attachHolder(holder);
  }

  public void bindTitle(BaseViewHolder holder) {
    // Negative means the holder has no adapter position, so there is no item to read.
    if (holder.getBindingAdapterPosition() < 0) {
      return;
    }
    ViewBinding binding = holder.getBinding();
    VideoLinkItem item = getItem(holder.getBindingAdapterPosition());
    // Replaces the URL-derived name set in bindItem with the item's title.
    if(binding instanceof VideoLinkItemBinding) {
      ((VideoLinkItemBinding) binding).tvTitle.setText(item.getTitle());
    }
  }

  private Function1<VideoLinkItem, Unit> onItemClickListener;
  private Function1<VideoLinkItem, Unit> onEditNameListener;

  public Function1<VideoLinkItem, Unit> getOnEditNameListener() {
    return onEditNameListener;
  }

  public void setOnEditNameListener(Function1<VideoLinkItem, Unit> listener) {
    this.onEditNameListener = listener;
  }

  public void setOnItemClickListener(Function1<VideoLinkItem, Unit> listener) {
    this.onItemClickListener = listener;
  }

  private String resolveExtension(VideoLinkItem item) {
    // Stream items report mp4 without looking at the URL.
    if (item.isStream()) return "mp4";

    // lấy extension từ url (bỏ query param)
    String ext = UrlUtils.getExtension(item.getUrl());
    // Each cut keeps the text before the first given character, or the whole text if it is absent:
    // "mp4?token=1" becomes "mp4", and "m3u8#t&x" becomes "m3u8".
    ext = StringsKt.substringBefore(ext, '?', ext);
    ext = StringsKt.substringBefore(ext, '/', ext);
    ext = StringsKt.substringBefore(ext, '#', ext);
    ext = StringsKt.substringBefore(ext, "&", ext);
    if (ExtensionValidator.isValid(ext)) {
      return ext;
    }

    // fallback
    return "mp4";
  }

}
