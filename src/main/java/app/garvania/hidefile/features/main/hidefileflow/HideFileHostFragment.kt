/*
 * Hosts the hide-file flow: it turns HideFileEvent values into child-screen navigation,
 * progress-dialog updates and a one-off save-password prompt. newInstance stores the starting
 * ScreenType, and setupContent turns it into the first event. Every event, whether it arrives
 * through handleEvent or the overridden dispatchEvent, goes first to the base class's
 * dispatchEvent and then through one when branch. The only mutable state here is currentDialog,
 * which the progress-dialog branches and dismissDialog share.
 */
package app.garvania.hidefile.features.main.hidefileflow

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.example.analytics.AnalyticsManager
import com.example.base.fragment.ScreenType
import com.example.base.fragment.argumentDelegate
import com.example.preference.AppPreferences
import event.Event
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.garvania.hidefile.dialog.ProgressDialog
import app.garvania.hidefile.dialog.PasswordSuccessDialog as SavePasswordDialog
import garvania.hidefile.features.main.hidefileflow.fileadd.PhotoAddFragment as FileAddPhotoFragment
import garvania.hidefile.features.main.hidefileflow.fileadd.OtherFileAddFragment as FileAddVideoFragment
import garvania.hidefile.features.main.hidefileflow.fileadd.VideoAddFragment as FileAddVideoListFragment
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.PhotoAddFragment as FileAddPhotoFilterByDateFragment
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.VideoAddFragment as FileAddVideoListFilterByDateFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileaddview.PhotoAddFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileaddview.VideoAddFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListFragment
import jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.HiddenItemType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.VideoHiddenFragment
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.PhotoHiddenViewFragment
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.VideoHiddenFragment as VideoHiddenViewFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.NoOpLogger
import navigation.TransitionType

class HideFileHostFragment : HideFileFlowBaseFragment(R.layout.fragment_hide_file_host) {
    /**
     * Used only to choose between the filter-by-date and plain add screens for photos and videos.
     */
    override val viewModel: HideFileHostViewModel by viewModels()
    /**
     * Read and written only in the Rename branch, to gate the save-password dialog and to pick its
     * fingerprint argument.
     */
    @Inject lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Null when no progress dialog is tracked. ShowProgressDialog creates one only while this is
     * null, UpdateProgress creates one lazily, and dismissDialog resets it. The delayed close at
     * 100% compares against it by identity.
     */
    private var currentDialog: ProgressDialog? = null

    companion object {

        /**
         * Create a new instance with target screen argument
         */
        fun newInstance(targetScreen: ScreenType): HideFileHostFragment {
            // Assigned right after construction; setupContent reads it later to pick the first
            // screen.
            return HideFileHostFragment().apply {
                this.targetScreen = targetScreen
            }
        }
    }

