/*
 * Shows the browser tabs in a two-column grid fed by the shared BrowserViewModel's tabsFlow. Each
 * emission is resubmitted to the adapter, and the grid then scrolls so the selected tab sits near
 * the vertical middle. Taps on a tab select it, its delete control closes it, the title bar adds a
 * new tab and the delete-all button closes all tabs, each by calling the view model. The binding,
 * presenter and screen type are supplied to the WebTabBaseFragment base through overrides.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.webtab

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.example.base.fragment.Screen
import com.example.base.fragment.collectStateFlow as collectFlow
import com.example.base.recyclerview.NpaGridLayoutManager
import app.ui.decoration.GridSpacingItemDecoration
import delegates.autoCleared
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.ListTabBinding as FragmentWebTabBinding
import jsg.garvania.hidefile.features.main.browser.webtab.WebTabAdapter
import jsg.garvania.hidefile.features.main.browser.webtab.WebTabBaseFragment
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import clicks.setOnClick

/**
 * List tabs of web
 * */
class WebTabFragment : WebTabBaseFragment(R.layout.list_tab) {

    private val tabType: Screen = Screen.WebTab
    override val binding: FragmentWebTabBinding by viewBinding(FragmentWebTabBinding::bind)

    /**
     * Taken from the host activity's store, so other fragments of that activity using
     * activityViewModels see the same tabs and selection.
     */
    private val viewModel: BrowserViewModel by activityViewModels()
    private var webTabAdapter: WebTabAdapter by autoCleared()
    private var layoutManager: NpaGridLayoutManager by autoCleared()

    private var editEnabled = false
    private var selectEnabled = false
    /**
     * The collector uses webTabAdapter and layoutManager, which are assigned in setUpViews, so
     * both must be set before the first emission arrives.
     */
    override fun observeFlows() {
        super.observeFlows()
        collectFlow(
            viewModel.tabsFlow,
        ) { tabs ->
            println("WEBTAB: CHECK GET LIST")
            webTabAdapter.submitList(tabs)
            val selectedIndex = tabs.indexOfFirst { it.isSelected }

            // Example: a 2000 px screen, a 100 px bar dimension and a 360 px item height give
            // (1900 − 360) / 2 = 770 px, so the selected item's top lands 770 px below the list's
            // top.
            val screenHeight = resources.displayMetrics.heightPixels
            val actualScreenHeight =
                screenHeight - resources.getDimensionPixelSize(R.dimen._50sdp)
            // Calculate an approximate item height (adjust as needed)
            val itemHeight = resources.getDimensionPixelSize(R.dimen._180sdp)
            // Calculate the offset so the selected item is roughly centered
            val rvOffset = (actualScreenHeight - itemHeight) / 2
            // Scroll to the selected position with the calculated offset
            layoutManager.scrollToPositionWithOffset(selectedIndex, rvOffset)
        }
    }

    /**
     * Exposes the activity-scoped view model to the base class under its presenter contract.
     */
    override val presenter: BrowserViewModel
        get() = viewModel

    override fun setUpViews() {
        webTabAdapter = WebTabAdapter(appExecutors).apply {
            // Stable ids let RecyclerView keep item views matched to tabs across submitted lists,
            // which requires the adapter to return a consistent id per tab.
            setHasStableIds(true)

            setOnItemClick {
                viewModel.selectTab(it)
            }
            setOnDeleteClick {
                viewModel.closeTab(it)
            }
        }
        // Kept in a field so the tab collector can call scrollToPositionWithOffset on it later.
        layoutManager = NpaGridLayoutManager(requireContext(), 2)
        binding.rvLisTab.apply {
            itemAnimator = DefaultItemAnimator()
            // The list's own size is declared not to depend on its contents, so adapter changes
            // skip a full relayout of the RecyclerView.
            setHasFixedSize(true)
            // Inside apply, a bare layoutManager names the RecyclerView's property, so the
            // fragment's field must be qualified explicitly.
            layoutManager = this@WebTabFragment.layoutManager

            // Adds spacing between grid cells from the _4sdp dimension, with the boolean argument
            // passed unchanged to GridSpacingItemDecoration.
            addItemDecoration(
                GridSpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen._4sdp),
                    false
                )
            )

            adapter = webTabAdapter
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.tvTitleBar.setOnClick { viewModel.addNewTab() }
        binding.btnDeleteAll.setOnClick { viewModel.closeAllTabs() }
    }

    /**
     * Reports this fragment as the WebTab screen to the base class.
     */
    override val screenType: Screen get() {
        return tabType
    }

    override fun isBackPressEnabled(): Boolean {
        return editEnabled
    }

    override fun isBottomPaddingEnabled(): Boolean {
        return selectEnabled
    }

    override fun applyBottomPadding() {
        super.applyBottomPadding()
    }
}
