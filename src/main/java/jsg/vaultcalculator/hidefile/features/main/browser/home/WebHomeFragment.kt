package jsg.vaultcalculator.hidefile.features.main.browser.home

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BookmarkHistoryBinding
import app.garvania.hidefile.dialog.ActionDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.setOnClick
import com.example.base.fragment.collectStateFlow
import dagger.hilt.android.AndroidEntryPoint
import delegates.autoCleared
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.browser.BrowserAction
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import jsg.garvania.hidefile.features.main.browser.home.BaseHomeFragment
import jsg.garvania.hidefile.features.main.browser.home.HomeBookmarkAdapter
import model.BookmarkModel
import com.example.preference.AppPreferences
import javax.inject.Inject

/** The browser's home: the bookmarks grid, with a tile to add one. */
@AndroidEntryPoint
class WebHomeFragment : BaseHomeFragment(R.layout.bookmark_history) {

    override val binding: BookmarkHistoryBinding by viewBinding(BookmarkHistoryBinding::bind)
    private val viewModel: BrowserViewModel by activityViewModels()
    override val presenter get() = viewModel

    @Inject
    lateinit var appPreferences: AppPreferences
    private var bookmarkAdapter by autoCleared<HomeBookmarkAdapter>()

    override fun setUpViews() {
        bookmarkAdapter = HomeBookmarkAdapter(
            appExecutors, requireContext(),
            UrlRequestHandler(this), BookMarkAdder(this), BookMarkRemover(this), SelectModeHandler(this)
        )
        binding.listBookmark.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.listBookmark.adapter = bookmarkAdapter
        viewModel.loadBookmarks()
    }

    /** The bar opens what is typed (an address or a search), as the page's bar does; tabs and menu as on the page. */
    override fun onViewReady() {
        binding.searchBar.inputTextSearch.setOnEditorActionListener { input, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH && input.text.isNotBlank()).also { if (it) viewModel.searchContent(input.text.toString()) }
        }
        binding.bottomLayout.webTab.setOnClick { viewModel.updateTabPositions() }
        binding.bottomLayout.webMenu.setOnClick { anchor ->
            val menu = layoutInflater.inflate(R.layout.popup_browser_menu, null)
            val popup = PopupWindow(menu, WRAP_CONTENT, WRAP_CONTENT).apply { isOutsideTouchable = true }
            menu.findViewById<View>(R.id.btnDownload).setOnClickListener { popup.dismiss(); viewModel.dispatch(BrowserAction.Download) }
            menu.findViewById<View>(R.id.btnHistory).setOnClickListener { popup.dismiss(); viewModel.dispatch(BrowserAction.History) }
            popup.showAsDropDown(anchor)
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        collectStateFlow(viewModel.bookmarksFlow) { bookmarks ->
            // The adapter shows its last row as the add-bookmark tile.
            bookmarkAdapter.submitList(bookmarks.orEmpty() + BookmarkModel("", "", null))
        }
    }

    /** Asks for a title and an address; OK is enabled only when both are filled. */
    fun addBookMark() {
        val dialog = ActionDialog()
        dialog.listener = {
            viewModel.saveBookmark(dialog.getUrlText(), dialog.getTitleText(), null)
        }
        dialog.show(childFragmentManager, ActionDialog::class.java.name)
    }

    fun openBookMark(url: String) = viewModel.openUrl(url)

    /** Removing a bookmark ends the remove mode, so a tap opens a bookmark again. */
    fun removeBookMark(url: String) {
        viewModel.deleteBookmark(url)
        onSelectMode(false)
    }

    /** A long press shows the remove buttons on every bookmark. */
    fun onSelectMode(on: Boolean = true) {
        bookmarkAdapter.setSelectMode(on)
        bookmarkAdapter.notifyDataSetChanged()
    }

    fun onRequestUrl(url: String) = openBookMark(url)
}
