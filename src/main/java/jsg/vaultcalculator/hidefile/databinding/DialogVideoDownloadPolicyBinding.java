package jsg.vaultcalculator.hidefile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

/** Binding of dialog_video_download_policy: the policy text, "do not show again" and accept. */
public final class DialogVideoDownloadPolicyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout btnNotShowAgain;
    public final AppCompatImageView checkBoxIcon;
    public final AppCompatTextView btnAccept;

    private DialogVideoDownloadPolicyBinding(LinearLayout rootView, LinearLayout btnNotShowAgain,
            AppCompatImageView checkBoxIcon, AppCompatTextView btnAccept) {
        this.rootView = rootView;
        this.btnNotShowAgain = btnNotShowAgain;
        this.checkBoxIcon = checkBoxIcon;
        this.btnAccept = btnAccept;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVideoDownloadPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_download_policy, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogVideoDownloadPolicyBinding bind(View rootView) {
        int id = R.id.btnNotShowAgain;
        LinearLayout btnNotShowAgain = ViewBindings.findChildViewById(rootView, id);
        if (btnNotShowAgain != null) {
            id = R.id.checkBoxIcon;
            AppCompatImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxIcon != null) {
                id = R.id.btnAccept;
                AppCompatTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
                if (btnAccept != null) {
                    return new DialogVideoDownloadPolicyBinding((LinearLayout) rootView, btnNotShowAgain, checkBoxIcon, btnAccept);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
