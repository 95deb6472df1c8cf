/*
 * Wraps an already inflated preview screen with a ConstraintLayout root, binding eleven required
 * child views to final fields. bind looks the IDs up in alphabetical order of ID name and stops at
 * the first one missing, so a returned binding never holds a null view. There is no inflate
 * method, so the caller supplies the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A plain ImageView, not the AppCompat variant used for the other image fields, because the
     * field type follows the view declared for R.id.backgroundPNG.
     */
    public final ImageView backgroundImage;
    public final AppCompatImageView backButton;
    /**
     * btnHide is a button in this layout but a text view in FragmentFileAddBinding; the same ID
     * name maps to different view classes in different layouts.
     */
    public final AppCompatButton hideButton;
    public final FrameLayout imageContainer;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView viewIcon;
    /**
     * Two distinct containers, one for R.id.layout_banner_native_bottom and one for
     * R.id.layout_banner_native_top; bottom is looked up first because of the alphabetical ID
     * order.
     */
    public final BannerNativeContainerLayout bottomBannerContainer;
    public final BannerNativeContainerLayout topBannerContainer;
    public final ProgressBar loadingProgress;
    /**
     * backgroundView and statusBarView are declared as plain View, so any view class carrying
     * R.id.vBackground or R.id.vStatusBar satisfies the lookup.
     */
    public final View backgroundView;
    public final View statusBarView;
    private PreviewBinding(ConstraintLayout rootView, ImageView backgroundImage,
            AppCompatImageView backButton, AppCompatButton hideButton, FrameLayout imageContainer,
            AppCompatImageView playIcon, AppCompatImageView viewIcon,
            BannerNativeContainerLayout bottomBannerContainer,
            BannerNativeContainerLayout topBannerContainer, ProgressBar loadingProgress,
            View backgroundView, View statusBarView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backButton = backButton;
        this.hideButton = hideButton;
        this.imageContainer = imageContainer;
        this.playIcon = playIcon;
        this.viewIcon = viewIcon;
        this.bottomBannerContainer = bottomBannerContainer;
        this.topBannerContainer = topBannerContainer;
        this.loadingProgress = loadingProgress;
        this.backgroundView = backgroundView;
        this.statusBarView = statusBarView;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Trace: if only vStatusBar is missing, ten lookups succeed, the eleventh returns null, and id
     * holds R.id.vStatusBar when the exception is built. If both ivPlay and vStatusBar are
     * missing, only ivPlay is reported, since the block is left at the first null.
     */
    public static PreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backgroundPNG;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.btnBack;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.btnHide;
            AppCompatButton hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            id = R.id.containerImage;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = R.id.ivPlay;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.ivView;
            AppCompatImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }
            id = R.id.layout_banner_native_bottom;
            BannerNativeContainerLayout bottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomBannerContainer == null) {
                break missingId;
            }
            id = R.id.layout_banner_native_top;
            BannerNativeContainerLayout topBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (topBannerContainer == null) {
                break missingId;
            }
            id = R.id.pbLoading;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.vBackground;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.vStatusBar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            // All eleven views are known here; the unchecked cast of the root is the last step
            // that can fail, with ClassCastException.
            return new PreviewBinding((ConstraintLayout) rootView, backgroundImage, backButton,
                    hideButton, imageContainer, playIcon, viewIcon, bottomBannerContainer,
                    topBannerContainer, loadingProgress, backgroundView, statusBarView);
        }
        // The numeric ID is converted to its full resource name so the message names the view, not
        // an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
