/*
 * Wraps an already inflated layout with a LinearLayoutCompat root and one required text view with
 * ID btnOpen. Because there is only one lookup, the missing-ID error is thrown in place instead of
 * through a labelled block.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenButtonBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView openButton;
    private OpenButtonBinding(LinearLayoutCompat rootView, AppCompatTextView openButton) {
        this.rootView = rootView;
        this.openButton = openButton;
    }
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
    public static OpenButtonBinding bind(View rootView) {
        int id = R.id.btnOpen;
        AppCompatTextView openButton = ViewBindings.findChildViewById(rootView, id);
        if (openButton == null) {
            // getResourceName gives the package-qualified name of btnOpen, so the message
            // identifies the missing view by name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to LinearLayoutCompat is unchecked, so a root of another type that does contain
        // btnOpen fails here with ClassCastException.
        return new OpenButtonBinding((LinearLayoutCompat) rootView, openButton);
    }
}
