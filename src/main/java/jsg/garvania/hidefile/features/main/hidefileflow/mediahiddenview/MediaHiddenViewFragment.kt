/*
 * Shows hidden media files in a horizontal pager and lets the user share, move, unhide or delete
 * the file on the current page. Subclasses supply the views, the file type and the share intent,
 * while this class builds the pager in setUpViews, wires buttons in setUpListeners and reacts to
 * navigation events, folder updates and ad events in observeFlows. The viewModel's pendingFile is
 * the shared state: the page callback sets it, setupPager reads it to choose the start page, and
 * every move, unhide, delete, video and restore call acts on it. Within this class, moveFile,
 * unhideFiles and deleteSelectedFiles are called only from the handler for adsManager's
 * NavigationEventAction.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import ads.ActionType
import ads.event.AdEvent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager2.widget.ViewPager2
import com.example.base.fragment.BaseFragment
import com.example.base.fragment.collectSharedFlow
import com.example.preference.AppPreferences
import app.logging.FileUriResolver
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.LockAppLifecycle
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import app.garvania.hidefile.dialog.ConfirmDialogFragment
import app.garvania.hidefile.dialog.InputDialogFragment
import app.garvania.hidefile.dialog.MessageDialog
import app.garvania.hidefile.dialog.MoveFileSheet as MoveBottomSheet
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.main.MainEvent
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import app.garvania.hidefile.features.main.hidefileflow.FolderAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.isNetworkAvailable
import systembars.getNavBarHeight
import app.viewutil.setNavigationBarColor as setNavBarColor
import app.viewutil.setStatusBarColor
import systembars.setSystemBarsVisible
import app.viewutil.animateBottomVisibility
import app.viewutil.animateTopVisibility
import app.viewutil.hasNavigationBar
import clicks.setOnSingleClickListener
import java.io.File
import javax.inject.Inject
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenAdapter as PhotoViewPagerAdapter

/**
 * Abstract base for the media viewers; layoutId is passed unchanged to BaseFragment.
 */
