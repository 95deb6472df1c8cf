/*
 * Shows the hidden "other" files and notes in a list, with search, a selection mode, share, unhide
 * and delete actions, an email-recovery banner, an anchored ad and a migration progress dialog.
 * OtherFileViewModel owns the data and exposes flows (items, loading, selectMode, selectable,
 * emptyState, events), which bindObservers collects and renders into listFileAdapter and the
 * toolbar. Clicks in bindClickListeners and adapter callbacks write back into the view model, and
 * action-ad results trigger the actual unhide or delete. The parent-scoped hostViewModel receives
 * progress and success events, and the activity-scoped MainSharedViewModel carries navigation and
 * email events. setupViews assigns listFileAdapter, which the collectors and click handlers read,
 * so it must run before them.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden

import ads.event.AdEvent
import ads.event.AdState
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.base.adapter.DataBoundViewHolder
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.base.fragment.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import dispatchers.mainDispatcher
import delegates.autoCleared
import common.WindowUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import intents.ShareIntentHelper
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.MigrationState as MigrationEvent
import app.binding.FileListBinding2 as FragmentOtherFileBinding
import app.garvania.hidefile.dialog.MediaAddOptionDialog as AddFileDialog
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import app.garvania.hidefile.dialog.ConfirmDialogFragment
import app.garvania.hidefile.dialog.MigrationProgressDialog
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.vaultcalculator.hidefile.domain.data.NoteType
import jsg.garvania.hidefile.domain.data.HiddenDocument as OtherFileModel
import jsg.garvania.hidefile.domain.data.OtherType
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.main.MainAction as MainNavigationEvent
import jsg.garvania.hidefile.features.main.MainSharedEvent
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.garvania.hidefile.features.main.hidefileflow.HideFileStatus as HideFileUiEvent
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenAdapter as ListFileAdapter
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.vault.model.NoteModel
import app.permission.PermissionHelper
import ads.ActionType
import app.logging.FileUriResolver
import app.logging.StoragePaths
import utils.ViewStyleHelper
import app.viewutil.fadeVisibility
import app.viewutil.hide
import app.viewutil.refreshRecycler
import clicks.setOnSafeClick
import app.viewutil.show
import app.viewutil.showKeyboard
import java.io.File
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.AddFileEnabledCombiner
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.AddFileVisibilityCollector
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.DelayedDismissCoroutine
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.DeleteFileInListAction
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.NoteAction
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileViewModel
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.SearchEnabledCombiner
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.SearchVisibilityCollector
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.SelectAllEnabledCombiner
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.SelectAllVisibilityCollector
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.SelectFileEnabledCombiner
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.SelectFileVisibilityCollector
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.UnhideFileAction
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.ViewEvent
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.showHiddenCloseIcon

@AndroidEntryPoint
class OtherFileFragment : Hilt_OtherFileFragment(R.layout.fragment_other_file) {

    /**
     * Bound to the fragment's view through the viewBinding delegate, so it is usable only while
     * the view exists.
     */
    override val binding: FragmentOtherFileBinding by viewBinding(FragmentOtherFileBinding::bind)

    /**
     * Scoped to the parent fragment, so every child screen under the same parent shares this
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    override val hostViewModel by viewModels<HideFileHostViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    override fun onPrepare() = Unit

    override val screenType = Screen.OtherFile

    /**
     * Scoped to this fragment, while mainSharedViewModel below is scoped to the activity and
     * shared with the activity's other screens.
     */
    private val otherFileViewModel by viewModels<OtherFileViewModel>()
    private val mainSharedViewModel by activityViewModels<MainSharedViewModel>()

    /**
     * Tied to the view lifecycle by autoCleared, so it is assigned in setupViews and must not be
     * read before that or after the view is destroyed.
     */
    private var listFileAdapter: ListFileAdapter by autoCleared()

    /**
     * Created on the first ViewEvent.Refresh and reused afterwards; while it is null, migration
     * progress events are ignored.
     */
    internal var progressDialog: MigrationProgressDialog? = null

    /**
     * Blocks a second open while the chooser for a file is up; cleared on tap in onItemClick and
     * set back in the openFileLauncher callback.
     */
    private var canOpenItem = true

    /**
     * Registered as a field so registration happens before the fragment is created, as the
     * Activity Result API requires. The callback runs whatever the result code is.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Once the share chooser returns, the copies handed out by shareFiles are removed
            // through the view model.
            otherFileViewModel.deleteSharedCopies()
        }

    // Register for activity result
    private val openFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            otherFileViewModel.deleteCurrentFile()
            // Item taps work again only once the viewer has returned, after the opened file has
            // been handed to deleteCurrentFile.
            canOpenItem = true
        }

    /**
     * Back while MainActivity has isOpeningFile set is consumed once by clearing the flag;
     * otherwise it goes to onSelectClick on the view model.
     */
    override fun onBackPressed() {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null && mainActivity.isOpeningFile) {
            mainActivity.isOpeningFile = false
            return
        }
        otherFileViewModel.onSelectClick()
    }

    /**
     * Swaps the back button and title for the search field and close button. Opening focuses the
     * field and shows the keyboard; closing clears the text, which fires the TextWatcher so the
     * list is filtered again with an empty query.
     */
    private fun toggleSearchBar(isSelect: Boolean) {
        binding.btnBack.visibility = if (isSelect) View.GONE else View.VISIBLE
        binding.tvTitleBar.visibility = if (isSelect) View.GONE else View.VISIBLE
        binding.edtSearch.visibility = if (isSelect) View.VISIBLE else View.GONE
        binding.btnCloseSearch.visibility = if (isSelect) View.VISIBLE else View.GONE
        if (isSelect) {
            binding.edtSearch.requestFocus()
            showKeyboard(binding.edtSearch)
        } else {
            binding.edtSearch.clearFocus()
            binding.edtSearch.text?.clear()
        }
    }

    /**
     * Yields RecyclerView.NO_POSITION when the layout manager is not a LinearLayoutManager, and
     * the manager itself yields it when no row is laid out.
     */
    private fun getFirstVisiblePosition(): Int =
        (binding.rvListOtherFile.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition()
            ?: RecyclerView.NO_POSITION

    private fun getLastVisiblePosition(): Int =
        (binding.rvListOtherFile.layoutManager as? LinearLayoutManager)
            ?.findLastVisibleItemPosition()
            ?: RecyclerView.NO_POSITION

    /**
     * Builds a two-line message: part1 is padded with leading spaces, and everything after the
     * newline (the part2 label) gets bold, color and underline spans.
     */
    private fun showEmailRecoveryHint() {
        val messageView = binding.includeEmailSetting.tvMessageEmailSetting
        val part1 = "       ".plus(getString(R.string.password_recovery_message_you_do_not_setting_email))
        val part2 = getString(R.string.password_recovery_label_setting_now)
        val full = "$part1\n$part2"
        val spannable = SpannableStringBuilder(full)
        // The spans start at part1.length + 1 to skip the newline; with part1 of length 30, the
        // newline sits at index 30 and the spans cover 31 up to full.length.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            part1.length + 1,
            full.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_button_auto_fill_mail
                )
            ),
            part1.length + 1,
            full.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            UnderlineSpan(),
            part1.length + 1,
            full.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        messageView.text = spannable
    }

    /**
     * Checks run in order and the first failing one hides the banner: a recovery email is already
     * set, the banner was closed (App flag), the list is empty, there are at most two items and
     * the banner was never shown, the app was opened fewer than two times since the last close, or
     * it was closed more than three times. Example: 5 items, no email, not closed,
     * openAppCountByCloseEmailSetting 2, closeInHiddenFileCount 3 gives true; with
     * closeInHiddenFileCount 4 it gives false.
     */
    private fun shouldShowEmailSetting(items: List<Any>): Boolean {
        if (appPreferences.emailRecoveryPassword.isNotEmpty()) return false
        if (App.isEmailSettingClosed()) return false
        if (items.isEmpty()) return false
        // Once the banner has been shown, isEmailSettingShowed is true (set in the items
        // collector), so lists of one or two items no longer hide it through this check.
        if (items.size <= 2 && !appPreferences.isEmailSettingShowed) {
            return false
        }
        if (appPreferences.openAppCountByCloseEmailSetting < 2) {
            return false
        }
        if (appPreferences.closeInHiddenFileCount > 3) {
            return false
        }
        return true
    }

    /**
     * Updates the action bar and label, then rebinds selection state on existing view holders
     * directly instead of notifying the adapter.
     */
    private fun setSelectionMode(enabled: Boolean) {
        fadeVisibility(binding.groupAction, enabled)
        binding.btnSelectFile.text = getString(if (enabled) R.string.all_cancel else R.string.all_select)

        listFileAdapter.selectionMode = enabled
        // Example: first visible 2 and last visible 7 give 7 - 2 + 4 = 9 passes, positions 2
        // through 10.
        val firstVisible = getFirstVisiblePosition()
        val lastVisible = getLastVisiblePosition()
        // An empty list or a non-linear layout manager leaves nothing to refresh.
        if (firstVisible == RecyclerView.NO_POSITION) return
        // Visible rows plus the three rows below the last visible one
        repeat(lastVisible - firstVisible + 4) { offset ->
            val position = firstVisible + offset
            // Positions with no laid-out holder return null and are skipped.
            binding.rvListOtherFile.findViewHolderForLayoutPosition(position)
                ?.let { listFileAdapter.updateSelectionState(it as DataBoundViewHolder<ViewBinding>) }
        }
    }

    /**
     * Share and unhide are enabled only when some item has isHidden set and none of those is a
     * note; delete needs only one item with isHidden set, notes included.
     */
    private fun updateActionButtons(isHide: Boolean, haveNote: Boolean) {
        ViewStyleHelper.setIconState(
            requireContext(),
            binding.btnShare,
            R.drawable.ic_other_file_share,
            R.drawable.ic_other_file_share_disable,
            isHide && !haveNote
        )

        ViewStyleHelper.setIconState(
            requireContext(),
            binding.btnUnHide,
            R.drawable.ic_all_eye,
            R.drawable.ic_all_eye_disable,
            isHide && !haveNote
        )

        ViewStyleHelper.setIconState(
            requireContext(),
            binding.btnDelete,
            R.drawable.ic_all_trash,
            R.drawable.ic_all_trash_disable,
            isHide
        )
    }

    /**
     * Each item's originalPath becomes a content URI through FileUriResolver, and the chooser goes
     * through shareLauncher so its callback can delete the shared copies afterwards.
     */
    private fun shareFiles(listFile: List<HiddenFileItem>) {
        val listUriData = listFile.map {
            FileUriResolver.getUriForFile(requireContext(), File(it.originalPath))
        }
        val shareIntent = ShareIntentHelper.createShareIntent(listUriData)
        shareLauncher.launch(Intent.createChooser(shareIntent, "Share with"))
    }

    /**
     * Each collector below is bound to the view lifecycle through the base helpers, and each reads
     * listFileAdapter or binding, so the view must be set up first.
     */
    override fun bindObservers() {
        super.bindObservers()

        collectStateFlow(otherFileViewModel.items) { items ->
            binding.includeEmailSetting.groupEmailSetting.isVisible = shouldShowEmailSetting(items)
            // Records that the banner was shown, which later relaxes the small-list check in
            // shouldShowEmailSetting.
            if (binding.includeEmailSetting.groupEmailSetting.isVisible) {
                appPreferences.isEmailSettingShowed = true
            }
            // Each element is cast to HiddenFileItem, so the items flow must hold only that type
            // or the cast throws.
            listFileAdapter.submitList(items.map { it as HiddenFileItem })
        }

        // While loading, the empty container is shown in place of the list.
        collectStateFlow(otherFileViewModel.loading) { isLoading ->
            binding.grContainerViewEmpty.isVisible = isLoading
            binding.rvListOtherFile.isVisible = !isLoading
        }

        // combine emits only after all three flows have emitted once, then again whenever any of
        // them changes; the combiner's result goes to the collector, which gets this fragment.
        repeatOnLifecycle {
            combine(
                otherFileViewModel.selectMode,
                otherFileViewModel.selectable,
                otherFileViewModel.loading,
                SelectAllEnabledCombiner()
            ).collect(SelectAllVisibilityCollector(this@OtherFileFragment))
        }

        repeatOnLifecycle {
            combine(
                otherFileViewModel.selectMode,
                otherFileViewModel.selectable,
                otherFileViewModel.loading,
                SearchEnabledCombiner()
            ).collect(SearchVisibilityCollector(this@OtherFileFragment))
        }

        // On entering selection mode, the action buttons are set from the view model's files: any
        // item with isHidden set enables delete, and a note among them disables share and unhide.
        collectStateFlow(otherFileViewModel.selectMode) { selectMode ->
            setSelectionMode(selectMode)
            if (selectMode) {
                val isHide = otherFileViewModel.files.any { it.isHidden }
                val haveNote = otherFileViewModel.files.any { it.isHidden && it.fileType == NoteType }
                updateActionButtons(isHide, haveNote)
            }
        }

        // The selectable flag drives the search bar, so the search buttons only write this flag
        // and the bar follows.
        collectStateFlow(otherFileViewModel.selectable) { isSearch ->
            toggleSearchBar(isSearch)
        }

        repeatOnLifecycle {
            otherFileViewModel.selectable.combine(
                otherFileViewModel.loading,
                SelectFileEnabledCombiner()
            ).collect(SelectFileVisibilityCollector(this@OtherFileFragment))
        }

        repeatOnLifecycle {
            otherFileViewModel.items.combine(
                otherFileViewModel.selectMode,
                AddFileEnabledCombiner()
            ).collect(AddFileVisibilityCollector(this@OtherFileFragment))
        }

        // One-shot events from the view model; each branch touches only the view or the host view
        // model.
        collectSharedFlow(otherFileViewModel.events) { event ->
            when (event) {
                is ViewEvent.UpdateProgress -> {
                    hostViewModel.sendEvent(HideFileEvent.UpdateProgress(event.percent))
                }

                is ViewEvent.ActionComplete -> {
                    // Clearing the text fires afterTextChanged, which filters with an empty query
                    // and restores the full list.
                    binding.edtSearch.setText("")
                }
                is ViewEvent.HideProgress -> {
                    binding.edtSearch.setText("")
                }

                is ViewEvent.ShareFile -> {
                    shareFiles(event.listFile)
                }

                is ViewEvent.OpenFile -> {

                    // launch returns at once, so the flag below is cleared while the chooser is
                    // still up; from then on, back goes to onSelectClick instead of being
                    // swallowed.
                    openFileLauncher.launch(
                        Intent.createChooser(
                            ShareIntentHelper.createOpenIntent(
                                requireContext(),
                                event.hiddenFileModel as OtherFileModel
                            ),
                            "Open with"
                        )
                    )
                    val mainActivity = activity as? MainActivity ?: return@collectSharedFlow
                    mainActivity.isOpeningFile = false
                }

                is ViewEvent.NoOp -> {
                    // Shows the back-to-home action ad; the ACTION_BACK_TO_HOME branch of the
                    // actionEvents collector then calls onBackToHome on the host.
                    onAdsEvent.showActionAd(requireActivity(), ActionType.ACTION_BACK_TO_HOME)
                }

                is ViewEvent.Refresh -> {
                    // A repeated Refresh resets the existing dialog to 0 instead of stacking a
                    // second one; the window keep-on call runs only when the dialog is first
                    // created.
                    binding.root.keepScreenOn = true
                    if (progressDialog != null) {
                        progressDialog?.run { setProgress(0) }
                    } else {
                        progressDialog = MigrationProgressDialog.create().also {
                            it.show(childFragmentManager, MigrationProgressDialog::class.java.name)
                        }
                        WindowUtils.keepScreenOn(requireActivity())
                    }
                }
            }
        }

        collectSharedFlow(hostViewModel.reloadInternal) { event ->
            when (event) {
                is HideFileUiEvent.HideListFileSuccess -> {
                    // Swaps in the newly hidden files, reports how many were hidden, and redraws
                    // the list.
                    otherFileViewModel.replaceFiles(event.listFileSelected)
                    showHideSuccessMessage(event.listFileSelected.size)
                    refreshRecycler(binding.rvListOtherFile, listFileAdapter)
                }
                else -> Unit
            }
        }

        collectSharedFlow(mainSharedViewModel.events) { event ->
            when (event) {
                is MainSharedEvent.EmailRecoverySaved -> binding.includeEmailSetting.groupEmailSetting.isVisible = false
                else -> Unit
            }
        }

        // Only the ANCHORED_LIST_FILE_HIDDEN placement is rendered here; states for any other
        // placement, including ANCHORED_LIST_FILE_ADD loaded in loadAds, return early.
        collectSharedFlow(onAdsEvent.bannerState) { event ->
            when (event) {
                is AdState.Sized -> {
                    if (event.actionType != ActionType.ANCHORED_LIST_FILE_HIDDEN) return@collectSharedFlow
                    binding.layoutBannerNative.setAdSize(
                        event.adType,
                        event.bannerSize,
                        event.templateSize
                    )
                    binding.layoutBannerNative.show()
                }
                is AdState.Hidden -> {
                    if (event.actionType != ActionType.ANCHORED_LIST_FILE_HIDDEN) return@collectSharedFlow
                    binding.layoutBannerNative.hide()
                }
                is AdState.BannerLoaded -> {
                    if (event.actionType != ActionType.ANCHORED_LIST_FILE_HIDDEN) return@collectSharedFlow
                    binding.layoutBannerNative.show()
                    binding.layoutBannerNative.setAdView(event.adView)
                }
                is AdState.NativeLoaded -> {
                    if (event.actionType != ActionType.ANCHORED_LIST_FILE_HIDDEN) return@collectSharedFlow
                    binding.layoutBannerNative.showNativeAd(event.nativeAd, event.nativeAdPlace)
                }
                else -> Unit
            }
        }

        // Reacts to action ads reported through actionEvents; unhide and delete first ask the host
        // to show a progress dialog with the matching label, then start the work in the view
        // model.
        collectSharedFlow(onAdsEvent.actionEvents) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> {
                    when (event.action) {
                        ActionType.ACTION_BACK_TO_HOME -> {
                            hostViewModel.onBackToHome()
                        }

                        ActionType.ACTION_UN_HIDE_FILE_IN_LIST -> {
                            hostViewModel.sendEvent(
                                HideFileEvent.ShowProgressDialog(
                                    R.string.hidden_label_un_hiding
                                )
                            )
                            otherFileViewModel.unhideSelected()
                        }

                        ActionType.ACTION_DELETE_FILE_IN_LIST -> {
                            hostViewModel.sendEvent(
                                HideFileEvent.ShowProgressDialog(
                                    R.string.hidden_label_deleting
                                )
                            )
                            otherFileViewModel.deleteSelected()
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }

        collectStateFlow(otherFileViewModel.emptyState) { isEmptyFoler ->
            binding.tvFileNotFound.isVisible = isEmptyFoler
        }
        // Note edits arrive through the companion's shared flow: a created note is added; an
        // edited note is updated and its row's text refreshed in place, then the whole list is
        // redrawn.
        collectSharedFlow(placeholderFlow) { event ->
            when (event) {
                is NoteAction.UpdateNote -> {
                    if (event.isCreate) {
                        otherFileViewModel.addFile(event.note)
                    } else {
                        otherFileViewModel.updateNote(event.note)
                        refreshItemSelection(event.note)
                    }
                    refreshRecycler(binding.rvListOtherFile, listFileAdapter)
                }
            }
        }

        // Progress updates reach the dialog only when it exists.
        collectSharedFlow(migrationManager.migrationState) { event ->
            if (event is MigrationEvent.Progress) {
                // With no dialog, the elvis returns early, so a progress of 100 without a dialog
                // schedules no dismissal.
                progressDialog?.setProgress(event.progress) ?: return@collectSharedFlow
                // At 100 the dialog is closed through DelayedDismissCoroutine launched on the main
                // dispatcher.
                if (event.progress == 100) {
                    lifecycleScope.launch(
                        mainDispatcher(),
                        block = DelayedDismissCoroutine(this@OtherFileFragment)
                    )
                }
            } else if (event is MigrationEvent.Idle) {
                // Once migration reports Idle, the file list is loaded again.
                otherFileViewModel.refreshFiles()
            }
        }

    }

    /**
     * Chooses the banner icon by whether the banner was ever tapped, then builds the adapter and
     * its callbacks and attaches it to the list.
     */
    override fun setupViews() {
        showEmailRecoveryHint()
        binding.includeEmailSetting.ivEmailSetting.setImageResource(
            if (appPreferences.isFirstClickEmailSettingInHiddenFile) {
                R.drawable.ic_hidden_close
            } else {
                R.drawable.ic_hidden_warning_email_setting
            }
        )
        val listAdapters = ListFileAdapter(appExecutors).apply {
            // Stable ids let refreshItemSelection find a row by item id.
            setHasStableIds(true)
            // The two checks are independent: an OtherType item opens only when no open is
            // pending, while a NoteType item always opens the note editor.
            onItemClick = { item ->
                if (item.fileType is OtherType && canOpenItem) {
                    canOpenItem = false
                    val mainActivity = activity as? MainActivity
                    mainActivity?.isOpeningFile = true
                    otherFileViewModel.openFile(item)
                }
                if (item.fileType is NoteType) {
                    // The note's content is passed as notePath, and isCreate false makes this an
                    // edit; the result returns through NoteAction.UpdateNote.
                    val dataModel = item as NoteModel
                    NoteAddActivity.start(
                        context = requireContext(),
                        noteId = dataModel.id,
                        notePath = dataModel.content,
                        isCreate = false
                    )
                }
            }
            // The select-all icon shows unchecked while any file lacks isHidden, otherwise
            // checked; the button states are computed from the adapter's current list.
            onSelectionToggle = {
                binding.btnSelectAll.setImageResource(
                    if (otherFileViewModel.files.any { !it.isHidden }) {
                        R.drawable.ic_media_add_header_un_checked
                    } else {
                        R.drawable.ic_all_checked
                    }
                )

                val haveNote = listFileAdapter.currentList.any { it.isHidden && it.fileType == NoteType }
                val isHide = listFileAdapter.currentList.any { it.isHidden }
                updateActionButtons(isHide, haveNote)
            }
            // A long press sets the select-all icon the same way, then turns on selection mode by
            // writing the flow directly, which the selectMode collector picks up.
            onItemLongClick = {
                binding.btnSelectAll.setImageResource(
                    if (otherFileViewModel.files.any { !it.isHidden }) {
                        R.drawable.ic_media_add_header_un_checked
                    } else {
                        R.drawable.ic_all_checked
                    }
                )
                otherFileViewModel.selectMode.value = true
            }
        }

        listFileAdapter = listAdapters
        binding.rvListOtherFile.apply {
            // Fixed size means adapter changes don't resize the RecyclerView itself; up to 50
            // off-screen rows are cached before recycling.
            setHasFixedSize(true)
            setItemViewCacheSize(50)
            itemAnimator = DefaultItemAnimator()
            adapter = listFileAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Loads both banner placements and preloads the three action ads used by the NoOp event and
     * the actionEvents collector.
     */
    override fun loadAds() {
        super.loadAds()
        onAdsEvent.loadBanner(requireActivity(), ActionType.ANCHORED_LIST_FILE_HIDDEN)
        onAdsEvent.loadBanner(requireActivity(), ActionType.ANCHORED_LIST_FILE_ADD)
        onAdsEvent.preloadActionAd(requireActivity(), ActionType.ACTION_UN_HIDE_FILE_IN_LIST)
        onAdsEvent.preloadActionAd(requireActivity(), ActionType.ACTION_DELETE_FILE_IN_LIST)
        onAdsEvent.preloadActionAd(requireActivity(), ActionType.ACTION_BACK_TO_HOME)
    }

    /**
     * All buttons use setOnSafeClick; each handler writes to the view model or shows a dialog, and
     * the collectors update the view.
     */
    override fun bindClickListeners() {
        binding.btnSelectFile.setOnSafeClick {
            otherFileViewModel.toggleSelectMode()
            // Reads the flow right after toggling, so the icon is reset to unchecked only when
            // selection mode has just turned on.
            if (otherFileViewModel.selectMode.value) {
                binding.btnSelectAll.setImageResource(R.drawable.ic_media_add_header_un_checked)
            }
        }
        binding.edtSearch.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The query is trimmed before filtering, so "  report " filters by "report".
                    otherFileViewModel.filter(s.toString().trim())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            }
        )
        binding.btnCloseSearch.setOnSafeClick {
            otherFileViewModel.selectable.value = false
        }
        binding.btnSearch.setOnSafeClick {
            otherFileViewModel.selectable.value = true
        }
        binding.includeEmailSetting.groupEmailSetting.setOnSafeClick {
            mainSharedViewModel.sendAction(MainNavigationEvent.OpenSetting(Screen.PasswordRecovery))
        }

        // The empty-state add button asks for storage permission first and opens the add dialog
        // only once it is granted; the toolbar add button below opens it with no such check.
        binding.btnAddFileEmpty.setOnSafeClick {
            if (!PermissionHelper.hasStoragePermission(requireContext())) {
                showPermissionDialog()
                return@setOnSafeClick
            }
            AddFileDialog()
                .show(childFragmentManager, AddFileDialog::class.java.name)
        }

        binding.btnAddFile.setOnSafeClick {
            AddFileDialog()
                .show(childFragmentManager, AddFileDialog::class.java.name)
        }
        binding.btnShare.setOnSafeClick {
            otherFileViewModel.exportSelected()
        }

        // Unhide waits for the confirm dialog; its onConfirm action receives this fragment.
        binding.btnUnHide.setOnSafeClick {
            ConfirmDialogFragment.create(getString(R.string.hidden_dialog_un_hide_message))
                .apply {
                    onConfirm = UnhideFileAction(this@OtherFileFragment)
                }
                .show(childFragmentManager, ConfirmDialogFragment::class.java.name)
        }

        binding.btnDelete.setOnSafeClick {
            ConfirmDeleteDialog.create(getString(R.string.hidden_message_delete_forever))
                .apply {
                    onConfirm = DeleteFileInListAction(this@OtherFileFragment)
                }
                .show(childFragmentManager, ConfirmDeleteDialog::class.simpleName)
        }

        binding.btnBack.setOnSafeClick {
            onBackPressed()
        }

        // The first tap sets the flag that switches the banner icon and enables the close button,
        // then opens password-recovery settings.
        binding.includeEmailSetting.groupEmailSetting.setOnSafeClick {
            if (!appPreferences.isFirstClickEmailSettingInHiddenFile) {
                appPreferences.isFirstClickEmailSettingInHiddenFile = true
            }
            lifecycleScope.launch { showHiddenCloseIcon() }
            mainSharedViewModel.sendAction(MainNavigationEvent.OpenSetting(Screen.PasswordRecovery))
        }

        // Close works only after the banner was tapped once. Closing bumps closeInHiddenFileCount
        // and zeroes openAppCountByCloseEmailSetting, so shouldShowEmailSetting needs two more app
        // opens, and a fourth close (count 4 > 3) hides it for good.
        binding.includeEmailSetting.btnClose.setOnSafeClick {
            if (!appPreferences.isFirstClickEmailSettingInHiddenFile) return@setOnSafeClick
            binding.includeEmailSetting.groupEmailSetting.isVisible = false
            App.setEmailSettingClosed(true)
            appPreferences.closeInHiddenFileCount = appPreferences.closeInHiddenFileCount + 1
            appPreferences.openAppCountByCloseEmailSetting = 0
        }

        // Toggles every file's isHidden flag together. Example: three files with one unset give
        // isSelectAll true, so selectAll is false: the icon turns checked, all three get isHidden
        // true, and isHide is true. If all three were already set, they are all cleared instead
        // and the icon turns unchecked.
        binding.btnSelectAll.setOnSafeClick {
            val isSelectAll = otherFileViewModel.files.any { !it.isHidden }
            val selectAll = !isSelectAll
            binding.btnSelectAll.setImageResource(
                if (selectAll) {
                    R.drawable.ic_media_add_header_un_checked
                } else {
                    R.drawable.ic_all_checked
                }
            )
            otherFileViewModel.files.forEach {
                it.isHidden = !selectAll
            }
            refreshVisibleSelection()
            val isHide = !selectAll
            val haveNote = otherFileViewModel.files.any { it.isHidden && (it.fileType is NoteType) }
            updateActionButtons(isHide, haveNote)
        }
    }

    /**
     * The row is looked up by item.id.hashCode() as a Long, so it is found only if that is the
     * stable id the adapter reports; a row that is not on screen is skipped.
     */
    private fun refreshItemSelection(item: HiddenFileItem) {
        val viewHolder =
            binding.rvListOtherFile.findViewHolderForItemId(item.id.hashCode().toLong()) ?: return
        listFileAdapter.updateTextFields(viewHolder as DataBoundViewHolder<ViewBinding>)
    }

    /**
     * Uses the same range as setSelectionMode: visible rows plus three more positions, skipping
     * positions without a holder.
     */
    private fun refreshVisibleSelection() {
        val firstVisible = getFirstVisiblePosition()
        val lastVisible = getLastVisiblePosition()
        if (firstVisible == RecyclerView.NO_POSITION) return
        repeat(lastVisible - firstVisible + 4) { offset ->
            val position = firstVisible + offset
            binding.rvListOtherFile.findViewHolderForLayoutPosition(position)
                ?.let { listFileAdapter.updateSelectionState(it as DataBoundViewHolder<ViewBinding>) }
        }
    }

    /**
     * The success text is formatted with the number of hidden items.
     */
    private fun showHideSuccessMessage(itemsSize: Int) {
        hostViewModel.sendEvent(
            HideFileEvent.OpenHideFileSuccess(getString(R.string.hidden_other_file_message_success, itemsSize))
        )
    }

    /**
     * When the locked data file is missing, the view model reloads and the host is sent Hide;
     * otherwise files load normally.
     */
    override fun loadFiles() {
        super.loadFiles()
        if (!StoragePaths.INSTANCE.lockedDataFile.exists()) {
            otherFileViewModel.reloadFiles()
            hostViewModel.sendEvent(HideFileEvent.Hide)
        } else {
            otherFileViewModel.loadFiles()
        }
    }

    /**
     * Frees this screen's anchored banner along with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onAdsEvent.destroyBanner(ActionType.ANCHORED_LIST_FILE_HIDDEN)
    }

    /**
     * Runs on every start, so a migration is checked each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        otherFileViewModel.checkInternalMigration()
    }
    companion object {
        /**
         * Class-level alias of NoteAction.updates, collected in bindObservers to pick up note
         * creations and edits from the note editor.
         */
        val placeholderFlow = NoteAction.updates
    }
}
