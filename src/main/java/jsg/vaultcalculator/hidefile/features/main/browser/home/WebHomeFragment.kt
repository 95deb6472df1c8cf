package jsg.vaultcalculator.hidefile.features.main.browser.home

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BookmarkHistoryBinding
import app.garvania.hidefile.dialog.ActionDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.base.fragment.collectStateFlow
import dagger.hilt.android.AndroidEntryPoint
import delegates.autoCleared
import dramevik.photovideolocker.hidephotovideo.R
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

    fun removeBookMark(url: String) = viewModel.deleteBookmark(url)

    /** A long press shows the remove buttons on every bookmark. */
    fun onSelectMode() {
        bookmarkAdapter.setSelectMode(true)
        bookmarkAdapter.notifyDataSetChanged()
    }

    fun onRequestUrl(url: String) = openBookMark(url)
}
