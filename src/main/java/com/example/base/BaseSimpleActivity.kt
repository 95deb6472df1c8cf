package com.example.base

import android.os.Bundle
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import systemui.hideSystemBars

/**
 * Base of the activities that set up their own views and injected members. A screen may turn off
 * the back key, ask for full screen (system bars hidden while it has focus), or say it shows a
 * banner ad.
 */
abstract class BaseSimpleActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    open val isFullScreen: Boolean = false

    open val isBannerEnabled: Boolean = false

    open fun isBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isBackEnabled()) {
            onBackPressedDispatcher.addCallback(this) {}
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && isFullScreen) hideSystemBars(this)
    }
}
