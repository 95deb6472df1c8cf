/*
 * Binds a Google Mobile Ads NativeAd into an inflated card and restyles that card on request. The
 * card layout is inflated into this view on the first read of binding, which happens in
 * setNativeAd, applyStyles or destroyAd and never in the constructors. setNativeAd fills and
 * registers the asset views, then hands the ad to the NativeAdView. applyStyles changes only the
 * style fields that are set, and destroyAd releases the bound ad.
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
import ui.nativead.NativeAdCardAltBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class NativeSmallCtaTopTemplateView : BaseNativeTemplateView {
    private val bindingLazy = lazy { NativeAdCardAltBinding.inflate(LayoutInflater.from(context), this) }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Views are initialized in the binding
    }

    private val binding: NativeAdCardAltBinding
        get() = bindingLazy.value

    override fun setNativeAd(nativeAd: NativeAd) {
        // Asset views are assigned before the final setNativeAd call, so the advertiser text acts
        // as the call to action and primary acts as the headline.
        binding.nativeAdView.callToActionView = binding.advertiserText
        binding.nativeAdView.headlineView = binding.primary

        binding.primary.text = nativeAd.headline
        binding.advertiserText.text = nativeAd.callToAction

        // Hide icon if no icon is provided
        binding.iconImage.visibility = View.GONE
        // The icon is hidden first so a reused card keeps no old icon. When the ad has one, Glide
        // loads it with both caches off, sized to iconSize and with rounded corners.
        nativeAd.icon?.let { icon ->
            binding.iconImage.visibility = View.VISIBLE
            Glide.with(this).load(icon.drawable).skipMemoryCache(true)
                .override(resources.getDimensionPixelSize(DimenRes.iconSize)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            context.resources.getDimensionPixelSize(DimenRes.iconCornerRadius),
                        )
                    )
                ).into(binding.iconImage)
        }

        // Set body text if available
        binding.body.text = ""
        // The body is cleared and unregistered first, then registered again only when the ad has a
        // body.
        binding.nativeAdView.bodyView = null
        nativeAd.body?.let { body ->
            binding.body.text = body
            binding.nativeAdView.bodyView = binding.body
        }

        val extras = nativeAd.extras
        // A String under social_context fills primary if the headline left it blank, or else body
        // if that is blank. Example: headline "Shop" with no body puts the social context into
        // body, while bodyView stays null.
        if (extras.containsKey("social_context")) {
            val socialContext = extras.get("social_context")
            if (socialContext is String) {
                if (binding.primary.text.isBlank()) {
                    binding.primary.text = socialContext
                } else if (binding.body.text.isBlank()) {
                    binding.body.text = socialContext
                }
            }
        }

        binding.nativeAdView.setNativeAd(nativeAd)
    }

    override fun applyStyles(styles: AdViewStyle) {
        // Set background and colors
        styles.mainBackground?.let { drawable ->
            binding.rootLayout.background = drawable
            binding.primary.background = drawable
        }

        styles.subtitleTypeface?.let { binding.primary.typeface = it }
        styles.titleTypeface?.let { binding.advertiserText.typeface = it }

        styles.subtitleColor?.let { binding.primary.setTextColor(it) }
        styles.titleColor?.let { binding.advertiserText.setTextColor(it) }

        // Sizes of zero or less keep the layout's size. The value is read in scaled pixels, so 14f
        // means 14sp.
        if (styles.titleSize > 0) {
            binding.advertiserText.textSize = styles.titleSize
        }
        if (styles.subtitleSize > 0) {
            binding.primary.textSize = styles.subtitleSize
        }

        // title is a color string such as "#FF0000". Color.parseColor throws
        // IllegalArgumentException for an unknown one.
        styles.title?.let { strokeColor ->
            binding.cardContainer.backgroundTintList = ColorStateList.valueOf(Color.parseColor(strokeColor))
        }

        // The ad view's background must be a GradientDrawable, or the cast throws. The stroke
        // width comes from the strokeWidth dimension.
        styles.margin?.let { marginColor ->
            val background = binding.nativeAdView.background as GradientDrawable
            background.setStroke(resources.getDimensionPixelSize(DimenRes.strokeWidth), Color.parseColor(marginColor))
        }
        styles.padding?.let {
            binding.nativeAdView.setBackgroundResource(it)
        }
        styles.colorHex?.let {
            binding.headlineText.setBackgroundResource(it)
        }
        styles.backgroundDrawable?.let {
            binding.primary.background = it
        }

        invalidate()
        requestLayout()
    }

    override fun destroyAd() {
        binding.nativeAdView.destroy()
    }
}
