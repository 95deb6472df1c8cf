/*
 * Renders a native ad in the alternative medium layout from NativeAdMediaAltBinding, using
 * advertiserText as the call-to-action view and primary as the headline view. The container calls
 * applyStyles to restyle it, then setNativeAd to fill and bind it. destroyAd, run by the base
 * class on detach, destroys the NativeAdView. The layout inflates into this view on first binding
 * access.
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
import ui.nativead.NativeAdMediaAltBinding

@Suppress("unused")
class NativeMediumCtaRightTopTemplateView : BaseNativeTemplateView {
    private val binding: NativeAdMediaAltBinding by lazy {
        NativeAdMediaAltBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
    }

    /**
     * Null style fields and non-positive sizes leave the inflated values in place. Title styling
     * targets advertiserText, subtitle targets primary and button targets body.
     */
    override fun applyStyles(styles: AdViewStyle) {
        styles.mainBackground?.let { background ->
            binding.rootLayout.background = background
            binding.primary.background = background
            binding.body.background = background
        }
        styles.subtitleTypeface?.let { typeface ->
            binding.primary.typeface = typeface
        }
        styles.buttonTypeface?.let { typeface ->
            binding.body.typeface = typeface
        }
        styles.titleTypeface?.let { typeface ->
            binding.advertiserText.typeface = typeface
        }
        styles.subtitleColor?.let { color ->
            binding.primary.setTextColor(color)
        }
        styles.buttonColor?.let { color ->
            binding.body.setTextColor(color)
        }
        styles.titleColor?.let { color ->
            binding.advertiserText.setTextColor(color)
        }
        // For example, titleSize 14 sets advertiserText to 14 sp, while 0 keeps the layout size.
        styles.titleSize.takeIf { it > 0 }?.let { size ->
            binding.advertiserText.textSize = size
        }
        styles.subtitleSize.takeIf { it > 0 }?.let { size ->
            binding.primary.textSize = size
        }
        styles.buttonSize.takeIf { it > 0 }?.let { size ->
            binding.body.textSize = size
        }
        // title is parsed as a colour string, for example "#FFFFFF", to tint the card; an
        // unparsable value makes parseColor throw.
        styles.title?.let { backgroundColor ->
            binding.cardContainer.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        }
        // The cast needs a GradientDrawable background. The STROKE_WIDTH stroke goes onto the
        // background present before the padding step below.
        styles.margin?.let { strokeColor ->
            (binding.nativeAdView.background as GradientDrawable).setStroke(
                resources.getDimensionPixelSize(DimenRes.STROKE_WIDTH),
                Color.parseColor(strokeColor)
            )
        }
        // Both are resource IDs: padding sets the whole ad view's background and colorHex the
        // headline's.
        styles.padding?.let {
            binding.nativeAdView.setBackgroundResource(it)
        }
        styles.colorHex?.let {
            binding.headlineText.setBackgroundResource(it)
        }
        // Runs after mainBackground, so these drawables win on primary and body.
        styles.backgroundDrawable?.let { drawable ->
            binding.primary.background = drawable
        }
        styles.buttonBackground?.let { drawable ->
            binding.body.background = drawable
        }
        invalidate()
        requestLayout()
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // Set the call-to-action text view to be advertiser text
        binding.nativeAdView.callToActionView = binding.advertiserText
        // Set the headline text view to be the primary text
        binding.nativeAdView.headlineView = binding.primary
        binding.nativeAdView.mediaView = binding.mediaView
        binding.primary.text = nativeAd.headline
        binding.advertiserText.text = nativeAd.callToAction
        // The icon view starts hidden and is shown only when the ad supplies an icon.
        binding.iconImage.visibility = View.GONE

        nativeAd.icon?.let { icon ->
            binding.iconImage.visibility = View.VISIBLE
            val transform = RoundedCorners(
                context.resources.getDimensionPixelSize(DimenRes.ICON_RADIUS),
            )

            // Memory and disk caching are both off, and the transform rounds the corners by
            // ICON_RADIUS.
            Glide.with(this)
                .load(icon.drawable)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(transform))
                .into(binding.iconImage)
        }

        // Cleared first so an earlier ad's body never remains; bodyView is set only when a body
        // exists.
        binding.body.text = ""
        binding.nativeAdView.bodyView = null
        nativeAd.body?.let { body ->
            binding.body.text = body
            binding.nativeAdView.bodyView = binding.body
        }

        // Use the social context extra to fill an empty primary or body text
        nativeAd.extras.get("social_context")?.let { socialContext ->
            if (socialContext is String) {
                // The string fills primary if the headline is blank, otherwise body if that is
                // blank. When both have text it is not shown.
                if (binding.primary.text.isNullOrBlank()) {
                    binding.primary.text = socialContext
                } else if (binding.body.text.isNullOrBlank()) {
                    binding.body.text = socialContext
                }
            }
        }

        // Binding happens only after every asset view is assigned, so the ad view registers the
        // final views.
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * Touching binding here inflates the layout if it never was.
     */
    override fun destroyAd() {
        binding.nativeAdView.destroy()
    }
}
