package com.example.base

import androidx.annotation.LayoutRes

/** Dialog base of the message and confirm dialogs: [bindData] fills the views, [setupListeners] wires the buttons. */
abstract class BaseHideFileFragment(@LayoutRes layoutRes: Int) : BaseDialog(layoutRes) {

    abstract fun bindData()

    abstract fun setupListeners()

    override fun updateViews() = bindData()

    override fun setupClickListeners() = setupListeners()
}
