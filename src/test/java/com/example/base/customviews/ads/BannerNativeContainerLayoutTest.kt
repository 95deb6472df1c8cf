package com.example.base.customviews.ads

import adconfig.NativeAdPlace
import adconfig.NativeTemplateSize
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.UninstallBinding
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import dramevik.photovideolocker.hidephotovideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerNativeContainerLayoutTest {
    /** The screen's container (from XML) takes a banner from wherever it was, then swaps it for a native template. */
    @Test
    fun containerShowsTheBannerThenTheNativeAd() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val container = UninstallBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false).layoutBannerNative
        val banner = AdView(context).also { FrameLayout(context).addView(it) }

        container.setAdView(banner)
        assertEquals(1, container.childCount)
        assertSame(banner, container.getChildAt(0))

        val ad = object : NativeAd() {
            override fun getHeadline() = "Headline"
            override fun getBody() = "Body"
            override fun getCallToAction() = "Open"
            override fun getIcon(): Image? = null
            override fun getExtras() = Bundle()
            override fun destroy() {}
        }
        container.showNativeAd(ad, NativeAdPlace("#FF00AA00", "#FF0000AA", NativeTemplateSize.Small))
        val template = container.getChildAt(0)
        assertTrue(template is NativeSmallTemplateView)
        assertEquals("Headline", template.findViewById<TextView>(R.id.mtvHeadline).text.toString())
        assertEquals("Open", template.findViewById<TextView>(R.id.tvCta).text.toString())
    }
}
