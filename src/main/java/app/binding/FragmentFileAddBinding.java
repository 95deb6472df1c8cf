/*
 * Wraps an already inflated layout whose root is a ConstraintLayout, checking twelve required
 * child IDs in a fixed order and exposing each as a final typed field. bind either returns a
 * complete binding or throws on the first missing view. No inflate method exists, so whoever shows
 * this layout must inflate it first and pass the root in. The root and the toolbar are separate
 * ConstraintLayout objects.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFileAddBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView backButton;
    public final AppCompatTextView hideButton;
    /**
     * Here btnSelect is a text view, whereas ChangeLanguageBinding binds the same ID name as an
     * image view; an ID can be reused across layouts, and the field type follows the view in each
     * layout, not the ID.
     */
    public final AppCompatTextView selectButton;
    public final AppCompatImageView selectAllButton;
    public final AppCompatEditText searchInput;
    public final BannerNativeContainerLayout bannerNativeContainer;
    public final ProgressBar loadingProgress;
    /**
     * albumList and fileList are two independent RecyclerViews, from R.id.rvListAlbum and
     * R.id.rvListFile, and each needs its own adapter and layout manager.
     */
    public final RecyclerView albumList;
    public final RecyclerView fileList;
    /**
     * A nested ConstraintLayout found by R.id.toolbar, distinct from the root even though both
     * have the same type.
     */
    public final ConstraintLayout toolbar;
    public final AppCompatTextView emptyVideoText;
    public final AppCompatTextView titleText;
    private FragmentFileAddBinding(ConstraintLayout rootView, AppCompatImageView backButton,
            AppCompatTextView hideButton, AppCompatTextView selectButton,
            AppCompatImageView selectAllButton, AppCompatEditText searchInput,
            BannerNativeContainerLayout bannerNativeContainer, ProgressBar loadingProgress,
            RecyclerView albumList, RecyclerView fileList, ConstraintLayout toolbar,
            AppCompatTextView emptyVideoText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.hideButton = hideButton;
        this.selectButton = selectButton;
        this.selectAllButton = selectAllButton;
        this.searchInput = searchInput;
        this.bannerNativeContainer = bannerNativeContainer;
        this.loadingProgress = loadingProgress;
        this.albumList = albumList;
        this.fileList = fileList;
        this.toolbar = toolbar;
        this.emptyVideoText = emptyVideoText;
        this.titleText = titleText;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Trace of a failing bind: if every view except pbLoading is present, the first six lookups
     * succeed, the seventh returns null, the block is left with id equal to R.id.pbLoading, and
     * the exception reads "Missing required view with ID: " followed by the package-qualified
     * id/pbLoading name. The lookups run in alphabetical order of ID name, and this order decides
     * which ID is reported when several are missing.
     */
    public static FragmentFileAddBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.btnHide;
            AppCompatTextView hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            id = R.id.btnSelect;
            AppCompatTextView selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            id = R.id.btnSelectAll;
            AppCompatImageView selectAllButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAllButton == null) {
                break missingId;
            }
            id = R.id.edtSearch;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            // This layout uses R.id.layoutBannerNative, while ChangeLanguageBinding uses
            // R.id.layout_banner_native; these are two different IDs, so the two layouts cannot
            // share lookup code that names only one of them.
            id = R.id.layoutBannerNative;
            BannerNativeContainerLayout bannerNativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerNativeContainer == null) {
                break missingId;
            }
            id = R.id.pbLoading;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.rvListAlbum;
            RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
            if (albumList == null) {
                break missingId;
            }
            id = R.id.rvListFile;
            RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
            if (fileList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvListVideoEmpty;
            AppCompatTextView emptyVideoText = ViewBindings.findChildViewById(rootView, id);
            if (emptyVideoText == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root is cast without a check; a non-ConstraintLayout root that contains all
            // twelve views fails here with ClassCastException.
            return new FragmentFileAddBinding((ConstraintLayout) rootView, backButton, hideButton,
                    selectButton, selectAllButton, searchInput, bannerNativeContainer, loadingProgress,
                    albumList, fileList, toolbar, emptyVideoText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
