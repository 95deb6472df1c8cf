/*
 * Serves as the base for dialog fragments that inflate the layout passed to the constructor and
 * then size their window. onViewCreated runs in a fixed order: window setup, then the subclass's
 * setupContent, then the optional onDialogReady hook. Content code can therefore rely on the
 * window being configured already.
 */
package com.example.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends InjectableFragment {
    private final int layoutRes;
    private boolean fullWidth = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate, which runs before DialogFragment builds the dialog, so
        // the style from StyleRes applies to it.
        this.setStyle(1, StyleRes.styleRes);
    }

    private final void setupDialogWindow() {
        // Any exception in window setup is printed and ignored, so setupContent and onDialogReady
        // still run.
        try {
            if (this.getDialog() == null) {
                return;
            }

            Dialog dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }

            window.setBackgroundDrawableResource(17170445);
            Resources resources = this.getResources();
            // In landscape the screen height is the reference size, otherwise the width
            int screenSize = resources.getConfiguration().orientation == 2
                    ? this.requireContext().getResources().getDisplayMetrics().heightPixels
                    : this.requireContext().getResources().getDisplayMetrics().widthPixels;

            double widthRatio = 0.9D;

            int dialogWidth;
            // Example: a size of 1080 px gives 1080 * 0.9 = 972.0, so 972. The cast truncates, so
            // 1081 px (972.9) also gives 972.
            dialogWidth = (int) ((double) screenSize * widthRatio);

            // fullWidth is always true here. A subclass opts out by overriding isFullWidth, which
            // leaves the window size untouched.
            if (this.isFullWidth()) {
                window.setLayout(dialogWidth, -2);
            }

            Dialog currentDialog = this.getDialog();
            if (currentDialog != null) {
                // This runs whether or not the width was applied.
                currentDialog.setCanceledOnTouchOutside(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupDialogWindow();
        this.setupContent();
        this.onDialogReady();
    }

    public boolean isFullWidth() {
        return this.fullWidth;
    }

    public abstract void setupContent();

    /**
     * An empty hook, called last in onViewCreated.
     */
    public void onDialogReady() {
    }

    /**
     * The layout id goes up to DialogFragment, which inflates it as the content view.
     */
    public BaseDialogFragment(int layoutRes) {
        super(layoutRes);
        this.layoutRes = layoutRes;
    }


}
