/*
 * Base screen for picking device files to hide: it lists them grouped by date, lets the user mark
 * them, and starts hiding them. Subclasses supply the layout manager, the picker intent, the file
 * type and callbacks for finished hides and item clicks. The item flag `isHidden` acts as the
 * selection mark, so headers, the select-all icon and the hide button all read and write that one
 * flag. The host view model scoped to the parent fragment supplies lists, filters and hide events.
 * `FileAddViewModel` holds the select-mode and album-list flags that drive the toolbar. Hide and
 * back actions go through the ads manager and finish in the `adEvents` collector.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMediaHeaderBinding
import utils.FilePathResolver
import com.example.ads.admob.AppOpenAdManager
import adapter.BaseViewHolder
import com.example.base.fragment.BaseFragment
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.base.fragment.repeatOnLifecycle
import delegates.autoCleared
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewutil.fadeVisibility
import app.viewutil.hide
import app.viewutil.refreshLayout
import clicks.setOnClick
import app.viewutil.show
import app.viewutil.showToast
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.LockAppLifecycle
import app.binding.FragmentFileAddBinding
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoType
import ads.ActionType
import ads.event.AdEvent
import ads.event.AdState
import kotlinx.coroutines.flow.combine
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.garvania.hidefile.features.main.hidefileflow.HideFileStatus
import garvania.hidefile.features.main.hidefileflow.fileadd.AlbumAdapter
import garvania.hidefile.features.main.hidefileflow.fileadd.FileAddViewModel
import app.vault.model.HeaderItem
import javax.inject.Inject
import media.album
import app.garvania.hidefile.features.main.hidefileflow.setSelectedFile
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.FilterByDateHiltFragment
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.CombineVisibilityFlag
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.SelectAllVisibilityCollector

abstract class BaseFileAddFragment : FilterByDateHiltFragment(R.layout.fragment_file_add) {
    override val binding by viewBinding(FragmentFileAddBinding::bind)

    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    /**
     * Scoped to the parent fragment, so this screen shares search results, filters and hide
     * progress with the parent's other children.
     */
    override val presenter: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Scoped to this fragment alone; its `selectMode` and `albumVisible` flags reset with the
     * fragment.
     */
    private val fileAddVM: FileAddViewModel by viewModels()

    private lateinit var albumAdapter: AlbumAdapter

    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun showFiles(file: List<HiddenFileItem>)
    abstract fun createPickerIntent(): Intent
    abstract fun onItemsChanged()
    abstract val fileType: FileType
    var listFileAdapter by autoCleared<FileAddByDateAdapter>()
    /**
     * Guards the hide button against repeated taps; it is set to false on the first tap and
     * nothing in this class sets it back to true.
     */
    private var backEnabled = true

    private fun updateTitleArrow(isOpen: Boolean) {
        val drawable = ContextCompat.getDrawable(
            requireContext(), if (isOpen) R.drawable.ic_all_arrow_up else R.drawable.ic_all_arrow_down
        )
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
            null, null, drawable, null
        )
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handlePickerResult
    )

    /**
     * Skip-lock is set for every result, including cancelled ones; everything after that runs only
     * on RESULT_OK.
     */
    private fun handlePickerResult(activityResult: ActivityResult) {
        lockAppLifecycle.setSkipLock(true)
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val clip: ClipData? = data?.clipData

            val selectedPaths = mutableListOf<String>()

            // A multi-select result carries its URIs in clipData; items whose URI the resolver
            // cannot turn into a path are dropped silently.
            if (clip != null) {
                for (itemIndex in 0 until clip.itemCount) {
                    FilePathResolver.getPath(requireContext(), clip.getItemAt(itemIndex).uri)
                        ?.let { path -> selectedPaths.add(path) }
                }
            }
            // A single pick arrives in `data.data`, and it is read as well as clipData, with no
            // de-duplication between the two.
            data?.data?.let { uri ->
                FilePathResolver.getPath(requireContext(), uri)?.let { path -> selectedPaths.add(path) }
            }
            fileAddVM.albumVisible.value = false
            // A false return means the paths could not be pinned and sorted, so only a toast is
            // shown; select mode is still turned on below.
            if (!presenter.pinAndSortByDate(selectedPaths.toList())) {
                requireContext().showToast(getString(R.string.album_message_select_fail))
            }
            fileAddVM.selectMode.value = true
            binding.fileList.refreshLayout(listFileAdapter)
        }
    }

    private fun getFirstVisiblePosition(): Int {
        val layoutManager = binding.fileList.layoutManager
        // A GridLayoutManager is also a LinearLayoutManager, so grid subclasses get real
        // positions; any other manager yields -1, which callers treat as "nothing visible".
        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            -1
        }
    }

    private fun getLastVisiblePosition(): Int {
        val layoutManager = binding.fileList.layoutManager
        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findLastVisibleItemPosition()
        } else {
            -1
        }
    }

    /**
     * An empty album name is shown as the SD card title, and the "all" label is passed through
     * unchanged.
     */
    private fun getDisplayAlbumName(album: String): String {
        return when {
            album.isEmpty() -> getString(R.string.album_title_sd_card)
            album == getString(R.string.all) -> getString(R.string.all)
            else -> album
        }
    }

    private fun setupFileList() {
        val adapter = FileAddByDateAdapter(appExecutors)

        // A plain click picks a single file for the presenter and lets the subclass react, without
        // touching the selection flags.
        adapter.onClickItem = { file ->
            presenter.setSelectedFile(file)
            onItemsChanged()
        }
        adapter.onSelectItem = { file ->
            updateHideButtonState()
            updateHeaderSelection(file)
        }
        // Toggles select mode from an item, then syncs that item's date header, because the item's
        // flag may have changed.
        adapter.onSelectMode = { file ->
            fileAddVM.selectMode.value = fileAddVM.selectMode.value.not()
            updateHeaderSelection(file)
        }
        // Copies a header's flag onto every non-header item with the same date. Only rows that
        // currently have a view holder are redrawn; the others pick the flag up when they are
        // bound.
        adapter.onHeaderSelected = { header ->
            val list = listFileAdapter.currentList
            list.forEachIndexed { index, item ->
                if (item.date == header.date && item !is HeaderItem) {
                    item.isHidden = header.isHidden
                    binding.fileList.findViewHolderForLayoutPosition(index)?.let { vh ->
                        listFileAdapter.updateSelectionIcon(item, vh as BaseViewHolder<*>)
                    }
                }
            }
            updateHideButtonState()
        }
        listFileAdapter = adapter

        binding.fileList.apply {
            setHasFixedSize(true)
            layoutManager = createLayoutManager()
            itemAnimator = null
            this.adapter = listFileAdapter
        }
    }

    private fun updateHideButtonState() {
        // True when at least one file is still unmarked, so the unchecked icon shows then; the
        // checked icon appears only when every file in `allFiles` is marked, or the list is empty.
        val isSelectedAll = presenter.allFiles.any { !it.isHidden }
        binding.selectAllButton.apply {
            setImageResource(
                if (isSelectedAll) R.drawable.ic_media_add_header_un_checked
                else R.drawable.ic_all_checked
            )
        }
        // Marked files are those with `isHidden` true; their count goes into the button label, for
        // example 3 marked gives the hide text followed by " (3)".
        val listIsHidden = presenter.allFiles.filter { it.isHidden }
        binding.hideButton.apply {
            isVisible = listIsHidden.isNotEmpty()
            text = getString(R.string.all_hide) + " (${listIsHidden.size})"
        }
        // While the hide button is visible, the list gets 70sdp of bottom padding so its last rows
        // can scroll out from under the button.
        val paddingBottom = if (listIsHidden.isNotEmpty()) {
            resources.getDimensionPixelSize(R.dimen._70sdp)
        } else {
            0
        }
        binding.fileList.setPadding(
            binding.fileList.paddingLeft,
            binding.fileList.paddingTop,
            binding.fileList.paddingRight,
            paddingBottom
        )

    }

    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        // Only the finger-up event is tested, so presses and moves still reach the EditText
        // normally.
        if (event.action != MotionEvent.ACTION_UP) return false

        val end = binding.searchInput.compoundPaddingEnd
        // Tests whether the tap falls in the end-drawable area: with a width of 600 and
        // compoundPaddingEnd of 80, any x of 520 or more clears the text. Returning true consumes
        // the tap.
        val hit = event.x >= binding.searchInput.width - end

        if (hit) {
            binding.searchInput.setText("")
            return true
        }

        return false
    }

    /**
     * Leaving select mode clears the mark on every search result, so the count and the icons start
     * empty next time.
     */
    private fun setSelectionMode(isSelection: Boolean) {
        // reset selection flags when leaving select mode
        if (!isSelection) {
            (presenter.searchResults.value ?: emptyList()).forEach { file -> (file as HiddenFileItem).isHidden = false }
        }
        updateHideButtonState()
        listFileAdapter.setSelectMode(isSelection)

        val firstPosition = getFirstVisiblePosition()
        val bufferItem = 3
        // Visible rows plus three more are refreshed; for first 10 and last 20 the loop covers
        // 10..23, and positions with no laid-out holder are skipped.
        val lastPosition = getLastVisiblePosition() + bufferItem

        // -1 means no position is known or the layout manager is not linear, so no holder is
        // refreshed.
        if (firstPosition == -1) return
        for (position in firstPosition..lastPosition) {
            val holder = binding.fileList.findViewHolderForLayoutPosition(position)
            if (holder != null) {
                listFileAdapter.refreshSelectionIcon(
                    holder as BaseViewHolder<*>,
                )
            }
        }
    }

    /**
     * A header counts as checked only when every non-header item with its date is marked; with no
     * such items, `all` returns true and the header is checked.
     */
    private fun updateHeaderSelection(file: HiddenFileItem) {
        val currentItems = listFileAdapter.currentList

        val headerItem = currentItems.firstOrNull {
            it.date == file.date && it is HeaderItem
        } ?: return

        val children = currentItems
            .filter {
                it.date == file.date && it !is HeaderItem
            }
        val allSelected = children.all { it.isHidden }
        headerItem.isHidden = allSelected
        // The header is rebound only if its row is on screen; the flag set just above still
        // applies when the row is bound later.
        val headerPosition = binding.fileList.findViewHolderForLayoutPosition(
            currentItems.indexOfFirst { it.date == file.date && it is HeaderItem }
        ) ?: return
        listFileAdapter.bindHeaderCheck(
            (headerPosition as BaseViewHolder<*>).binding as ItemMediaHeaderBinding,
            headerItem
        )
    }

    private fun refreshVisibleSelection() {
        updateHideButtonState()
        val visibleItemCount = 3
        val firstPosition = getFirstVisiblePosition()
        val lastPosition = getLastVisiblePosition() + visibleItemCount

        if (firstPosition == -1) return
        for (position in firstPosition..lastPosition) {
            val holder = binding.fileList.findViewHolderForLayoutPosition(position)
            if (holder != null) {
                listFileAdapter.refreshSelectionIcon(
                    holder as BaseViewHolder<*>,
                )
            }
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        collectStateFlow(presenter.searchResults) {
            // Null means results are not loaded yet, so the spinner stays; an empty list hides the
            // spinner and shows the empty text.
            if (it != null) {
                binding.loadingProgress.isGone = true
                binding.emptyVideoText.isVisible = it.isEmpty()
                // Only HiddenFileItem entries are submitted; the select button is shown only when
                // there are results.
                listFileAdapter.submitList(it.filterIsInstance<HiddenFileItem>())
                // Show the button if there are items, otherwise hide it
                binding.selectButton.isVisible = it.isNotEmpty()
                binding.fileList.refreshLayout(listFileAdapter)
            }
        }
        collectStateFlow(fileAddVM.selectMode) {
            // StateFlow collection also delivers the current value, so one of these events is
            // logged when the screen starts as well as on each toggle.
            if (fileType == PhotoType) {
                analyticsManager.logEvent("select_in_photo_add_action")
            } else {
                analyticsManager.logEvent("select_in_video_add_action")
            }
            binding.selectButton.text =
                requireContext().getString(if (it) R.string.all_cancel else R.string.all_select)
            binding.selectAllButton.isVisible = it
            setSelectionMode(it)
        }
        collectStateFlow(fileAddVM.albumVisible) {
            val listNotEmpty = presenter.searchResults.value ?: emptyList()
            // The select button is hidden while the album list is open, and also when there are no
            // results.
            binding.selectButton.isVisible = !it && listNotEmpty.isNotEmpty()
            binding.albumList.fadeVisibility(it, 200)
            updateTitleArrow(it)
        }
        repeatOnLifecycle {
            // Select-all visibility depends on both flags at once, so they are combined instead of
            // being set from either collector alone.
            combine(
                fileAddVM.selectMode,
                fileAddVM.albumVisible,
                CombineVisibilityFlag()
            ).collect(SelectAllVisibilityCollector(this@BaseFileAddFragment))
        }
        collectStateFlow(presenter.filterItems) { albumAdapter.setAlbums(it) }
        collectSharedFlow(presenter.reloadEvents) { event ->
            when (event) {
                is HideFileStatus.UpdateProgress -> {
                    // Progress is forwarded only when no single file is selected on the presenter.
                    if (presenter.selectedFile != null) return@collectSharedFlow
                    presenter.sendEvent(HideFileEvent.UpdateProgress(event.percent))
                }
                is HideFileStatus.HideListFileSuccess -> showFiles(event.listFileSelected)
                is HideFileStatus.Idle -> refreshVisibleSelection()
                else -> {}
            }
        }

        collectSharedFlow(adsManager.adStates) { state ->
            when (state) {
                is AdState.Sized -> {
                    // All branches act only on states tagged for this screen's anchored slot;
                    // states for other placements fall through unchanged.
                    if (state.actionType == ActionType.ANCHORED_LIST_FILE_ADD) {
                        binding.bannerNativeContainer.setAdSize(state.adType, state.bannerSize, state.templateSize)
                        binding.bannerNativeContainer.show()
                    }
                }

                is AdState.Hidden -> {
                    if (state.actionType == ActionType.ANCHORED_LIST_FILE_ADD) {
                        binding.bannerNativeContainer.hide()
                    }
                }

                is AdState.BannerLoaded -> {
                    if (state.actionType == ActionType.ANCHORED_LIST_FILE_ADD) {
                        binding.bannerNativeContainer.show()
                        binding.bannerNativeContainer.setAdView(state.adView)
                    }
                }
                is AdState.NativeLoaded -> {
                    if (state.actionType == ActionType.ANCHORED_LIST_FILE_ADD) {
                        binding.bannerNativeContainer.showNativeAd(state.nativeAd, state.nativeAdPlace)
                    }
                }

                else -> {}
            }
        }

        collectSharedFlow(adsManager.adEvents) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> {
                    when (event.action) {
                        // The hide flow shows the hiding dialog first, then hides the marked files
                        // into the current folder, whose id may be null.
                        ActionType.ACTION_HIDE_FILE_IN_LIST -> {
                            presenter.sendEvent(HideFileEvent.ShowProgressDialog(R.string.add_label_hiding))
                            presenter.hideFilesInFolder(presenter.currentFolder?.id)
                        }
                        // Back navigation actually happens here, once the ads manager emits the
                        // action started in handleBackPressed.
                        ActionType.ACTION_BACK_FROM_FILE_ADD -> {
                            presenter.navigateBack()
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Back first closes the album list, then leaves select mode, and only after both are closed
     * does it start the back action.
     */
    override fun handleBackPressed() {
        if (fileAddVM.albumVisible.value) {
            fileAddVM.albumVisible.value = false
            return
        }
        if (fileAddVM.selectMode.value) {
            fileAddVM.selectMode.value = false
            return
        }
        adsManager.triggerActionNow(requireActivity(), ActionType.ACTION_BACK_FROM_FILE_ADD)
    }

    override fun setUpViews() {
        // The search field starts hidden and nothing in this class shows it again.
        binding.searchInput.isGone = true
        // Setup adapters & lists
        setupFileList()
        albumAdapter = AlbumAdapter(
            {
                presenter.filterByFolderName(it.album)
                binding.titleText.text = getDisplayAlbumName(it.album)
                fileAddVM.albumVisible.value = false
            },
            {
                // The device-folder entry sets skip-lock and resets the app-open ad flag before
                // opening the system chooser; the result returns through handlePickerResult.
                lockAppLifecycle.setSkipLock(true)
                AppOpenAdManager.setAdShown(false)
                filePickerLauncher.launch(Intent.createChooser(createPickerIntent(), "pick file"))
                analyticsManager.logEvent("folder_into_device_action")
            }
        )
        binding.albumList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = albumAdapter
        }
    }

    /**
     * Preloads this screen's anchored ad, the hide-success anchored ad and both action ads
     * whenever the network comes back.
     */
    override fun onNetworkConnected() {
        adsManager.loadAnchored(requireActivity(), ActionType.ANCHORED_LIST_FILE_ADD)
        adsManager.triggerAction(requireActivity(), ActionType.ACTION_HIDE_FILE_IN_LIST)
        adsManager.triggerAction(requireActivity(), ActionType.ACTION_BACK_FROM_FILE_ADD)
        adsManager.loadAnchored(requireActivity(), ActionType.ANCHORED_HIDE_FILE_SUCCESS)
    }

    override fun onViewReady() {
        super.onViewReady()

        // An empty click handler makes the root consume taps, so they do not pass through to views
        // underneath.
        binding.root.setOnClick { }

        binding.backButton.setOnClick { handleBackPressed() }

        binding.titleText.setOnClick {
            fileAddVM.albumVisible.value = !fileAddVM.albumVisible.value
        }

        binding.selectButton.setOnClick {
            fileAddVM.selectMode.value = !fileAddVM.selectMode.value
        }

        binding.selectAllButton.setOnClick {
            // If any file is unmarked, every current list item, headers included, is marked;
            // otherwise every item is unmarked.
            val isSelectAll = presenter.allFiles.any { !it.isHidden }
            val currentItems = listFileAdapter.currentList
            currentItems.forEach { it.isHidden = isSelectAll }
            refreshVisibleSelection()
        }

        binding.hideButton.setOnClick {
            // Only the first tap starts the hide action; the actual hide runs in the `adEvents`
            // collector.
            if (backEnabled.not()) return@setOnClick
            backEnabled = false
            adsManager.triggerActionNow(requireActivity(), ActionType.ACTION_HIDE_FILE_IN_LIST)
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The clear icon appears only while there is text; 0 removes the end drawable.
                val drawResClear = if (editable != null && editable.isNotEmpty()) {
                    R.drawable.ic_other_file_clear_text
                } else 0
                binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_other_file_search, 0, drawResClear, 0
                )
                // The query is trimmed, so a query of only spaces is searched as an empty string.
                presenter.searchFiles(editable.toString().trim())
            }
        })
        binding.searchInput.setOnTouchListener(::onSearchTouch)
    }

    override fun onDestroyView() {
        // Resets the shared search and removes this screen's anchored ad before the view goes
        // away; the presenter outlives this view.
        presenter.resetSearch()
        adsManager.removeAnchored(ActionType.ANCHORED_LIST_FILE_ADD)
        super.onDestroyView()
    }
}
