package com.example.base.customviews.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import dramevik.photovideolocker.hidephotovideo.R

// The template views' names for the views of the native ad layouts (ui.nativead, databinding).
internal val ViewBinding.rootLayout: View get() = root.findViewById(R.id.constraintLayout)
internal val ViewBinding.primary: TextView get() = root.findViewById(R.id.mtvHeadline)
internal val ViewBinding.body: TextView get() = root.findViewById(R.id.advertiser)
internal val ViewBinding.advertiserText: TextView get() = root.findViewById(R.id.tvCta)
internal val ViewBinding.cardContainer: View get() = root.findViewById(R.id.ivMedia)
internal val ViewBinding.headlineText: View get() = root.findViewById(R.id.ad)
internal val ViewBinding.iconImage: ImageView get() = root.findViewById(R.id.tvMedia)
