/*
 * Binds a simpler remove dialog with cancel and remove text buttons and a title, without the
 * message view that RemoveConfirmDialogBinding requires. Each button is exposed under two field
 * names that always hold the same object. bind checks three ids in order and throws naming the
 * first missing one.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RemoveDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView cancelButton;

    public final AppCompatTextView btnCancel;  // = cancelButton

    public final AppCompatTextView removeButton;

    public final AppCompatTextView btnRemove;  // = removeButton

    public final AppCompatTextView titleText;

    /**
     * Takes only three views; the alias fields are filled from the same arguments rather than
     * being passed separately.
     */
    private RemoveDialogBinding(
            ConstraintLayout rootView,
            AppCompatTextView cancelButton,
            AppCompatTextView removeButton,
            AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.btnCancel = cancelButton;
        this.removeButton = removeButton;
        this.btnRemove = removeButton;
        this.titleText = titleText;
    }

    /**
     * Precondition: rootView is a ConstraintLayout containing btnCancel, btnRemove and tvTitle. A
     * layout that also holds tvMessage binds fine, since children not looked up are ignored.
     */
    public static RemoveDialogBinding bind(View rootView) {
        int id;
        id = R.id.btnCancel;
        final AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.btnRemove;
            final AppCompatTextView removeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (removeButton != null) {
                id = R.id.tvTitle;
                final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new RemoveDialogBinding((ConstraintLayout) rootView, cancelButton, removeButton,
                            titleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
