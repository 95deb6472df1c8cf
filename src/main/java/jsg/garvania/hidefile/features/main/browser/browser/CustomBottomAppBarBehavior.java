package jsg.garvania.hidefile.features.main.browser.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps a LinearLayout still on screen while its AppBarLayout dependency moves, by translating it
 * by the opposite amount.
 */
public class CustomBottomAppBarBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * -1 means the start position has not been recorded. A real top of -1 would be read again on
     * every change.
     */
    public int initialTop = -1;

    public CustomBottomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // This behavior should depend on the AppBarLayout
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // Save the initial top position of the AppBarLayout just once
        if (initialTop == -1) {
            initialTop = dependency.getTop();
        }

        // Calculate the translation Y for the child by subtracting the current position of the dependency's top
        float newTranslationY = -dependency.getTop() + initialTop;

        // Set the new translation Y for the child view
        child.setTranslationY(newTranslationY);

        // Returning true tells the CoordinatorLayout that the child's position changed.
        return true;
    }
}
