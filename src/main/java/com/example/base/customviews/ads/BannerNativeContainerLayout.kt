/*
 * Hosts one ad slot that shows a placeholder animation until a banner AdView or a native template
 * replaces it. Construction reads the background colour and two style IDs from attributes and
 * starts the default animation. setAdSize then picks the animation, and for banners also the
 * background and padding. setAdView or showNativeAd clears the container and inserts the ad;
 * showNativeAd chooses a template from the place's size and styles it with the stored IDs.
 */
package com.example.base.customviews.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.example.base.AnimationRes
import com.example.base.ColorRes
import com.example.base.DefaultStyleRes
import com.example.base.DimenRes
import com.example.base.StyleableRes
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import adconfig.AdType
import adconfig.BannerSize
import adconfig.NativeAdPlace
import adconfig.NativeTemplateSize
import ui.nativead.BannerContainerBinding

class BannerNativeContainerLayout : FrameLayout {
    /**
     * Style resource IDs read from the template attributes; bindTemplate passes the secondary ID
     * as colorHex and the primary ID as padding.
     */
    private var primaryStyleResId: Int? = null
    private var secondaryStyleResId: Int? = null
    private var keepMinimumHeight = false
    /**
     * Inflates the container layout into this view on first access, which happens during
     * construction in applyAttributes.
     */
    private val bindingHolder: BannerContainerBinding by lazy {
        BannerContainerBinding.inflate(LayoutInflater.from(context), this)
    }

