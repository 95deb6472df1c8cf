/*
 * Wraps an already inflated toolbar-style layout whose root is a LinearLayout. bind looks up nine
 * required children in a fixed order and stores them in final fields, so a returned binding holds
 * no nulls. Several views are exposed under two field names that point at the same object, so a
 * listener or property set through one name shows through the other. There is no inflate method
 * here, so the caller must inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserBarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View divider;
    public final AppCompatImageView menuIcon;
    public final AppCompatTextView downloadCountText;
    /**
     * Each commented pair in this block is one view under two names; the constructor gives both
     * fields the same argument, so they can never differ.
     */
    public final AppCompatTextView tvDownloadCount;  // = downloadCountText
    public final AppCompatTextView tabText;
    public final AppCompatTextView tvTabCount;  // = tabText
    public final AppCompatImageView backButton;
    public final AppCompatImageView webBack;  // = backButton
    public final AppCompatImageView forwardButton;
    public final AppCompatImageView webForward;  // = forwardButton
    public final AppCompatImageView homeButton;
    public final AppCompatImageView webHome;  // = homeButton
    public final FrameLayout menuLayout;
    public final FrameLayout webMenu;  // = menuLayout
    public final FrameLayout tabLayout;
    public final FrameLayout webTab;  // = tabLayout
    /**
     * Takes one argument per distinct view; the alias fields have no parameters of their own and
     * are filled from the same arguments.
     */
    private BrowserBarBinding(LinearLayout rootView, View divider, AppCompatImageView menuIcon,
            AppCompatTextView downloadCountText, AppCompatTextView tabText,
            AppCompatImageView backButton, AppCompatImageView forwardButton,
            AppCompatImageView homeButton, FrameLayout menuLayout, FrameLayout tabLayout) {
        this.rootView = rootView;
        this.divider = divider;
        this.menuIcon = menuIcon;
        this.downloadCountText = downloadCountText;
        this.tvDownloadCount = downloadCountText;
        this.tabText = tabText;
        this.tvTabCount = tabText;
        this.backButton = backButton;
        this.webBack = backButton;
        this.forwardButton = forwardButton;
        this.webForward = forwardButton;
        this.homeButton = homeButton;
        this.webHome = homeButton;
        this.menuLayout = menuLayout;
        this.webMenu = menuLayout;
        this.tabLayout = tabLayout;
        this.webTab = tabLayout;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Lookups stop at the first missing ID. If ivMenu is absent, divider is found, the ivMenu
     * lookup returns null, and id still holds R.id.ivMenu when the block is left, so the exception
     * names that ID even if later views are missing too. ViewBindings.findChildViewById searches
     * only the descendants of rootView and returns null when rootView is not a ViewGroup, in which
     * case the very first lookup fails.
     */
    public static BrowserBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Field names do not match the IDs here: R.id.ivMenu fills menuIcon and R.id.tvTab
            // fills tabText, while the web* IDs fill the *Button and *Layout fields along with
            // their web* aliases.
            id = R.id.ivMenu;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.tvDownloadCount;
            AppCompatTextView downloadCountText = ViewBindings.findChildViewById(rootView, id);
            if (downloadCountText == null) {
                break missingId;
            }
            id = R.id.tvTab;
            AppCompatTextView tabText = ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }
            id = R.id.webBack;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.webForward;
            AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
            if (forwardButton == null) {
                break missingId;
            }
            id = R.id.webHome;
            AppCompatImageView homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }
            id = R.id.webMenu;
            FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }
            id = R.id.webTab;
            FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The root is cast without a check, so a root of another type passes every lookup and
            // then fails with ClassCastException rather than the missing-ID error.
            return new BrowserBarBinding((LinearLayout) rootView, divider, menuIcon,
                    downloadCountText, tabText, backButton, forwardButton, homeButton, menuLayout,
                    tabLayout);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message shows, for example, id/webTab rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