    /**
     * Handles failures in the delayed dialog close launched by UpdateProgress, so an exception
     * there is passed to NoOpLogger instead of propagating through lifecycleScope.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { context, exception ->
            NoOpLogger.INSTANCE.logErrorNoOp("COROUTINE EXCEPTION: $exception")
        }

    private var targetScreen: ScreenType by argumentDelegate()


    override val containerId: Int = R.id.hide_file_host_container


    override fun setupContent() {
        // Each supported start screen maps to an event whose handleEvent branch opens that screen.
        // For example, PhotoHidden sends Refresh, which shows MediaHiddenFragment for FILE items,
        // and PhotoFolderHidden sends Restore for FOLDER items. Any other ScreenType opens nothing
        // here.
        when(targetScreen){
            ScreenType.PhotoHidden -> handleEvent(HideFileEvent.Refresh)
            ScreenType.PhotoFolderHidden -> handleEvent(HideFileEvent.Restore)
            ScreenType.VideoHidden -> handleEvent(HideFileEvent.Sort)
            ScreenType.OtherFile -> handleEvent(HideFileEvent.Share)
            else -> Unit
        }
    }

    fun handleEvent(event: HideFileEvent) {
        // Calls the base class's dispatchEvent explicitly, because the overridden dispatchEvent
        // would call back into handleEvent and recurse without end. It runs before the when, so
        // the base also sees events that return early below.
        super.dispatchEvent(event)
        when (event) {
            HideFileEvent.Dismiss -> handleBackPress()

            HideFileEvent.Refresh -> {
                replaceFragment(MediaHiddenFragment.create(HiddenItemType.FILE))
            }

            HideFileEvent.Restore -> {
                replaceFragment(MediaHiddenFragment.create(HiddenItemType.FOLDER))
            }

            HideFileEvent.Sort -> {
                replaceFragment(VideoHiddenFragment())
            }

            HideFileEvent.Share -> {
                showFragment(OtherFileFragment(), TransitionType.DETAIL)
            }

            HideFileEvent.Back -> {
                addFragment(ListFileInFolderFragment(), TransitionType.DETAIL)
            }

            HideFileEvent.Close -> {
                addFragment(ListFileInFolderListFragment(), TransitionType.DETAIL)
            }

            HideFileEvent.Delete -> {
                // When viewModel.isFeatureEnabled() is true the filter-by-date photo add screen is
                // pushed, otherwise the plain one. The analytics event is logged in both cases,
                // after the push.
                pushFragment(if (viewModel.isFeatureEnabled()){
                    FileAddPhotoFilterByDateFragment()
                }else{
                    FileAddPhotoFragment()
                })
                analyticsManager.logEvent("add_photo_action")
            }

            HideFileEvent.Move -> {
                addFragment(PhotoAddFragment(), TransitionType.DETAIL)
            }

            HideFileEvent.Select -> {
                addFragment(PhotoHiddenViewFragment(), TransitionType.DETAIL)
            }

            HideFileEvent.Deselect -> {
                // Makes the same choice as Delete, here between the two video list add screens.
                pushFragment(if (viewModel.isFeatureEnabled()){
                    FileAddVideoListFilterByDateFragment()
                } else { FileAddVideoListFragment() })
                analyticsManager.logEvent("add_video_action")
            }

            HideFileEvent.Search -> {
                addFragment(VideoAddFragment(), TransitionType.DETAIL)
            }

            HideFileEvent.Unhide -> {
                addFragment(VideoHiddenViewFragment(), TransitionType.DETAIL)
            }

            is HideFileEvent.OpenVideoPlayer -> {
                addFragment(
                    VideoPlayerFragment.newInstance(event.videoPath),
                    TransitionType.DETAIL
                )
            }

            HideFileEvent.Hide -> {
                // Pushes the other-file add screen but logs the same add_video_action name as
                // Deselect.
                pushFragment(FileAddVideoFragment())
                analyticsManager.logEvent("add_video_action")
            }

            is HideFileEvent.OpenNoteAdd -> {
                addFragment(
                    NoteAddFragment.newInstance(
                        event.id,
                        event.content,
                        event.isCreate
                    ), TransitionType.DETAIL
                )
            }

            is HideFileEvent.ShowProgressDialog -> {
                // A second ShowProgressDialog while a dialog is tracked is ignored, so the first
                // title stays. The return leaves handleEvent entirely.
                if (currentDialog != null) return
                currentDialog = ProgressDialog.newInstance(event.titleRes)
                currentDialog?.showIfNotAdded(childFragmentManager)
            }

            is HideFileEvent.UpdateProgress -> {
                // Progress can arrive without a prior ShowProgressDialog, in which case a dialog
                // is created with newInstance's default arguments.
                if (currentDialog == null) {
                    currentDialog = ProgressDialog.newInstance()
                    currentDialog?.showIfNotAdded(childFragmentManager)
                }
                currentDialog?.setProgress(event.percent)
                // At exactly 100 the dialog is closed after 500 ms, and the captured reference
                // makes that close conditional. If Cancel and a new ShowProgressDialog replace
                // currentDialog within those 500 ms, the identity check fails and the new dialog
                // stays open. The coroutine runs in lifecycleScope, so it is cancelled if the
                // fragment's lifecycle is destroyed first.
                if (event.percent == 100){
                    val finishedDialog = currentDialog
                    lifecycleScope.launch(exceptionHandler) {
                        delay(500)
                        if (currentDialog === finishedDialog) dismissDialog()
                    }
                }
            }
            HideFileEvent.Cancel -> {
                dismissDialog()
            }

            is HideFileEvent.OpenHideFileSuccess -> {
                pushFragment(HideFileSuccessFragment.newInstance(event.message))
            }

            is HideFileEvent.Rename -> {
                // Goes back first. Then, while isShowPasswordPopup2() returns false, it logs
                // first_add_file and shows the save-password dialog, tagged with its class name;
                // the second argument is true when fingerprint mode is off.
                handleBackPress()
                if (!appPreferences.isShowPasswordPopup2()) {
                    analyticsManager.logEvent("first_add_file")
                    val savePasswordDialog: SavePasswordDialog =
                        SavePasswordDialog.newInstance(
                            R.string.home_dialog_message_note_save_password,
                            !appPreferences.isFingerPrintMode2(),
                        )
                    savePasswordDialog.show(childFragmentManager, SavePasswordDialog::class.java.name)
                    // Written only after show() is called, so the preference is set whether or not
                    // the user completes the dialog.
                    appPreferences.setShowPasswordPopup(true)
                }
            }
        }
    }

    override fun dispatchEvent(event: Event) {
        // Routes events from the base class into handleEvent. Anything that is not a HideFileEvent
        // fails the cast with a ClassCastException.
        handleEvent(event as HideFileEvent)
    }

    private fun dismissDialog() {
        // Clears the field before dismissing, so a ShowProgressDialog arriving afterwards builds a
        // fresh dialog instead of returning early. With nothing tracked, it only leaves the field
        // null.
        val dialog = currentDialog
        currentDialog = null
        dialog?.dismiss()
    }
}
