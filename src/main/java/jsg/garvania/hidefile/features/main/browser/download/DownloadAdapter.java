/*
 * Drives a RecyclerView list of FileDownload rows, each showing a thumbnail, name, progress bar,
 * sizes and speed, plus pause/play and menu buttons. Rows are diffed by id for identity and by
 * equals for content, and stable ids come from the same id. A toggle flips the item's downloading
 * and loading flags in place, redraws the row, then hands the item to the toggle listener; the
 * menu and finished-row taps go to their own listeners. refreshProgress redraws only the progress
 * widgets of a holder from the current list item, and it runs again whenever a holder is attached
 * to the window.
 */
package jsg.garvania.hidefile.features.main.browser.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

import kotlin.Unit;

import app.binding.ItemDownloadProgressBinding;

import executors.AppExecutors;

import app.logging.FileUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dramevik.photovideolocker.hidephotovideo.R;

import image.ImageLoader;

import app.vault.model.FileDownload;

import app.network.ConnectivityUtils;

import kotlin.jvm.internal.Intrinsics;

import clicks.ClickUtils;
import app.viewutil.ViewHelpersKt;

import androidx.viewbinding.ViewBinding;

public final class DownloadAdapter extends BaseListAdapter<FileDownload> {

    /**
     * Optional callbacks set by the owner, each checked for null before use; an unset toggle
     * listener still lets the local update happen, while an unset menu or item listener makes that
     * tap do nothing.
     */
    private Function1 toggleListener;
    private Function2 menuListener;
    private Function1 itemListener;

    public DownloadAdapter(AppExecutors appExecutors) {
        // Same id means the same row, so DiffUtil can animate a move or change; the content check
        // then uses FileDownload's equals to decide whether the row needs a rebind.
        super(appExecutors, new DiffUtil.ItemCallback() {

            public boolean contentsMatch(FileDownload oldItem, FileDownload newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }

            // The untyped callbacks delegate to the typed comparisons.
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return itemsMatch((FileDownload) oldItem, (FileDownload) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return contentsMatch((FileDownload) oldItem, (FileDownload) newItem);
            }

            public boolean itemsMatch(FileDownload oldItem, FileDownload newItem) {
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }
        });
    }

    /**
     * Works out which widgets show from the three flags. For example, downloading, not complete
     * and not loading shows the bar, current size, total size, speed and pause button, and hides
     * the status label; complete and not loading hides the bar, button and label, leaving only the
     * total size.
     */
    private void bindProgress(ItemDownloadProgressBinding binding, FileDownload item) {
        binding.lpiProcessing.setVisibility(item.isComplete() ? View.GONE : View.VISIBLE);
        binding.tvCurrentSize.setVisibility(item.isDownloading() && !item.isComplete() && !item.isLoading() ? View.VISIBLE : View.GONE);
        binding.tvTotalSize.setVisibility((item.isDownloading() || item.isComplete()) && !item.isLoading() ? View.VISIBLE : View.GONE);
        binding.tvSpeed.setVisibility(item.isDownloading() && !item.isComplete() && !item.isLoading() ? View.VISIBLE : View.GONE);
        binding.btnPause.setVisibility(item.isComplete() ? View.GONE : View.VISIBLE);
        // The label shows whenever loading is set, or when the row is neither complete nor
        // downloading; its text reads loading in the first case and pause otherwise.
        binding.tvPause.setVisibility((item.isComplete() || item.isDownloading()) && !item.isLoading() ? View.GONE : View.VISIBLE);
        binding.tvPause.setText(binding.getRoot().getContext().getString(item.isLoading() ? R.string.browser_label_loading : R.string.browser_label_pause));
    }