    val binding: BannerContainerBinding get() = bindingHolder

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * Run by every constructor: the background falls back to transparent and each style ID to its
     * DefaultStyleRes value when the attribute is absent.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Container attrs
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, StyleableRes.CONTAINER_ATTRS, 0, 0
        )
        try {
            val color = typedArray.getColor(
                StyleableRes.BACKGROUND_COLOR, context.getColor(android.R.color.transparent)
            )
            setBackgroundColor(color)
        } finally {
            typedArray.recycle()
        }

        // Template attrs
        val templateArray = context.theme.obtainStyledAttributes(
            attrs, StyleableRes.TEMPLATE_ATTRS, 0, 0
        )
        primaryStyleResId = templateArray.getResourceId(
            StyleableRes.PRIMARY_STYLE, DefaultStyleRes.PRIMARY
        )
        secondaryStyleResId = templateArray.getResourceId(
            StyleableRes.SECONDARY_STYLE, DefaultStyleRes.SECONDARY
        )
        templateArray.recycle()

        binding.animationView.setAnimation(AnimationRes.ANIM_BANNER)
        binding.animationView.playAnimation()
    }

    private fun bindTemplate(nativeAd: NativeAd, nativeAdPlace: NativeAdPlace) {
        // Through this style, the template tints its card with the place's title parsed as a
        // colour and strokes its border with the place's colorHex. The secondary ID becomes the
        // headline background resource and the primary ID the ad view background resource.
        val adViewStyle = AdViewStyle.AdViewStyleBuilder()
            .title(nativeAdPlace.title)
            .colorHex(secondaryStyleResId)
            .padding(primaryStyleResId)
            .margin(nativeAdPlace.colorHex)
            .build()

        val templateView: BaseNativeTemplateView = when (nativeAdPlace.templateSize) {
            NativeTemplateSize.Medium -> NativeMediumTemplateView(context)
            NativeTemplateSize.MediumCtaTop -> NativeMediumCtaTopTemplateView(context)
            NativeTemplateSize.MediumCtaRight -> NativeMediumCtaRightTemplateView(context)
            NativeTemplateSize.MediumCtaRightTop -> NativeMediumCtaRightTopTemplateView(context)
            NativeTemplateSize.Small -> NativeSmallTemplateView(context)
            NativeTemplateSize.SmallCtaTop -> NativeSmallCtaTopTemplateView(context)
            NativeTemplateSize.SmallCtaRight -> NativeSmallCtaRightTemplateView(context)
            NativeTemplateSize.SmallForPopup -> NativeSmallForPopupTemplateView(context)
            NativeTemplateSize.SmallLong -> NativeSmallLongTemplateView(context)
        }

        // The template is attached first; its own layout inflates during applyStyles, its first
        // binding access.
        addView(templateView)
        templateView.applyStyles(adViewStyle)
        templateView.setNativeAd(nativeAd)
    }

    /**
     * Only the first child is checked. When it is a template, its inner views go before
     * removeAllViews removes the template itself, which on a window also runs its detach cleanup.
     */
    private fun removeTemplateChildren() {
        if (childCount > 0) {
            val child = getChildAt(0)
            if (child is BaseNativeTemplateView) {
                child.removeAllViews()
            }
        }
    }

    fun setAdView(adView: AdView) {
        removeTemplateChildren()
        // This also removes the placeholder views inflated through binding, though binding keeps
        // referring to them.
        removeAllViews()
        (adView.parent as ViewGroup?)?.let { parent ->
            parent.endViewTransition(adView)
            // Ending the transition above and clearing layoutTransition make the removal
            // immediate. The AdView must lose its old parent before addView below, which otherwise
            // throws.
            parent.layoutTransition = null
            parent.removeView(adView)
        }
        setPaddingRelative(
            0, resources.getDimensionPixelSize(DimenRes.PADDING),
            0, resources.getDimensionPixelSize(DimenRes.PADDING)
        )
        this.addView(adView)
    }

    fun showNativeAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPlace) {
        removeTemplateChildren()
        removeAllViews()
        bindTemplate(nativeAd, nativeAdPlace)
    }

    /**
     * Ignores animate so removed children are dropped at once instead of lingering for a
     * transition.
     */
    override fun removeDetachedView(child: View?, animate: Boolean) {
        super.removeDetachedView(child, false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For adaptive banners, each height above MIN_HEIGHT becomes the minimum. For example,
        // with MIN_HEIGHT 50 px a 120 px layout sets minimumHeight 120, so a later wrap_content
        // measure of shorter content still gives 120.
        if (h > resources.getDimensionPixelSize(DimenRes.MIN_HEIGHT) && keepMinimumHeight) {
            minimumHeight = h
        }
    }

    /**
     * bannerSize counts only for Banner and nativeTemplateSize only for Native; any other type
     * gets ANIM_BANNER. For example, Native with SmallLong gives ANIM_SMALL. Only the Banner
     * branch changes background and padding.
     */
    fun setAdSize(adType: AdType, bannerSize: BannerSize, nativeTemplateSize: NativeTemplateSize) {
        val resId = if (adType == AdType.Banner) {
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.BANNER_BACKGROUND))
            setPaddingRelative(
                0, resources.getDimensionPixelSize(DimenRes.PADDING),
                0, resources.getDimensionPixelSize(DimenRes.PADDING)
            )
            when (bannerSize) {
                BannerSize.Adaptive -> {
                    this.keepMinimumHeight = true
                    AnimationRes.ANIM_BANNER
                }
                BannerSize.Fixed -> AnimationRes.ANIM_BANNER
                BannerSize.Medium -> AnimationRes.ANIM_MEDIUM
                BannerSize.Small -> AnimationRes.ANIM_MEDIUM
            }
        } else if (adType == AdType.Native) {
            when (nativeTemplateSize) {
                NativeTemplateSize.Medium -> AnimationRes.ANIM_MEDIUM
                NativeTemplateSize.MediumCtaRight -> AnimationRes.ANIM_MEDIUM_CTA_RIGHT
                NativeTemplateSize.MediumCtaRightTop -> AnimationRes.ANIM_MEDIUM_CTA_RIGHT_TOP
                NativeTemplateSize.MediumCtaTop -> AnimationRes.ANIM_MEDIUM_CTA_TOP
                NativeTemplateSize.Small -> AnimationRes.ANIM_SMALL
                NativeTemplateSize.SmallCtaTop -> AnimationRes.ANIM_SMALL_CTA_TOP
                NativeTemplateSize.SmallCtaRight -> AnimationRes.ANIM_SMALL_CTA_RIGHT
                NativeTemplateSize.SmallForPopup -> AnimationRes.ANIM_SMALL
                NativeTemplateSize.SmallLong -> AnimationRes.ANIM_SMALL
            }
        } else AnimationRes.ANIM_BANNER
        binding.animationView.setAnimation(resId)
        binding.animationView.playAnimation()
    }
}
