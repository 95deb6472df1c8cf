/*
 * Backs a RecyclerView of hidden files, picking a photo or video row from each item's FileType
 * type id. Photo rows load the image into a zoomable GestureImageView and turn pinch scale and
 * finger release into onExitView calls; video rows show a thumbnail whose play icon reports the
 * item through onClickItem. The systemUiVisible flag is shared by every row: a confirmed single
 * tap on a photo or a tap on a video thumbnail flips it and passes the new value to
 * toggleSystemUI.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;
import app.binding.VideoItemBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import image.ImageLoader;

import java.util.List;

import jsg.vaultcalculator.hidefile.domain.data.FileType;
import jsg.garvania.hidefile.domain.data.HiddenFileItem;
import jsg.garvania.hidefile.domain.data.PhotoType;
import jsg.garvania.hidefile.domain.data.VideoType;
import com.alexvasilkov.gestures.Settings;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.GestureViewController;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.views.GestureImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import clicks.ClickUtils;

public final class MediaHiddenAdapter extends RecyclerView.Adapter {

    /**
     * Held as given, not copied; positions index straight into it, so the caller must notify the
     * adapter after changing the list.
     */
    private final List fileModels;

    /**
     * Receives the live pinch scale while zooming, then 0.0 or 1.0 when the finger lifts.
     */
    private final Function1 onExitView;

    /**
     * Receives the new systemUiVisible value after each tap flips it.
     */
    private final Function1 toggleSystemUI;

    /**
     * Called with the HiddenFileItem whose play icon was tapped.
     */
    private final Function1 onClickItem;
    /**
     * Seeded by the constructor and flipped by taps on either row type; it records what was last
     * passed to toggleSystemUI.
     */
    private boolean systemUiVisible;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the photo id gets a video holder, matching onBindViewHolder,
        // which sends every non-photo item to bindVideo.
        if (viewType == PhotoType.INSTANCE.getTypeId()) {
            // attachToParent is false because RecyclerView attaches the row itself.
            PhotoItemBinding binding = PhotoItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            viewHolder = new PhotoViewHolder(binding);
        } else {
            VideoItemBinding binding = VideoItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            viewHolder = new VideoViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder casts below rely on getItemViewType having chosen a matching holder for this
        // same position.
        FileType fileType = ((HiddenFileItem) this.fileModels.get(position)).getFileType();
        if (Intrinsics.areEqual(fileType, PhotoType.INSTANCE)) {
            ((PhotoViewHolder) holder).bindPhoto(((HiddenFileItem) this.fileModels.get(position)).getEncryptedPath());
        } else {
            if (Intrinsics.areEqual(fileType, VideoType.INSTANCE)) {
                ((VideoViewHolder) holder).bindVideo((HiddenFileItem) this.fileModels.get(position));
            } else {
                ((VideoViewHolder) holder).bindVideo((HiddenFileItem) this.fileModels.get(position));
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.fileModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the id that onCreateViewHolder compares with PhotoType's id, tying view type to
        // holder class.
        return ((HiddenFileItem) this.fileModels.get(position)).getFileType().getTypeId();
    }

    /**
     * These static accessors are how the inner holder and listener classes read and write the
     * adapter's private state.
     */
    public static final Function1 getOnClickItem(MediaHiddenAdapter adapter) {
        return adapter.onClickItem;
    }

    public static final Function1 getOnExitView(MediaHiddenAdapter adapter) {
        return adapter.onExitView;
    }

    public static final Function1 getToggleSystemUI(MediaHiddenAdapter adapter) {
        return adapter.toggleSystemUI;
    }

    public static final boolean getSystemUiVisible(MediaHiddenAdapter adapter) {
        return adapter.systemUiVisible;
    }

    public static final void setSystemUiVisible(MediaHiddenAdapter adapter, boolean systemUiVisible) {
        adapter.systemUiVisible = systemUiVisible;
    }

    public MediaHiddenAdapter(
            boolean systemUiVisible,
            List fileModelList,
            Function1 toggleSystemUI,
            Function1 onClickItem,
            Function1 onExitView
    ) {
        super();
        // Null list or callbacks are rejected with an exception before any field is assigned.
        Intrinsics.checkNotNullParameter(fileModelList, "fileModelList");
        Intrinsics.checkNotNullParameter(toggleSystemUI, "toggleSystemUI");
        Intrinsics.checkNotNullParameter(onClickItem, "onClickItem");
        Intrinsics.checkNotNullParameter(onExitView, "onExitView");
        this.systemUiVisible = systemUiVisible;
        this.fileModels = fileModelList;
        this.toggleSystemUI = toggleSystemUI;
        this.onClickItem = onClickItem;
        this.onExitView = onExitView;
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        private final PhotoItemBinding binding;

        public PhotoViewHolder(PhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final PhotoItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Loads imagePath with success and failure callbacks that toggle the error layout, then
         * applies zoom settings and installs a gesture callback for this bind.
         */
        public final void bindPhoto(String imagePath) {
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            GestureImageView photoView = this.binding.photoView;
            Intrinsics.checkNotNullExpressionValue(photoView, "binding.viewPhoto");
            ImageLoader.load(photoView, imagePath, null, new OnLoadSuccess(), new OnLoadFailure(), true);
            // Caps zoom at 2x for both pinch and double tap, fits the image inside the view with
            // no overscroll, allows free rotation and panning, and turns off fling and the
            // controller's own exit gesture.
            this.binding.photoView.getController().getSettings().setMaxZoom(2.0F).setMinZoom(-1.0F).setFillViewport(true).setRotationEnabled(true).setPanEnabled(true).setFlingEnabled(false).setRestrictRotation(false).setOverscrollDistance(0.0F, 0.0F).setDoubleTapZoom(2.0F).setExitEnabled(false).setFitMethod(Settings.Fit.INSIDE).setGravity(17);

            // Each bind creates a new callback whose scale starts at 1.0 and isScaling at false,
            // so this object carries no pinch state from an earlier item.
            GestureViewController.setListener(binding.photoView.getController(), new GestureViewController.Callbacks() {
                private float scale = 1.0F;
                private boolean isScaling;

                @Override
                public void onDown(MotionEvent event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                }

                @Override
                public void onUp(MotionEvent event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                    // A lift with no pinch since the last restore does nothing. Example: pinch to
                    // 0.5 then lift gives onExitView(0.0) and isScaling stays true; pinch to 0.8
                    // then lift gives onExitView(1.0) and clears isScaling.
                    if (this.isScaling) {
                        // Releasing while zoomed out below 0.6 closes the viewer; otherwise restore it.
                        if (this.scale < 0.6) {
                            MediaHiddenAdapter.getOnExitView(MediaHiddenAdapter.this).invoke(0.0F);
                        } else {
                            MediaHiddenAdapter.getOnExitView(MediaHiddenAdapter.this).invoke(1.0F);
                            this.isScaling = false;
                        }
                    }

                }

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                    // If toggleSystemUI throws, the exception is printed instead of escaping
                    // gesture handling, the flag stays flipped, and the tap is still consumed.
                    try {
                        // Example: with systemUiVisible true, a confirmed tap sets it false and
                        // then calls toggleSystemUI(false).
                        MediaHiddenAdapter.setSystemUiVisible(
                                MediaHiddenAdapter.this,
                                !MediaHiddenAdapter.getSystemUiVisible(MediaHiddenAdapter.this)
                        );
                        MediaHiddenAdapter.getToggleSystemUI(MediaHiddenAdapter.this).invoke(
                                MediaHiddenAdapter.getSystemUiVisible(MediaHiddenAdapter.this)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                    // Returns false, leaving the double tap unconsumed by this callback.
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                }

                // Marks a pinch in progress and forwards every intermediate scale, so the host
                // sees values such as 0.7 while fingers move; onUp later settles on 0.0 or 1.0.
                public void applyScale(float scale) {
                    this.isScaling = true;
                    this.scale = scale;
                    MediaHiddenAdapter.getOnExitView(MediaHiddenAdapter.this).invoke(scale);
                }

                @Override
                public void onScale(Float scale) {
                    // Unboxes the Float from the controller into applyScale.
                    this.applyScale(scale);
                }
            });
        }

        /**
         * ImageLoader passes the loaded Drawable; hiding the error layout here also clears an
         * error left visible when a recycled holder's earlier load failed.
         */
        final class OnLoadSuccess extends Lambda implements Function1 {
            OnLoadSuccess() {
                super(1);
            }

            public void hideError(Drawable drawable) {
                View errorLayout = MediaHiddenAdapter.PhotoViewHolder.this.getBinding().errorLayout;
                Intrinsics.checkNotNullExpressionValue(errorLayout, "binding.llErrorPhoto");
                errorLayout.setVisibility(8);
            }

            @Override
            public Object invoke(Object drawable) {
                this.hideError((Drawable) drawable);
                return Unit.INSTANCE;
            }
        }

        /**
         * Takes no arguments and runs when loading fails, showing the error layout over the photo.
         */
        final class OnLoadFailure extends Lambda implements Function0 {
            OnLoadFailure() {
                super(0);
            }

            public final void showError() {
                View errorLayout = MediaHiddenAdapter.PhotoViewHolder.this.getBinding().errorLayout;
                Intrinsics.checkNotNullExpressionValue(errorLayout, "binding.llErrorPhoto");
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public Object invoke() {
                this.showError();
                return Unit.INSTANCE;
            }
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        private final VideoItemBinding binding;

        public VideoViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The thumbnail loads with no success or failure callbacks, so a failed video load changes
         * no error view.
         */
        public final void bindVideo(HiddenFileItem video) {
            Intrinsics.checkNotNullParameter(video, "video");
            AppCompatImageView imageView = this.binding.videoView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.viewVideo");
            ImageLoader.load(imageView, video.getEncryptedPath(), null, null, null, true);
            imageView = this.binding.playIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivPlay");
            // Icon and thumbnail get separate listeners: the icon reports the item, the thumbnail
            // flips the system UI.
            ClickUtils.setClickListener(imageView, new PlayClickListener(video));
            imageView = this.binding.videoView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.viewVideo");
            ClickUtils.setClickListener(imageView, new ToggleUiClickListener());
        }

        final class PlayClickListener extends Lambda implements Function1 {
            /**
             * Captured at bind time, so a click reports the item this row showed when bound until
             * the row is rebound.
             */
            private final HiddenFileItem ownerFile;

            PlayClickListener(HiddenFileItem ownerFile) {
                super(1);
                this.ownerFile = ownerFile;
            }

            public final void onPlayClick(View it) {
                MediaHiddenAdapter.getOnClickItem(MediaHiddenAdapter.this).invoke(this.ownerFile);
            }

            @Override
            public Object invoke(Object view) {
                this.onPlayClick((View) view);
                return Unit.INSTANCE;
            }
        }

        final class ToggleUiClickListener extends Lambda implements Function1 {
            ToggleUiClickListener() {
                super(1);
            }

            /**
             * Same flip-then-notify order as a confirmed photo tap, but with no try/catch, so an
             * exception from toggleSystemUI propagates to the click dispatch.
             */
            public final void toggleUi(View it) {
                MediaHiddenAdapter.setSystemUiVisible(
                        MediaHiddenAdapter.this,
                        !MediaHiddenAdapter.getSystemUiVisible(MediaHiddenAdapter.this)
                );
                MediaHiddenAdapter.getToggleSystemUI(MediaHiddenAdapter.this).invoke(
                        MediaHiddenAdapter.getSystemUiVisible(MediaHiddenAdapter.this)
                );
            }

            @Override
            public Object invoke(Object view) {
                this.toggleUi((View) view);
                return Unit.INSTANCE;
            }
        }
    }
}