    private void toggleDownload(ItemDownloadProgressBinding binding, FileDownload item) {
        Context context = binding.getRoot().getContext();
        // Only a start is blocked without a network: a paused row with no connection gets a toast
        // and keeps its state, while pausing always goes through.
        if (!item.isDownloading()) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            if (!ConnectivityUtils.isNetworkAvailable(context)) {
                String string = context.getString(R.string.all_please_connect_internet);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_please_connect_internet)");
                ViewHelpersKt.showToastOf(context, string);
                return;
            }
        }
        // Flips the item object itself, so the change lives in the list's instance; because
        // loading follows downloading, a fresh start is drawn with the loading label and a pause
        // clears it.
        item.setDownloading(!item.isDownloading());
        item.setLoading(item.isDownloading());
        binding.btnPause.setImageResource(item.isDownloading() ? R.drawable.ic_video_download_pause : R.drawable.ic_video_download_play);
        bindProgress(binding, item);
        // The listener gets the item after the flags and views are updated, so it sees the new
        // state.
        Function1 function1 = toggleListener;
        if (function1 != null) {
            function1.invoke(item);
        }
    }

    protected void bindItem(ItemDownloadProgressBinding binding, FileDownload item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");

        // Load nội dung
        AppCompatImageView apcivIcon = binding.ivThumb;
        Intrinsics.checkNotNullExpressionValue(apcivIcon, "binding.ivThumb");
        ImageLoader.loadImage(apcivIcon, item.getThumbUrl(),
                R.drawable.ic_holder_video_download);
        binding.tvName.setText(item.getName());
        // Percent as an int, divided in float: 30 MB of 120 MB gives 0.25 × 100 = 25.
        binding.lpiProcessing.setProgress((int) ((item.getCurrentSize() / (float) item.getTotalSize()) * 100));
        // The current and total sizes sit side by side, so the current text carries a leading dash
        // and a trailing slash.
        binding.tvCurrentSize.setText("- " + FileUtils.formatFileSize(item.getCurrentSize()) + "/");
        binding.tvTotalSize.setText(FileUtils.formatFileSize(item.getTotalSize()));
        binding.tvSpeed.setText(FileUtils.formatFileSize(item.getSpeed()) + "/s");
        binding.btnPause.setImageResource(item.isDownloading() ? R.drawable.ic_video_download_pause : R.drawable.ic_video_download_play);

        // Load hiển thị
        bindProgress(binding, item);

        // Load sự kiện nhấn
        AppCompatImageView apcivPause = binding.btnPause;
        Intrinsics.checkNotNullExpressionValue(apcivPause, "binding.btnPause");
        // Listeners are set again on every bind and capture this binding and item, so a recycled
        // row acts on the item it was last bound to.
        ClickUtils.setOnClick(apcivPause, new Function1<View, Unit>() {

            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                toggleDownload(binding, item);
            }
        });

        AppCompatImageView apcivOption = binding.btnMenu;
        Intrinsics.checkNotNullExpressionValue(apcivOption, "binding.btnMenu");
        ClickUtils.setOnClick(apcivOption, new Function1<View, Unit>() {

            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Function2 function2 = getMenuListener();
                if (function2 != null) {
                    AppCompatImageView appCompatImageView = binding.btnMenu;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.btnMenu");
                    function2.invoke(appCompatImageView, item);
                }
            }
        });

        ConstraintLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        // A tap on the row plays a finished download by passing its hidden file id, starts a
        // paused one as the pause button would, and does nothing while a download runs.
        ClickUtils.setOnClick(constraintLayout, new Function1<View, Unit>() {

            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                if (item.isComplete()) {
                    Function1 function1 = getItemListener();
                    if (function1 != null) {
                        function1.invoke(item.getFileHiddenID());
                    }
                } else if (!item.isDownloading()) {
                    toggleDownload(binding, item);
                }
            }
        });
    }

    @Override
    protected ItemDownloadProgressBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemDownloadProgressBinding inflate = ItemDownloadProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        return inflate;
    }

    /**
     * Re-reads the item when a row comes back on screen, so progress that changed while the row
     * was off screen is drawn.
     */
    public void onHolderAttached(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        refreshProgress(holder);
    }

    public final void refreshProgress(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewBinding viewBinding = holder.getBinding();
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // A holder no longer tied to a position, for example while being removed, reports a
        // negative value, and getItem would throw on it.
        if (bindingAdapterPosition < 0)
            return;
        FileDownload item = getItem(holder.getBindingAdapterPosition());
        // Only the progress widgets are touched here; the thumbnail, name and click handlers stay
        // as the last bind left them.
        if (viewBinding instanceof ItemDownloadProgressBinding) {
            ItemDownloadProgressBinding binding = (ItemDownloadProgressBinding) viewBinding;
            binding.lpiProcessing.setProgress((int) ((item.getCurrentSize() / (float) item.getTotalSize()) * 100));
            binding.tvCurrentSize.setText("- " + FileUtils.formatFileSize(item.getCurrentSize()) + "/");
            binding.tvTotalSize.setText(FileUtils.formatFileSize(item.getTotalSize()));
            binding.tvSpeed.setText(FileUtils.formatFileSize(item.getSpeed()) + "/s");
            binding.btnPause.setImageResource(item.isDownloading() ? R.drawable.ic_video_download_pause : R.drawable.ic_video_download_play);
            Intrinsics.checkNotNullExpressionValue(item, "item");
            bindProgress(binding, item);
        }
    }

    @Override
    public void bindItem(ViewBinding viewBinding, FileDownload obj) {
        bindItem((ItemDownloadProgressBinding) viewBinding, obj);
    }

    /**
     * Stable ids come from the item id, the same key the diff uses for identity.
     */
    @Override
    public long getItemId(int position) {
        return getCurrentList().get(position).getId();
    }

    public final Function2 getMenuListener() {
        return menuListener;
    }

    public final Function1 getItemListener() {
        return itemListener;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Every holder is taken to be an BaseViewHolder; any other type throws ClassCastException
        // here.
        this.onHolderAttached((BaseViewHolder) holder);
    }

    public final void setMenuListener(Function2 listener) {
        menuListener = listener;
    }

    public final void setToggleListener(Function1 toggleListener) {
        this.toggleListener = toggleListener;
    }

    public final void setItemListener(Function1 itemListener) {
        this.itemListener = itemListener;
    }

    // The names the download list calls.
    public final void setOnActionClick(Function1<FileDownload, Unit> listener) {
        setToggleListener(listener);
    }

    public final void setOnMoreClick(Function2<View, FileDownload, Unit> listener) {
        setMenuListener(listener);
    }

    /** A finished row's tap passes its hidden file id. */
    public final void setOnPlayClick(Function1<String, Unit> listener) {
        setItemListener(listener);
    }

    /**
     * Lets the owner redraw one visible row's progress without rebinding the whole list.
     */
    public final void refreshItem(BaseViewHolder holder) {
        refreshProgress(holder);
    }
}
