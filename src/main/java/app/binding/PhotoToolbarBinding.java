/*
 * Binds a toolbar layout whose root is a LinearLayoutCompat holding a separate ConstraintLayout
 * toolbar with back and photo icons. bind checks the three children in order and throws with the
 * resource name of the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PhotoToolbarBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView backButton;

    public final AppCompatImageView photoView;

    /**
     * A child found by id, not the root; getRoot returns the enclosing LinearLayoutCompat.
     */
    public final ConstraintLayout toolbar;

    private PhotoToolbarBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView backButton,
            AppCompatImageView photoView,
            ConstraintLayout toolbar
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.photoView = photoView;
        this.toolbar = toolbar;
    }

    public static PhotoToolbarBinding bind(View rootView) {
        int id;
        id = R.id.btnBack;
        final AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.ivPhoto;
            // Here ivPhoto is read as a plain AppCompatImageView, while PhotoItemBinding2 casts
            // the same id to ImageCustomView. Each binding depends on the view class its own
            // layout declares.
            final AppCompatImageView photoView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoView != null) {
                id = R.id.toolbar;
                final ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root must be a LinearLayoutCompat; otherwise this cast throws, but only
                    // once all three children have been found.
                    return new PhotoToolbarBinding((LinearLayoutCompat) rootView, backButton,
                            photoView, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
