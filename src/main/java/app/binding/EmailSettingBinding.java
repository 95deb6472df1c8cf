/*
 * Binds an already inflated email-setting layout, whose root is a ConstraintLayout, to typed
 * fields by looking up three required children and failing fast when any is absent. bind is the
 * only way to build an instance. The root also serves as the container field, and every view is
 * reachable under a second field name, so both names point at the same objects.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class EmailSettingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout closeButton;

    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    public final ConstraintLayout container;

    public final AppCompatImageView emailSettingIcon;

    public final AppCompatTextView messageText;

    /** The same views under the names the list screens use (the layout ids). */
    public final ConstraintLayout groupEmailSetting;
    public final FrameLayout btnClose;
    public final AppCompatImageView ivEmailSetting;
    public final AppCompatTextView tvMessageEmailSetting;

    private EmailSettingBinding(
            ConstraintLayout rootView,
            FrameLayout closeButton,
            ConstraintLayout container,
            AppCompatImageView emailSettingIcon,
            AppCompatTextView messageText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.emailSettingIcon = emailSettingIcon;
        this.messageText = messageText;
        // Each alias is assigned from the same argument as its counterpart, so a pair can never
        // refer to different views.
        this.groupEmailSetting = container;
        this.btnClose = closeButton;
        this.ivEmailSetting = emailSettingIcon;
        this.tvMessageEmailSetting = messageText;
    }

    public static EmailSettingBinding bind(View rootView) {
        // id is set just before each lookup, so on failure it names the first missing view. For
        // example, with btnClose found and ivEmailSetting absent, the nested checks stop there and
        // the exception reports ivEmailSetting.
        int id;
        id = R.id.btnClose;
        final FrameLayout closeButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            // The root itself is the container. A root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view error.
            final ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.ivEmailSetting;
            final AppCompatImageView emailSettingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (emailSettingIcon != null) {
                id = R.id.tvMessageEmailSetting;
                final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    return new EmailSettingBinding(container, closeButton, container, emailSettingIcon,
                            messageText);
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
