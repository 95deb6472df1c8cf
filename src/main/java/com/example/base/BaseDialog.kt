package com.example.base

import androidx.annotation.LayoutRes

/**
 * Dialog inflated from [layoutRes], with the window rules of [BaseDialogFragment]. When the views
 * exist, [onViewReady] (by default [updateViews]) runs, then [bindButtons] (by default
 * [setupClickListeners]); [isDismissible] decides whether back or an outside tap closes it.
 */
abstract class BaseDialog(@LayoutRes layoutRes: Int) : BaseDialogFragment(layoutRes) {

    open fun updateViews() {}

    open fun setupClickListeners() {}

    open fun onViewReady() = updateViews()

    open fun bindButtons() = setupClickListeners()

    open fun isDismissible(): Boolean = true

    override fun setupContent() {
        isCancelable = isDismissible()
        onViewReady()
        bindButtons()
    }
}
