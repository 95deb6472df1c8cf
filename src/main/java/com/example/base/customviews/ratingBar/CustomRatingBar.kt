package com.example.base.customviews.ratingBar

import android.content.Context
import android.util.AttributeSet

/**
 * The star rating view the rating dialog's layout names.
 */
class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRatingBar(context, attrs)
