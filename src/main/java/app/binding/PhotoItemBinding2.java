/*
 * Wraps a photo list item layout. inflate creates the view from layout_item_photo, optionally
 * attaches it, and then hands it to bind. bind resolves the close icon, custom photo view, viewed
 * icon and time text, or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.base.customviews.ImageCustomView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PhotoItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView closeButton;

    public final ImageCustomView photoView;

    public final AppCompatImageView viewedIcon;

    public final AppCompatTextView timeText;

    private PhotoItemBinding2(
            ConstraintLayout rootView,
            AppCompatImageView closeButton,
            ImageCustomView photoView,
            AppCompatImageView viewedIcon,
            AppCompatTextView timeText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.photoView = photoView;
        this.viewedIcon = viewedIcon;
        this.timeText = timeText;
    }

    /**
     * Precondition: rootView contains all four ids and is a ConstraintLayout. The root cast runs
     * only after every lookup has succeeded.
     */
    public static PhotoItemBinding2 bind(View rootView) {
        int id;
        id = R.id.ivClose;
        final AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.ivPhoto;
            // The cast expects this layout's ivPhoto to be an ImageCustomView; any other class
            // there throws ClassCastException rather than the missing-view error.
            final ImageCustomView photoView = (ImageCustomView) ViewBindings.findChildViewById(rootView, id);
            if (photoView != null) {
                id = R.id.ivViewed;
                final AppCompatImageView viewedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (viewedIcon != null) {
                    id = R.id.tvTime;
                    final AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        return new PhotoItemBinding2((ConstraintLayout) rootView, closeButton, photoView,
                                viewedIcon, timeText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PhotoItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the item root itself. Passing
        // parent still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.layout_item_photo, parent, false);
        // When attaching, parent must be non-null. The view is added by hand before bind runs, so
        // the binding wraps a view already in the hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
