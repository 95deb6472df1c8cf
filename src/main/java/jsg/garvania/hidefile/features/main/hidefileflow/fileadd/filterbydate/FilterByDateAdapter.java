/*
 * Feeds a RecyclerView with a mixed list of photo, video, other-file and header rows, and keeps
 * each row's check icon in step with the item's hidden flag. getItemViewType takes the view type
 * from the item's file type, createBinding picks one of three layouts from it, and bindItem fills
 * the row and attaches click handlers. Those handlers write the hidden flag through applySelection
 * and then call whichever callback the screen has set. The selectMode field is read by every bind
 * path and handler: it decides whether the select icon shows and whether a tap toggles selection
 * or opens the item. setSelectMode only stores the flag, so bound rows follow it when they are
 * rebound, reattached or passed to updateSelectionIcon.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

import clicks.ClickUtils;

import app.binding.ItemMediaBinding;
import app.binding.ItemMediaHeaderBinding;
import app.binding.OtherFileItemBinding;

import executors.AppExecutors;

import dramevik.photovideolocker.hidephotovideo.R;

import image.ImageLoader;

import jsg.vaultcalculator.hidefile.domain.data.HeaderType;
import jsg.garvania.hidefile.domain.data.HiddenDocument;
import jsg.garvania.hidefile.domain.data.HiddenFileItem;
import jsg.garvania.hidefile.domain.data.OtherType;
import jsg.garvania.hidefile.domain.data.PhotoModel;
import jsg.garvania.hidefile.domain.data.PhotoType;
import jsg.garvania.hidefile.domain.data.VideoModel;
import jsg.garvania.hidefile.domain.data.VideoType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;


import app.vault.model.HeaderItem;

import org.jetbrains.annotations.NotNull;

import app.logging.DateUtils;
import app.logging.FileUtils;
import utils.ImageUtils;

public final class FilterByDateAdapter extends BaseListAdapter<HiddenFileItem> {

    /**
     * Read at bind time and again at tap time. When false, select icons are not shown and taps go
     * to onItemClick instead of toggling.
     */
    private boolean selectMode = false;

    /**
     * Called after a long press outside select mode has flipped a photo or other-file item's
     * hidden flag.
     */
    private Function1<? super HiddenFileItem, Unit> onItemSelectToggle;
    /**
     * Called when a row is tapped outside select mode. When it is null the tap does nothing
     * further.
     */
    private Function1<? super HiddenFileItem, Unit> onItemClick;
    /**
     * Called after a tap in select mode has flipped the item's check state, so it sees the new
     * flag.
     */
    private Function1<? super HiddenFileItem, Unit> onItemSelect;
    /**
     * Called after a header's check icon is tapped and the header item's hidden flag is flipped.
     */
    private Function1<? super HiddenFileItem, Unit> onHeaderSelect;

    public Function1<? super HiddenFileItem, Unit> getOnHeaderSelect() {
        return onHeaderSelect;
    }

    public Function1<? super HiddenFileItem, Unit> getOnItemSelect() {
        return onItemSelect;
    }

    public Function1<? super HiddenFileItem, Unit> getOnItemClick() {
        return onItemClick;
    }

    public Function1<? super HiddenFileItem, Unit> getOnItemSelectToggle() {
        return onItemSelectToggle;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setOnHeaderSelect(Function1<? super HiddenFileItem, Unit> onHeaderSelect) {
        this.onHeaderSelect = onHeaderSelect;
    }

    public void setOnItemSelect(Function1<? super HiddenFileItem, Unit> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public void setOnItemClick(Function1<? super HiddenFileItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemSelectToggle(Function1<? super HiddenFileItem, Unit> onItemSelectToggle) {
        this.onItemSelectToggle = onItemSelectToggle;
    }

    /**
     * Rows are matched by id and counted as unchanged while getPath2() is equal
     * (Intrinsics.areEqual treats two nulls as equal). So a change in the hidden flag alone does
     * not make DiffUtil rebind a row; the handlers redraw the icon themselves.
     */
    public FilterByDateAdapter(@NonNull AppExecutors appExecutors) {
        super(appExecutors, new androidx.recyclerview.widget.DiffUtil.ItemCallback<HiddenFileItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull HiddenFileItem oldItem, @NonNull HiddenFileItem newItem) {
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull HiddenFileItem oldItem, @NonNull HiddenFileItem newItem) {
                return Intrinsics.areEqual(oldItem.getPath2(), newItem.getPath2());
            }
        });
    }


    /**
     * Nothing is redrawn here. Visible rows keep their old icons until they are rebound,
     * reattached or refreshed by the caller.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }



    /**
     * Widens the hash of the item's id to long, so equal ids always give equal row ids.
     */
    @Override
    public long getItemId(int position) {
        return getCurrentList().get(position).getId().hashCode();
    }

    /**
     * Because the view type comes from the item's file type, one file type always maps to the same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        Object itemModel = getCurrentList().get(position);
        return ((HiddenFileItem) itemModel).getFileType().getViewType();
    }

    /**
     * Photo and video share the media layout. A view type that matches none of the four known
     * types also gets the media layout.
     */
    @NonNull
    protected ViewBinding createViewHolderForType(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PhotoType.INSTANCE.getViewType()
                || viewType == VideoType.INSTANCE.getViewType()
        ) {
            // attachToParent is false because RecyclerView adds the row view itself; the parent is
            // passed so layout params resolve.
            return ItemMediaBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
        } else if (viewType == HeaderType.INSTANCE.getViewType()
        ) {
            return ItemMediaHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
        } else if (viewType == OtherType.INSTANCE.getViewType()
        ) {
            return OtherFileItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );
        }

        return ItemMediaBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
    }

    /**
     * Redraws a bound holder's select icon from the hidden flag of the item now at its adapter
     * position, and shows or hides the icon by selectMode. Being called on attach, it lets rows
     * that scroll back in reflect changes made while they were off screen.
     */
    public void refreshSelectionIcon(BaseViewHolder holder) {
        // A holder not bound to any position reports -1 here, and there is no item to read for it.
        if (holder.getBindingAdapterPosition() < 0) {
            return;
        }
        ViewBinding holderBinding = holder.getBinding();

        if (holderBinding instanceof ItemMediaBinding) {
            ItemMediaBinding binding = (ItemMediaBinding) holderBinding;
            int iconResId = getItem(holder.getBindingAdapterPosition()).isHidden()
                    ? R.drawable.ic_all_checked
                    : R.drawable.ic_all_un_checked;
            binding.btnSelect.setImageResource(iconResId);
            binding.btnSelect.setVisibility(selectMode ? VISIBLE : GONE);
        } else if (holderBinding instanceof OtherFileItemBinding) {
            OtherFileItemBinding binding = (OtherFileItemBinding) holderBinding;
            // Other-file rows use the white-background unchecked drawable instead of the plain
            // one.
            int iconResId = getItem(holder.getBindingAdapterPosition()).isHidden()
                    ? R.drawable.ic_all_checked
                    : R.drawable.ic_all_un_checked_background_white;
            binding.ivSelectFile.setImageResource(iconResId);
            binding.ivSelectFile.setVisibility(selectMode ? VISIBLE : GONE);
        } else if (holderBinding instanceof ItemMediaHeaderBinding) {
            ItemMediaHeaderBinding binding = (ItemMediaHeaderBinding) holderBinding;
            bindHeaderCheck(binding, getItem(holder.getBindingAdapterPosition()));
            // Headers use INVISIBLE rather than GONE, so the header layout keeps the icon's space
            // when it is not shown.
            binding.ivSelected.setVisibility(selectMode ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Headers have their own unchecked drawable. This is shared by bindItem, refreshSelectionIcon,
     * updateSelectionIcon and HeaderSelectHandler, so every path draws a header the same way.
     */
    public void bindHeaderCheck(@NonNull ItemMediaHeaderBinding binding, HiddenFileItem item) {
        binding.ivSelected.setImageResource(
                item.isHidden() ? R.drawable.ic_all_checked : R.drawable.ic_media_add_header_un_checked
        );
    }


    /**
     * Dispatches first on the binding class made in createViewHolderForType, then on the file type
     * for media rows. The casts expect the model class to match the file type (PhotoModel for
     * photos, VideoModel for videos, HiddenDocument for the other-file layout, HeaderItem for
     * headers); a mismatch throws ClassCastException.
     */
    @Override
    public void bindItem(@NonNull ViewBinding holderBinding, HiddenFileItem itemModel) {
        if (holderBinding instanceof ItemMediaBinding) {
            if (itemModel.getFileType() instanceof PhotoType) {
                bindPhotoItem(((ItemMediaBinding) holderBinding), (PhotoModel) itemModel);
            } else if (itemModel.getFileType() instanceof VideoType) {
                bindVideoItem(((ItemMediaBinding) holderBinding), (VideoModel) itemModel);
            } else {
                // A media binding whose item is neither a photo nor a video is bound as a photo.
                bindPhotoItem(((ItemMediaBinding) holderBinding), (PhotoModel) itemModel);
            }
        } else if (holderBinding instanceof OtherFileItemBinding) {
            bindImageItem((OtherFileItemBinding) holderBinding, (HiddenDocument) itemModel);
        } else if (holderBinding instanceof ItemMediaHeaderBinding) {
            // The title comes from the HeaderItem. The click handler captures this same item, so a
            // tap flips this header's flag.
            HeaderItem itemModel1 = (HeaderItem) itemModel;
            ((ItemMediaHeaderBinding) holderBinding).tvCategoryName.setText(itemModel1.getTitle());
            ItemMediaHeaderBinding headerBinding = ((ItemMediaHeaderBinding) holderBinding);
            bindHeaderCheck(((ItemMediaHeaderBinding) holderBinding), itemModel);
            // The handler captures this bind's item and binding, so it is rebuilt whenever a
            // recycled header is bound to a new item.
            ClickUtils.setOnClick(headerBinding.ivSelected, new HeaderSelectHandler(itemModel, this, holderBinding));
        }
    }

    /**
     * Re-syncs the select icon each time a row comes back on screen, because selectMode or the
     * hidden flag may have changed without a rebind.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        refreshSelectionIcon(holder);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ViewBinding holderBinding = holder.getBinding();

        // Cancel pending image loads for views that are being reused
        if (holderBinding instanceof ItemMediaBinding) {
            AppCompatImageView target = ((ItemMediaBinding) holderBinding).ivThumb;
            // Clearing through Glide also releases what was loaded for the previous item, so a
            // late result cannot land in the reused view.
            com.bumptech.glide.Glide.with(holder.getBinding().getRoot().getContext()).clear(target);
        } else if (holderBinding instanceof ItemMediaHeaderBinding) {
            AppCompatImageView target = ((ItemMediaHeaderBinding) holderBinding).ivSelected;
            com.bumptech.glide.Glide.with(holder.getBinding().getRoot().getContext()).clear(target);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Each bind makes a fresh isWrong flag that is shared by the two load callbacks and both click
     * handlers, so the handlers see the result of this row's latest load. It starts false, so taps
     * made before a load fails are allowed through.
     */
    private void bindPhotoItem(@NonNull ItemMediaBinding binding, @NonNull PhotoModel data) {
        // Becomes true when the thumbnail could not be loaded
        BooleanRef isWrong = new BooleanRef();
        // The background is reset to 0 (none) for non-PNG paths because the view is reused across
        // rows, and a PNG row's background would otherwise carry over.
        boolean isPng = ImageUtils.INSTANCE.isPng(data.getPath2());
        if (isPng) {
            binding.ivThumb.setBackgroundResource(R.drawable.bg_all_png);
        } else {
            binding.ivThumb.setBackgroundResource(0);
        }


        AppCompatImageView ivThumb = binding.ivThumb;
        // ThumbLoadSuccess clears isWrong and ThumbLoadFailure sets it, so taps on a row whose
        // thumbnail failed show a toast instead of acting.
        ImageLoader.loadPhoto(
                ivThumb,
                data.getPath2(),
                R.drawable.img_photo_thumb_holder,
                R.drawable.img_photo_wrong, new ThumbLoadSuccess(isWrong),
                new ThumbLoadFailure(isWrong)
        );
        binding.btnSelect.setVisibility(selectMode ? VISIBLE : GONE);
        int iconResId = data.isHidden() ? R.drawable.ic_all_checked : R.drawable.ic_all_un_checked;
        binding.btnSelect.setImageResource(iconResId);
        // Media rows in this adapter always hide the backup badge.
        binding.ivBackup.setVisibility(GONE);
        // A tap goes to PhotoItemClickHandler and a long press to PhotoItemSelectHandler. Both
        // check isWrong and whether the file exists before doing anything else.
        ClickUtils.setOnRootClick(binding.getRoot(), new PhotoItemClickHandler(isWrong, binding, data, this));
        ClickUtils.setOnDebouncedLongClickListener(binding.getRoot(), new PhotoItemSelectHandler(isWrong, binding, data, this));
    }

    /**
     * No load-failure flag is kept for videos. The select icon's drawable is set by
     * refreshSelectionIcon, which runs when the row attaches.
     */
    private void bindVideoItem(@NonNull ItemMediaBinding binding, @NonNull VideoModel data) {
        AppCompatImageView ivThumb = binding.ivThumb;
        ImageLoader.loadVideo(
                ivThumb,
                data.getPath2(),
                R.drawable.img_video_thumb_holder,
                R.drawable.img_video_wrong);


        binding.tvDuration.setVisibility(VISIBLE);
        binding.tvDuration.setText(DateUtils.INSTANCE.formatDuration(data.getDuration()));
        binding.btnSelect.setVisibility(selectMode ? VISIBLE : GONE);
        binding.ivBackup.setVisibility(GONE);
        // A tap is handled by VideoItemClickHandler.
        ClickUtils.setOnRootClick(binding.getRoot(), new VideoItemClickHandler(data, binding, this));
        ClickUtils.setOnDebouncedLongClickListener(binding.getRoot(), new SelectClickHandler(data, binding, this));
    }

    /**
     * Binds an other-file row: the icon comes from the resolved file type, followed by the title,
     * the formatted size and the select icon drawn from the hidden flag.
     */
    private void bindImageItem(@NonNull OtherFileItemBinding binding, @NonNull HiddenDocument data) {
        int res = data.resolveFileType().getIconRes();
        binding.ivIcon.setImageResource(res);
        binding.tvFileName.setText(data.getTitle());
        binding.tvFileSize.setText(FileUtils.formatFileSize(data.getSizeBytes()));
        binding.ivSelectFile.setVisibility(selectMode ? VISIBLE : INVISIBLE);
        int iconRes = data.isHidden() ? R.drawable.ic_all_checked : R.drawable.ic_all_un_checked_background_white;
        binding.ivSelectFile.setImageResource(iconRes);

        // Toggles the selection in select mode, otherwise opens the file
        final class OtherItemSelectHandler extends Lambda<Unit> implements Function1<View, Unit> {
            OtherItemSelectHandler() {
                super(1);
            }

            public final void onClick(View it) {
                if (isSelectMode()) {
                    AppCompatImageView iv = binding.ivSelectFile;
                    // Passing the negated flag makes each tap a toggle. The icon and the model
                    // change together inside applyCheckState.
                    FilterByDateAdapter.applySelection(
                            FilterByDateAdapter.this, data, iv, !data.isHidden()
                    );
                    // The callback runs after the flag is written, so it receives the item in its
                    // new state.
                    if (getOnItemSelect() != null) {
                        getOnItemSelect().invoke(data);
                    }
                } else {
                    if (getOnItemClick() != null) {
                        getOnItemClick().invoke(data);
                    }
                }
            }

            @Override
            public Unit invoke(View it) {
                onClick(it);
                return Unit.INSTANCE;
            }
        }

        // A tap goes to the local handler above and a long press to OtherItemClickHandler. In
        // select mode, OtherItemClickHandler forwards to this tap handler through performClick.
        ClickUtils.setOnRootClick(binding.getRoot(), new OtherItemSelectHandler());
        ClickUtils.setOnDebouncedLongClickListener(binding.getRoot(), new OtherItemClickHandler(data, binding, this));
    }

    /**
     * Redraws one holder's select icon from the item passed in rather than looking it up by
     * position, so the caller decides which item's flag is drawn. Any exception thrown while
     * drawing is caught and ignored.
     */
    public void updateSelectionIcon(HiddenFileItem fileModel, @NotNull BaseViewHolder holder) {
        try {
            ViewBinding holderBinding = holder.getBinding();

            if (holderBinding instanceof ItemMediaBinding) {
                int iconResId = fileModel.isHidden() ? R.drawable.ic_all_checked : R.drawable.ic_all_un_checked;
                ((ItemMediaBinding) holderBinding).btnSelect.setImageResource(iconResId);
                ((ItemMediaBinding) holderBinding).btnSelect.setVisibility(selectMode ? VISIBLE : GONE);
            } else if (holderBinding instanceof OtherFileItemBinding) {
                int iconResId = fileModel.isHidden() ? R.drawable.ic_all_checked :
                        R.drawable.ic_all_un_checked_background_white;
                ((OtherFileItemBinding) holderBinding).ivSelectFile.setImageResource(iconResId);
                ((OtherFileItemBinding) holderBinding).ivSelectFile.setVisibility(selectMode ? VISIBLE : GONE);
            } else if (holderBinding instanceof ItemMediaHeaderBinding) {
                bindHeaderCheck(((ItemMediaHeaderBinding) holderBinding), fileModel);
                ((ItemMediaHeaderBinding) holderBinding).ivSelected.setVisibility(selectMode ? VISIBLE : INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the icon and stores the state on the item in one step, keeping view and model in step
     * for this row. For example, false on a PhotoModel gives ic_all_un_checked, while false on an
     * OtherType item gives the white-background variant.
     */
    private void applyCheckState(HiddenFileItem fileModel, @NonNull AppCompatImageView selectView, boolean selectionState) {
        int iconRes = selectionState
                ? R.drawable.ic_all_checked
                : (Intrinsics.areEqual(
                fileModel.getFileType(),
                OtherType.INSTANCE
        )
                ? R.drawable.ic_all_un_checked_background_white
                : R.drawable.ic_all_un_checked);
        selectView.setImageResource(iconRes);

        // The flag written here is what the bind and refresh methods read back later, so a
        // selection survives scrolling and rebinding.
        fileModel.setHidden(selectionState);
    }

    // Gives the click handlers access to applyCheckState
    public static final void applySelection(FilterByDateAdapter adapter, HiddenFileItem fileModel,
                                            AppCompatImageView selectView, boolean selectionState) {
        adapter.applyCheckState(fileModel, selectView, selectionState);
    }

    // The names the add screen sets and reads the callbacks and rows by.
    public Function1<? super HiddenFileItem, Unit> getOnClickItem() { return onItemClick; }
    public void setOnClickItem(Function1<? super HiddenFileItem, Unit> f) { onItemClick = f; }
    public Function1<? super HiddenFileItem, Unit> getOnSelectItem() { return onItemSelect; }
    public void setOnSelectItem(Function1<? super HiddenFileItem, Unit> f) { onItemSelect = f; }
    /**
     * Alias for onItemSelectToggle, the long-press callback.
     */
    public Function1<? super HiddenFileItem, Unit> getOnSelectMode() { return onItemSelectToggle; }
    public void setOnSelectMode(Function1<? super HiddenFileItem, Unit> f) { onItemSelectToggle = f; }
    public Function1<? super HiddenFileItem, Unit> getOnHeaderSelected() { return onHeaderSelect; }
    public void setOnHeaderSelected(Function1<? super HiddenFileItem, Unit> f) { onHeaderSelect = f; }
    /**
     * The same list that getItem and getItemViewType read.
     */
    public java.util.List<HiddenFileItem> getItems() { return getCurrentList(); }

    @NonNull
    @Override
    protected ViewBinding createBinding(@NonNull ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }
}
