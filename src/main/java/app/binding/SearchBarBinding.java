/*
 * Wraps an already inflated search-bar layout whose root is a LinearLayout, binding four required
 * children plus the root itself. Most views are reachable under two or three field names that all
 * point at the same object, so state set through one name shows through the others. bind stops at
 * the first missing ID and throws, so a returned binding holds no nulls.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backButton;
    public final AppCompatImageView btnBack;  // = backButton
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView btnBookmark;  // = searchIcon
    public final AppCompatEditText searchInput;
    /**
     * searchInput, urlInput and inputTextSearch are three names for a single EditText; text or
     * listeners set through any of them affect the same view.
     */
    public final AppCompatEditText urlInput;  // = searchInput
    public final AppCompatEditText inputTextSearch;  // = searchInput
    public final FrameLayout searchContainer;
    public final FrameLayout layoutRightSearchBar;  // = searchContainer
    /**
     * searchBar is the root view itself, so searchBar and getRoot() return the same object.
     */
    public final LinearLayout searchBar;
    public final View paddingStartView;
    /**
     * Receives the root twice, once as rootView and once as searchBar, which is how the two stay
     * identical.
     */
    private SearchBarBinding(LinearLayout rootView, AppCompatImageView backButton,
            AppCompatImageView searchIcon, AppCompatEditText searchInput,
            FrameLayout searchContainer, LinearLayout searchBar, View paddingStartView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnBack = backButton;
        this.searchIcon = searchIcon;
        this.btnBookmark = searchIcon;
        this.searchInput = searchInput;
        this.urlInput = searchInput;
        this.inputTextSearch = searchInput;
        this.searchContainer = searchContainer;
        this.layoutRightSearchBar = searchContainer;
        this.searchBar = searchBar;
        this.paddingStartView = paddingStartView;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    public static SearchBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // R.id.iconRightSearchBar fills searchIcon and its alias btnBookmark, so the field
            // names do not match the ID.
            id = R.id.iconRightSearchBar;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.inputTextSearch;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.layoutRightSearchBar;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }
            // The root is cast here, before the vPaddingStart lookup, so a root that is not a
            // LinearLayout throws ClassCastException at this point even when vPaddingStart is also
            // missing; the missing-ID error is reached only if the cast succeeds.
            LinearLayout searchBar = (LinearLayout) rootView;
            id = R.id.vPaddingStart;
            View paddingStartView = ViewBindings.findChildViewById(rootView, id);
            if (paddingStartView == null) {
                break missingId;
            }
            return new SearchBarBinding(searchBar, backButton, searchIcon, searchInput, searchContainer, searchBar, paddingStartView);
        }
        // After any early exit, id holds the first ID that was not found, and its resource name
        // becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