abstract class MediaHiddenViewFragment(
    layoutId: Int
) : BaseFragment(layoutId) {

    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var backupFileLifecycle: BackupFileLifecycle

    /**
     * Holds the id from selectedFolder; while it is null, the move ad event does nothing.
     */
    internal var pendingPosition: Int? = null

    /**
     * Written only through setFullscreen; its value when setUpViews runs is what the adapter
     * receives.
     */
    var fullscreen: Boolean = true
        private set

    /**
     * Backs isBottomPaddingEnabled; hideOverlay resets it to false.
     */
    private var overlayShown = false

    /**
     * Kept so folder lists from folderActions can reach the open sheet; each move tap replaces it
     * with a new sheet.
     */
    var moveBottomSheet: MoveBottomSheet? = null
    protected lateinit var photoViewPagerAdapter: PhotoViewPagerAdapter

    /**
     * Used only in onDestroyView to ask for the email-setting screen.
     */
    private val sharedViewModel: MainSharedViewModel by createViewModelLazy(
        MainSharedViewModel::class,
        ViewModelStoreProvider(this),
        CreationExtrasProvider(null, this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Dialog references let onConfigurationChanged dismiss the open unhide and delete dialogs, and
     * let the folder dialog's confirm callback read its own typed text.
     */
    private var folderDialog: InputDialogFragment? = null
    private var unhideDialog: ConfirmDialogFragment? = null
    private var deleteDialog: ConfirmDeleteDialog? = null

    /**
     * Casts presenter on each access, so a presenter of any other type throws ClassCastException
     * at the first use.
     */
    private val viewModel: HideFileHostViewModel
        get() = presenter as HideFileHostViewModel

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created; the result is handled the same whatever code the chooser returns.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onMoveResult(it)
        }

    /**
     * Lazy because requireActivity throws before the fragment is attached; the first access is in
     * setUpViews.
     */
    private val insetsController by lazy {
        WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView.findViewById(android.R.id.content)
        )
    }

    /**
     * Views and type supplied by the subclass; fileType picks the share analytics name, the back
     * behaviour and the type of any new folder.
     */
    abstract val backButton: AppCompatImageView
    abstract val viewPager: ViewPager2
    abstract val deleteButton: AppCompatTextView
    abstract val moveButton: AppCompatTextView
    abstract val fileType: FileType
    abstract val contentView: ConstraintLayout
    abstract val topBar: ConstraintLayout
    abstract val confirmButton: AppCompatImageView
    abstract val unhideButton: AppCompatTextView

    override fun observeFlows() {
        super.observeFlows()

        // Start and Confirm both send Cancel for the progress UI; Confirm also shows the
        // move-failure message, only when the host activity is a MainActivity.
        collectSharedFlow(viewModel.navigationEvents) { action ->
            when (action) {
                is HideFileAction.Start -> {
                    viewModel.sendEvent(HideFileEvent.Cancel)
                }

                is HideFileAction.UpdateProgress -> {
                    viewModel.sendEvent(HideFileEvent.UpdateProgress(action.percent))
                }

                is HideFileAction.Cancel -> {
                    // Launched in the fragment's lifecycleScope with a block built from this
                    // fragment.
                    lifecycleScope.launch(block = HideAfterDelayFirst(this@MediaHiddenViewFragment))
                }

                is HideFileAction.Delete -> {
                    // Delete is followed by the delayed move-success message.
                    notifyMoveSuccess()
                }

                is HideFileAction.Confirm -> {
                    viewModel.sendEvent(HideFileEvent.Cancel)
                    (activity as? MainActivity)?.showMessage(getString(R.string.folder_message_move_fail))
                }

                is HideFileAction.Done -> {
                    lifecycleScope.launch(block = HideAfterDelaySecond(this@MediaHiddenViewFragment))
                }

                is HideFileAction.ShareFile -> {
                    // The analytics name follows fileType, so a PhotoType share logs
                    // "share_photo_action" and any type other than photo or video logs the third
                    // name.
                    analyticsManager.logEvent(
                        when (fileType) {
                            PhotoType -> "share_photo_action"
                            VideoType -> "share_video_action"
                            else -> "share_other_file_action"
                        }
                    )
                    shareFile(
                        action.hiddenFileModel.originalPath
                    )
                }

                else -> Unit
            }
        }

        collectSharedFlow(viewModel.folderActions) { action ->
            when (action) {
                is FolderAction.UpdateListFolderFromMove -> {
                    // A sheet that exists but is not added is skipped; with no sheet the check
                    // passes and the safe call does nothing.
                    if (moveBottomSheet?.isAdded == false) return@collectSharedFlow
                    // Reversed to match the order used when the sheet was first filled from
                    // viewModel.folders.
                    moveBottomSheet?.updateFolders(action.listFolder.reversed().toMutableList())
                }

                else -> Unit
            }
        }

        collectSharedFlow(adsManager.events) { event ->
            if (event is AdEvent.NavigationEventAction){
                when (event.action) {
                    ActionType.ACTION_MOVE_FILE_IN_VIEW -> {
                        // The move runs only after the move ad finishes and emits its event.
                        pendingPosition?.let { moveFile(it) }
                    }

                    ActionType.ACTION_UN_HIDE_FILE_IN_VIEW -> {
                        // The progress dialog is sent before the pendingFile lookup, then a
                        // one-item list goes to the viewModel.
                        viewModel.sendEvent(HideFileEvent.ShowProgressDialog(R.string.hidden_label_un_hiding))
                        viewModel.pendingFile?.let { file ->
                            viewModel.unhideFiles(listOf(file))
                        }
                    }

                    ActionType.ACTION_DELETE_FILE_IN_VIEW -> {
                        viewModel.sendEvent(HideFileEvent.ShowProgressDialog(R.string.hidden_label_deleting))
                        viewModel.pendingFile?.let { file ->
                            viewModel.deleteSelectedFiles(listOf(file))
                        }
                    }

                    ActionType.ACTION_BACK_FROM_FILE_HIDDEN_VIEW -> {
                        viewModel.onBack()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Restores portrait orientation and visible bars before leaving; photos leave at once, while
     * other types show the back ad first and leave when ACTION_BACK_FROM_FILE_HIDDEN_VIEW arrives
     * in observeFlows.
     */
    override fun handleBackPressed() {
        lockPortrait()
        setFullscreen(true)
        if (fileType == PhotoType) {
            viewModel.onBack()
        } else {
            adsManager.showAction(
                requireActivity(),
                ActionType.ACTION_BACK_FROM_FILE_HIDDEN_VIEW
            )
        }

    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Rebuilds the same list as setUpViews, so page indexes match the adapter: with files
            // [a, b, c], the pager shows [c, b, a] and selecting page 0 makes c the pendingFile.
            val files = (if (viewModel.currentFileOrNull != null)
                viewModel.hiddenFiles.value
            else
                viewModel.files.value)?.toList()?.reversed() ?: emptyList()

            // Guards against a list that has shrunk since the adapter was built; an out-of-range
            // page leaves pendingFile unchanged.
            if (viewPager.currentItem < files.size) {
                viewModel.pendingFile = files[viewPager.currentItem]
            }
        }
    }

    override fun setUpViews() {

        // Bottom padding equals the navigation bar height on devices that have one, else 0.
        contentView.setPadding(
            0,
            0,
            0,
            if (requireContext().hasNavigationBar()) getNavBarHeight() else 0
        )
        moveButton.isVisible = viewModel.isFeatureEnabled()

        requireActivity().setStatusBarColor(R.color.transparent)
        requireActivity().setNavBarColor(R.color.color1B1B1B)

        // Set false for the dark viewer; onDestroyView sets it back to true.
        insetsController.isAppearanceLightStatusBars = false

        // Uses hiddenFiles when a current file exists, otherwise files, reversed; a missing value
        // gives an empty list.
        val files = (if (viewModel.currentFileOrNull != null)
            viewModel.hiddenFiles.value
        else
            viewModel.files.value)?.toList()?.reversed() ?: emptyList()

        // toList makes a snapshot, so later changes to the viewModel lists do not reach this
        // adapter.
        photoViewPagerAdapter =
            PhotoViewPagerAdapter(
                fullscreen,
                files,
                ToggleSystemUiRef(this),
                ClickItemRef(this),
                ExitViewRef(this),
            )
        setupPager(photoViewPagerAdapter)
    }

    override fun onViewReady() {
        super.onViewReady()
        // All four ad actions are preloaded once the view is ready, before any button can trigger
        // them.
        adsManager.preloadAction(
            requireActivity(),
            ActionType.ACTION_MOVE_FILE_IN_VIEW
        )
        adsManager.preloadAction(
            requireActivity(),
            ActionType.ACTION_UN_HIDE_FILE_IN_VIEW
        )
        adsManager.preloadAction(
            requireActivity(),
            ActionType.ACTION_DELETE_FILE_IN_VIEW
        )
        adsManager.preloadAction(
            requireActivity(),
            ActionType.ACTION_BACK_FROM_FILE_HIDDEN_VIEW
        )
    }

    override fun setUpListeners() {
        super.setUpListeners()

        backButton.setOnSingleClickListener {
            handleBackPressed()
        }
        moveButton.setOnSingleClickListener {
            // The sheet gets copied folders in reversed order in a new mutable list, or an empty
            // list when folders has no value.
            val folders = viewModel.folders.value?.map { it.copy() }?.reversed()?.toMutableList() ?: mutableListOf()
            moveBottomSheet = MoveBottomSheet.newInstance(folders)
            // Callbacks are set before show so they are in place when the sheet first appears.
            moveBottomSheet?.onCreateFolder = CreateFolderRef(this)
            moveBottomSheet?.onMoveToFolder = MoveFileAction(this)
            moveBottomSheet?.show(childFragmentManager, "MoveFileBottomSheet")
        }
        unhideButton.setOnSingleClickListener {
            // The drive message is chosen only when backup is enabled and the network is
            // available; enabled but offline, or disabled, gives the plain message.
            val messageDialog = getString(
                if (backupFileLifecycle.isEnabled()) {
                    if (requireContext().isNetworkAvailable()) {
                        R.string.hidden_dialog_un_hide_message_and_drive_data
                    } else {
                        R.string.hidden_dialog_un_hide_message
                    }
                } else{
                    R.string.hidden_dialog_un_hide_message
                }
            )
            // A new dialog is created each tap; the reference is kept for dismissal on
            // configuration change.
            unhideDialog = ConfirmDialogFragment.create(messageDialog)
            unhideDialog?.setOnConfirm(UnhideFileAction(this))
            unhideDialog?.show(childFragmentManager, ConfirmDialogFragment::class.java.name)
        }

        deleteButton.setOnSingleClickListener {
            // Same rule as unhide: only backup enabled plus network gives the drive-data variant.
            val messageDialog = getString(
                if (backupFileLifecycle.isEnabled()) {
                    if (requireContext().isNetworkAvailable()) {
                        R.string.hidden_message_delete_forever_and_drive_data
                    } else {
                        R.string.hidden_message_delete_forever
                    }
                } else{
                    R.string.hidden_message_delete_forever
                }
            )
            deleteDialog = ConfirmDeleteDialog.createDefault(messageDialog)
            deleteDialog?.setOnConfirm(DeleteFileAction(this))
            deleteDialog?.show(childFragmentManager, "ConfirmDeleteDialog")
        }

        confirmButton.setOnSingleClickListener {
            // Disabled to block repeat taps; in this class only onMoveResult enables it again.
            confirmButton.isEnabled = false
            viewModel.pendingFile?.let { file ->
                viewModel.confirmMove(file)
            }
        }
    }

    /**
     * The dialog is given viewModel.folders, or an empty list when it has no value.
     */
    internal fun showDialogCreateFolder(folders: List<*>) {
        folderDialog = InputDialogFragment.create(
            getString(R.string.folder_button_add),
            null,
            viewModel.folders.value ?: mutableListOf()
        )
        folderDialog?.setOnConfirm {
            // A null text becomes an empty string; the new folder takes this viewer's fileType.
            viewModel.addFolder(
                fileType,
                folderDialog?.currentText.orEmpty(),
                true
            )
        }
        folderDialog?.show(childFragmentManager, InputDialogFragment::class.java.name)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only the delete and unhide dialogs are dismissed here; the folder dialog and move sheet
        // stay.
        deleteDialog?.dismiss()
        unhideDialog?.dismiss()
    }

    override fun onDestroyView() {
        // Clearing pendingFile makes the next viewer start from its own selection instead of this
        // file.
        viewModel.pendingFile = null
        requireActivity().setNavBarColor(R.color.transparent)
        insetsController.isAppearanceLightStatusBars = true
        // The email-setting event is sent only when intro is not shown, the user is not premium,
        // the first-click flag is set and the network is available.
        if (!appPreferences.isShowedIntro() &&
            !App.isPremium() &&
            appPreferences.isFirstClickEmailSettingInHiddenFile() &&
            requireContext().isNetworkAvailable()
        ) {
            sharedViewModel.sendEvent(MainEvent.ShowEmailSetting)
        }
        // The cleanup above runs before super.onDestroyView.
        super.onDestroyView()
    }

    override fun onPause() {
        // The callback is registered only while resumed, so page changes in other states do not
        // update pendingFile.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onPause()
    }

    override fun onResume() {
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        super.onResume()
    }

    override fun isBottomPaddingEnabled(): Boolean
        = overlayShown

    /**
     * Empty here; onExitView calls it with each zoom report.
     */
    open fun onSlideOffset(slideOffset: Float) {
    }

    /**
     * Runs when the share chooser returns: re-enables confirm and restores the pendingFile, if
     * any.
     */
    private fun onMoveResult(result: ActivityResult) {
        confirmButton.isEnabled = true
        viewModel.pendingFile?.let { file ->
            viewModel.restoreFile(file)
        }
    }

    open fun lockPortrait() {
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * offset carries the folder id from pendingPosition; the progress dialog opens before the
     * single-file move.
     */
    private fun moveFile(offset: Int) {
        viewModel.sendEvent(HideFileEvent.ShowProgressDialog(R.string.add_label_moving))

        viewModel.pendingFile?.let { file ->
            viewModel.moveSelectedFiles(
                listOf(file),
                offset
            )
        }
    }

    private fun shareFile(path: String) {

        val intent = requireContext().let { context ->
            val file = File(path)
            // FileUriResolver turns the local path into a URI that other apps can be handed.
            val uri = FileUriResolver.getUriForFile(context, file)

            Intent.createChooser(createShareIntent(uri), "share...")
        }

        // Launching through activityLauncher routes the return to onMoveResult.
        activityLauncher.launch(intent)
    }

    private fun notifyMoveSuccess() {
        // The owner is captured before launching so the coroutine is tied to this view and is
        // cancelled if the view is destroyed during the delay.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            delay(600L)
            // withResumed waits until the view lifecycle is resumed before showing the dialog, so
            // a paused screen defers it.
            owner.lifecycle.withResumed {
                MessageDialog.create(getString(R.string.folder_message_move_photo_success))
                    .show(childFragmentManager, "MessageDialog")
            }
        }
    }


    private fun setupPager(adapter: PhotoViewPagerAdapter) {

        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val files = (if (viewModel.currentFileOrNull != null)
            viewModel.hiddenFiles.value
        else
            viewModel.files.value)?.toList()?.reversed() ?: emptyList()

        // -1 when there is no pendingFile or it is not in the list; ViewPager2 clamps it to page
        // 0. With pendingFile b in [c, b, a], the pager opens at 1 without animation.
        val startPosition = if (viewModel.pendingFile != null) files.indexOf(viewModel.pendingFile) else -1

        viewPager.setCurrentItem(startPosition, false)
        // Keeps four pages on each side of the current one built.
        viewPager.offscreenPageLimit = 4
    }

    /**
     * The same flag drives the top bar, the bottom content and the system bars together, and is
     * stored for the adapter.
     */
    internal fun setFullscreen(enable: Boolean) {
        fullscreen = enable
        topBar.animateTopVisibility(enable)

        contentView.animateBottomVisibility(enable)

        requireActivity().setSystemBarsVisible(enable)
    }

    internal fun sendVideoEvent(file: HiddenFileItem) {
        // Returns without an event when pendingFile is not a VideoModel; the player gets the
        // encryptedPath of pendingFile.
        val video = viewModel.pendingFile as? VideoModel ?: return

        viewModel.sendEvent(
            HideFileEvent.OpenVideoPlayer(
                video.encryptedPath
            )
        )
    }

    abstract fun createShareIntent(uri: Uri): Intent

    /**
     * Exposes the same casted viewModel to code outside this class.
     */
    internal val hostViewModel: HideFileHostViewModel
        get() = viewModel

    /** The play key of a video page opens the player. */
    internal fun onClickItemView(file: HiddenFileItem) = sendVideoEvent(file)

    /** A pinch reports the page's zoom; a release below the exit size (0) closes the viewer. */
    internal fun onExitView(slideOffset: Float) {
        // The offset is reported to subclasses before any exit, including the final 0.
        onSlideOffset(slideOffset)
        if (slideOffset == 0f) handleBackPressed()
    }

    /** A tap on a page shows or hides the bars. */
    internal fun toggleSystemUI(showUI: Boolean) = setFullscreen(showUI)

    /** After an unhide or delete: the viewer closes. */
    internal fun hideOverlay() {
        // Clears the padding flag before leaving through onBack.
        overlayShown = false
        viewModel.onBack()
    }

    /** The folder chosen in the move sheet; the move runs after the move ad. */
    internal fun selectedFolder(folderId: Int) {
        // Stored only; the move itself waits for the move ad event in observeFlows.
        pendingPosition = folderId
    }

}
