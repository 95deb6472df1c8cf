package com.example.base.adapter

import androidx.viewbinding.ViewBinding

/** The row holder of [adapter.BaseListAdapter] under the name the list screens use. */
typealias DataBoundViewHolder<B> = adapter.BaseViewHolder<B>
