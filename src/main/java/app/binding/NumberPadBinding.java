/*
 * Inflates a compact numeric keypad layout, or wraps one already inflated, and binds its thirteen
 * required child views to final fields. inflate always passes the new root to bind, which checks
 * each ID in turn and throws on the first one missing. The keys are separate fields rather than an
 * array, so code that treats them uniformly has to gather them itself, for example into {button0,
 * ..., button9}.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPadBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The digit fields match their IDs one to one, so button0 comes from R.id.btn0 and so on
     * through button9 from R.id.btn9.
     */
    public final AppCompatTextView button0;
    public final AppCompatTextView button1;
    public final AppCompatTextView button2;
    public final AppCompatTextView button3;
    public final AppCompatTextView button4;
    public final AppCompatTextView button5;
    public final AppCompatTextView button6;
    public final AppCompatTextView button7;
    public final AppCompatTextView button8;
    public final AppCompatTextView button9;
    /**
     * Bound from R.id.btnX as a text view like the digit keys, and required just as they are.
     */
    public final AppCompatTextView buttonX;
    /**
     * Declared as a plain View, so the lookup accepts any view class that carries R.id.vEmpty.
     */
    public final View emptyView;
    private NumberPadBinding(ConstraintLayout rootView, AppCompatTextView button0,
            AppCompatTextView button1, AppCompatTextView button2, AppCompatTextView button3,
            AppCompatTextView button4, AppCompatTextView button5, AppCompatTextView button6,
            AppCompatTextView button7, AppCompatTextView button8, AppCompatTextView button9,
            AppCompatTextView buttonX, View emptyView) {
        this.rootView = rootView;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonX = buttonX;
        this.emptyView = emptyView;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static NumberPadBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root comes back unattached so that bind receives it rather than the parent; addView
        // attaches it only on request and throws if parent is null at that point.
        View root = inflater.inflate(R.layout.input_number_pad_custom_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * The digits are looked up first, then btnX, then vEmpty. If btn7 is missing, seven lookups
     * (btn0 to btn6) succeed, the eighth returns null, and id still holds R.id.btn7 when the
     * exception message is built, so later missing views go unreported.
     */
    public static NumberPadBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn0;
            AppCompatTextView button0 = ViewBindings.findChildViewById(rootView, id);
            if (button0 == null) {
                break missingId;
            }
            id = R.id.btn1;
            AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.btn2;
            AppCompatTextView button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.btn3;
            AppCompatTextView button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }
            id = R.id.btn4;
            AppCompatTextView button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }
            id = R.id.btn5;
            AppCompatTextView button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }
            id = R.id.btn6;
            AppCompatTextView button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }
            id = R.id.btn7;
            AppCompatTextView button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }
            id = R.id.btn8;
            AppCompatTextView button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }
            id = R.id.btn9;
            AppCompatTextView button9 = ViewBindings.findChildViewById(rootView, id);
            if (button9 == null) {
                break missingId;
            }
            id = R.id.btnX;
            AppCompatTextView buttonX = ViewBindings.findChildViewById(rootView, id);
            if (buttonX == null) {
                break missingId;
            }
            id = R.id.vEmpty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The root is cast only after all lookups pass, so a root of another type fails here
            // with ClassCastException rather than a missing-ID error.
            return new NumberPadBinding((ConstraintLayout) rootView, button0, button1, button2,
                    button3, button4, button5, button6, button7, button8, button9, buttonX, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
