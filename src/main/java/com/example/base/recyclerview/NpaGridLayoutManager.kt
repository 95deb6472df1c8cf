package com.example.base.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid layout manager without predictive item animations. */
class NpaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
