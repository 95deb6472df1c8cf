/*
 * Displays a Google Mobile Ads native ad in a small card layout without a media view. applyStyles
 * applies only the AdViewStyle values for the root, headline and call-to-action views, then
 * requests a redraw and a new layout pass. setNativeAd registers the headline and call-to-action
 * views, fills text and icon, registers the body only when the ad has one, and hands the ad to the
 * NativeAdView last. All methods share one lazily inflated binding, so the first call inflates the
 * layout, and destroyAd releases the ad through that NativeAdView.
 */
package com.example.base.customviews.ads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.base.DimenRes
import com.google.android.gms.ads.nativead.NativeAd
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ui.nativead.NativeAdCardBinding

class NativeSmallCtaRightTemplateView : BaseNativeTemplateView {

    /**
     * Inflated with this view as parent on first read.
     */
    private val bindingLazy by lazy {
        NativeAdCardBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding: NativeAdCardBinding
        get() = bindingLazy

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init(context) }

    private fun init(context: Context) {}


    override fun applyStyles(styles: AdViewStyle) {

        // Only rootLayout and primary take this drawable; backgroundDrawable, applied later,
        // replaces it on primary.
        styles.mainBackground?.let {
            binding.rootLayout.background = it
            binding.primary .background = it
        }
        // Button styles are not read in this layout; subtitle values style primary and title
        // values style advertiserText.
        styles.subtitleTypeface?.let { binding.primary.typeface = it }
        styles.titleTypeface?.let { binding.advertiserText.typeface = it }
        styles.subtitleColor?.let { binding.primary.setTextColor(it.toInt()) }
        styles.titleColor?.let { binding.advertiserText.setTextColor(it.toInt()) }
        // Applied as sp by TextView's float setter; zero or negative keeps the layout's size.
        styles.titleSize.takeIf { it > 0 }?.let { binding.advertiserText.textSize = it }
        styles.subtitleSize.takeIf { it > 0 }?.let { binding.primary.textSize = it }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse as a
        // colour.
        styles.title?.let {
            binding.cardContainer.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(it))
        }
        // The cast throws unless the background of nativeAdView is a GradientDrawable; the width
        // comes from stroke_width.
        styles.margin?.let {
            (binding.nativeAdView.background as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(DimenRes.stroke_width),
                Color.parseColor(it)
            )
        }
        // The value is used as a drawable resource id for the background of nativeAdView.
        styles.padding?.let { binding.nativeAdView.setBackgroundResource(it.toInt()) }
        styles.colorHex?.let { binding.headlineText.setBackgroundResource(it) }
        styles.backgroundDrawable?.let { binding.primary.background = it }

        // Style changes may alter measured size, so both a redraw and a layout pass are requested.
        invalidate()
        requestLayout()
    }


    /**
     * No media view is registered here, unlike the medium layouts; the ad is passed to
     * nativeAdView only after the text views are filled.
     */
    override fun setNativeAd(nativeAd: NativeAd) {
        binding.nativeAdView.callToActionView = binding.advertiserText
        binding.nativeAdView.headlineView = binding.primary

        binding.primary.text = nativeAd.headline
        binding.advertiserText.text = nativeAd.callToAction

        // Hidden before the check so a reused card does not keep an earlier ad's icon.
        binding.iconImage.visibility = View.GONE

        nativeAd.icon?.let { icon ->
            binding.iconImage.visibility = View.VISIBLE
            // Not cached in memory or on disk; without an explicit override, Glide sizes the icon
            // from the iconImage target and rounds its corners by corner_radius pixels.
            Glide.with(this).load(icon.drawable)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            context.resources.getDimensionPixelSize(DimenRes.corner_radius),
                        )
                    )
                )
                .into(binding.iconImage)
        }

        // Cleared and unregistered first, so the body view is registered only when this ad has a
        // body.
        binding.body.text = ""
        binding.nativeAdView.bodyView = null
        nativeAd.body?.let {
            binding.body.text = it
            binding.nativeAdView.bodyView = binding.body
        }

        // The social context fills the headline, or else the body, when that one is blank
        nativeAd.extras.let { extras ->
            if (extras.containsKey("social_context")) {
                // Example: with headline "" it fills the headline; with headline "Sale" and no
                // body, it fills body; a value that is not a String is skipped.
                val socialContext = extras.get("social_context")
                if (socialContext is String) {
                    if (binding.primary.text.isBlank()) {
                        binding.primary.text = socialContext
                    } else if (binding.body.text.isBlank()) {
                        binding.body.text = socialContext
                    }
                }
            }
        }
        // Runs last, after every asset view and its text are final.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * Releases the ad held by nativeAdView.
     */
    override fun destroyAd() {
        binding.nativeAdView.destroy()
    }
}
