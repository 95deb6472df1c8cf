/*
 * Binds a remove-confirmation dialog layout whose root is a ConstraintLayout, resolving cancel and
 * remove buttons, a message and a title, all as AppCompatTextView. There is no inflate helper, so
 * callers inflate the layout themselves and pass its root to bind, which throws naming the first
 * missing id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class RemoveConfirmDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView cancelButton;

    public final AppCompatTextView removeButton;

    public final AppCompatTextView messageText;

    public final AppCompatTextView titleText;

    private RemoveConfirmDialogBinding(
            ConstraintLayout rootView,
            AppCompatTextView cancelButton,
            AppCompatTextView removeButton,
            AppCompatTextView messageText,
            AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.removeButton = removeButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in the order cancel, remove, message, title. For example, if tvMessage is
     * missing, both button lookups have already succeeded and the error names tvMessage.
     */
    public static RemoveConfirmDialogBinding bind(View rootView) {
        int id;
        id = R.id.btnCancel;
        final AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.btnRemove;
            final AppCompatTextView removeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (removeButton != null) {
                id = R.id.tvMessage;
                final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.id.tvTitle;
                    final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root cast happens last, so a wrongly typed root fails with
                        // ClassCastException only when all four children exist.
                        return new RemoveConfirmDialogBinding((ConstraintLayout) rootView, cancelButton,
                                removeButton, messageText, titleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the resource name rather than the numeric id, so it stays readable in
        // crash logs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
