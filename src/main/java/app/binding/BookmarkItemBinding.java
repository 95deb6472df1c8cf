/*
 * Turns the bookmark item layout into an object with direct references to its icon and name views,
 * so callers skip repeated findViewById calls. inflate creates the view tree and hands its root to
 * bind, which either finds both required children or throws, so a returned binding never holds a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookmarkItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ShapeableImageView bookmarkIcon;
    public final AppCompatTextView bookmarkName;
    private BookmarkItemBinding(FrameLayout rootView, ShapeableImageView bookmarkIcon,
            AppCompatTextView bookmarkName) {
        this.rootView = rootView;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkName = bookmarkName;
    }
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    public static BookmarkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than the parent, which
        // is what bind needs; attaching is then done by hand, and that throws if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.item_add_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static BookmarkItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so leaving this block early keeps the ID of the first view
        // that was not found, for the message built below.
        missingId: {
            id = R.id.bookmarkIcon;
            ShapeableImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) {
                break missingId;
            }
            id = R.id.bookmarkName;
            AppCompatTextView bookmarkName = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkName == null) {
                break missingId;
            }
            return new BookmarkItemBinding((FrameLayout) rootView, bookmarkIcon, bookmarkName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
