package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dramevik.photovideolocker.hidephotovideo.R;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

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

    public static RemoveConfirmDialogBinding bind(View rootView) {
        int id;
        id = R.ViewIds.btnCancel;
        final AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.ViewIds.btnRemove;
            final AppCompatTextView removeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (removeButton != null) {
                id = R.ViewIds.tvMessage;
                final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.ViewIds.tvTitle;
                    final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new RemoveConfirmDialogBinding((ConstraintLayout) rootView, cancelButton,
                                removeButton, messageText, titleText);
                    }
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
