/*
 * Base for native ad templates: the container styles a subclass through applyStyles and fills it
 * through setNativeAd, and detaching from the window clears its views and calls destroyAd.
 */
package com.example.base.customviews.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

abstract class BaseNativeTemplateView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Abstract methods to be implemented by subclasses
    abstract fun applyStyles(styles: AdViewStyle)
    abstract fun setNativeAd(nativeAd: NativeAd)
    abstract fun destroyAd()
    
    /**
     * A NullPointerException from either call is swallowed, so detaching still completes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            removeAllViews()
            destroyAd()
        } catch (e: NullPointerException) {
            // Ignore NPE
        }
    }
}
