package jsg.garvania.hidefile.features.main.browser.browser

import androidx.fragment.app.activityViewModels
import com.example.base.BaseViewModel2
import com.example.base.fragment.BaseFragment
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel

/**
 * What the browser's pages (the web page, the download list) share over [BaseFragment]: the
 * activity's [BrowserViewModel] and the set-up steps they override, run in BaseFragment's order.
 */
abstract class BrowserPageFragment(layoutId: Int) : BaseFragment(layoutId) {
    open val browserViewModel: BrowserViewModel by activityViewModels()
    open val viewModel: BrowserViewModel get() = browserViewModel
    override val presenter: BaseViewModel2 get() = viewModel

    open val isAllowBack: Boolean get() = false
    open val isAllowForward: Boolean get() = false

    open fun setupWebView() {}
    open fun setupRecyclerView() {}
    open fun displayFirstData() {}
    open fun setupListeners() {}
    open fun setupClickListeners() {}
    open fun observeViewModels() {}
    open fun observeState() {}
    open fun onCleanup() {}
    open fun hasToolbar() = false
    open fun hasBottomBar() = false

    override fun setUpViews() {
        setupWebView()
        setupRecyclerView()
        displayFirstData()
    }

    override fun onViewReady() {
        setupListeners()
        setupClickListeners()
    }

    override fun observeFlows() {
        super.observeFlows()
        observeViewModels()
        observeState()
    }

    override fun onDestroyView() {
        onCleanup()
        super.onDestroyView()
    }
}
