/*
 * Runs a settings screen that turns automatic camera capture on or off, picks a retry count and
 * shows captured photos in a two-column grid. Photos arrive from the activity-scoped view model's
 * `photos` flow and are copied, reversed, into `photoList`, which the adapter shares by reference.
 * Per-photo changes go back to a Gson-encoded list kept in `AppPreferences`. The switch always
 * reflects both the stored enabled flag and the runtime camera permission. `setUpViews` must
 * create the adapter before the photos collector uses it, and leaving the screen depends on the
 * ads manager emitting a navigation event.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.crookcapture

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.base.fragment.Screen
import com.example.preference.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.binding.PhotoSettingsBinding as FragmentCrookCaptureBinding
import app.garvania.hidefile.dialog.CameraPermissionGuideDialog
import app.garvania.hidefile.dialog.ConfirmDialogFragment
import jsg.garvania.hidefile.features.main.settingflow.SettingEvent
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import app.gallery.PhotoAdapter
import app.vault.model.CaptureItem as AutoPhotoModel
import app.model.PhotoItem as PhotoModel
import model.TimeInterval
import camera.CameraCaptureContract
import camera.CameraPermissions
import app.logging.NoOpLogger
import ads.event.AdEvent
import ads.event.AdState
import ads.ActionType
import app.viewutil.hide
import app.viewutil.isRtl
import clicks.setOnSingleClickListener
import app.viewutil.show
import by.kirich1409.viewbindingdelegate.viewBinding
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.HiltCrookCaptureFragment
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.RetryPasswordDialog

@AndroidEntryPoint
class CrookCaptureFragment :
    HiltCrookCaptureFragment(R.layout.photo_settings) {

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Created in setupPhotoAdapter; reading it earlier throws because it is lateinit.
     */
    private lateinit var mPhotoAdapter: PhotoAdapter
    /**
     * Shared by reference with the adapter, so every in-place change must be followed by an
     * adapter notify call.
     */
    private var photoList = ArrayList<PhotoModel>()
    /**
     * Set only when the system permission dialog is launched, so onResume resyncs the switch only
     * after such a request.
     */
    private var hasPermissionRequested = false
    /**
     * Activity-scoped, so selectedPhoto and the photo flags are visible to other fragments of the
     * same activity, such as the detail screen.
     */
    private val viewModel: CrookCaptureViewModel by activityViewModels()
    /**
     * Options 2 to 5, rebuilt in setupTimeIntervals and mutated in place by RetryPasswordDialog.
     */
    private val timeIntervals = arrayListOf<TimeInterval>()
    private val permissionList = mutableListOf<String>()

    /**
     * Scoped to the parent fragment, so every child screen of the host talks to the same
     * SettingHostViewModel.
     */
    override val presenter: SettingHostViewModel by viewModels({ requireParentFragment() })
    override val screenType: Screen = Screen.CrookCapture

    override val binding: FragmentCrookCaptureBinding by viewBinding(FragmentCrookCaptureBinding::bind)

    /**
     * Registered as a property initializer because Activity Result launchers must be registered
     * before the fragment starts.
     */
    private val cameraPermissionRequested =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                appPreferences.setCrookCaptureEnabled(true)
                // Setting isChecked fires the switch listener, which now sees the permission,
                // stores the enabled flag, resets the denied count to 0 and refreshes the retry
                // row.
                binding.switchCapture.isChecked = true
            } else {
                // Each denial adds one; once the count passes 2, requestCameraPermission shows the
                // guide dialog instead of the system prompt.
                appPreferences.setCameraDeniedCount(appPreferences.getCameraDeniedCount() + 1)
                appPreferences.setCrookCaptureEnabled(false)
                binding.switchCapture.isChecked = false
            }
        }

    override fun onNetworkConnected() {
        // Preloads the back interstitial and the anchored banner whenever the network comes up.
        adsManager.loadInterstitial(
            requireActivity(),
            ActionType.ACTION_BACK_FROM_CROOK_CAPTURE
        )
        adsManager.loadBanner(
            requireActivity(),
            ActionType.ANCHORED_CROOK_CAPTURE
        )
    }

    override fun onViewReady() {
        // An empty listener makes the root consume clicks so they do not fall through to views
        // beneath.
        setOnSingleClickListener(binding.root) {}
        setOnSingleClickListener(binding.llRetry) { showNumberPicker() }
        setOnSingleClickListener(binding.ivDelete) {
            // Offers delete-all only when stored photo JSON exists; with nothing stored the icon
            // does nothing.
            if (appPreferences.getCrookPhotos().isNotEmpty()) {
                val dialog = ConfirmDialogFragment.newInstance(getString(R.string.hidden_message_delete_all_file))
                dialog.setOnConfirm { resetCapture() }
                dialog.show(childFragmentManager, ConfirmDialogFragment::class.java.name)
            }
        }
        setOnSingleClickListener(binding.btnBack) { handleBackPressed() }
    }

    override fun observeFlows() {
        super.observeFlows()

        viewModel.isLoading.value = false

        // Collects the photo flow; a non-empty list shows the grid and a list of 0 shows the
        // placeholder image and guide text.
        collectStateFlow(
            viewModel.photos, onResult = { photoLiveData ->
                if (photoLiveData.isNotEmpty()) {
                    binding.ivPhoto.isVisible = false
                    NoOpLogger.INSTANCE.logDebugNoOp("==> photoLiveData")
                    photoList.clear()
                    photoList.addAll(photoLiveData)
                    // Reversed so the grid shows the flow's last element first.
                    photoList.reverse()
                    mPhotoAdapter.notifyDataSetChanged()
                    // The list is non-empty in this branch, so the delete icon always becomes
                    // visible here.
                    binding.ivDelete.isInvisible = photoLiveData.isEmpty()
                    binding.rvData.isVisible = true
                    binding.tvAutoPhotoGuide.isVisible = false
                } else {
                    binding.ivPhoto.isVisible = true
                    binding.ivDelete.isInvisible = true
                    binding.rvData.isVisible = false
                    binding.tvAutoPhotoGuide.isVisible = true
                    photoList.clear()
                    mPhotoAdapter.notifyDataSetChanged()
                }
            }
        )

        // Back navigation happens only here, after the ads manager reports the back action, since
        // handleBackPressed only asks for the interstitial.
        collectSharedFlow(
            adsManager.navigationEvents,
            onResult = {
                when (it) {
                    is AdEvent.NavigationEventAction -> {
                        when (it.actionType) {
                            ActionType.ACTION_BACK_FROM_CROOK_CAPTURE -> presenter.navigateBack()
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        )
        // Only states tagged ANCHORED_CROOK_CAPTURE change the banner container; all other ad
        // states are ignored.
        collectSharedFlow(
            adsManager.adStates,
            onResult = {
                when (it) {
                    is AdState.Sized -> {
                        if (it.actionType == ActionType.ANCHORED_CROOK_CAPTURE) {
                            binding.layoutBannerNative.setAdSize(it.adType, it.bannerSize, it.templateSize)
                            binding.layoutBannerNative.show()
                        }
                    }

                    is AdState.Hidden -> {
                        if (it.actionType == ActionType.ANCHORED_CROOK_CAPTURE) {
                            binding.layoutBannerNative.hide()
                        }
                    }

                    is AdState.BannerLoaded -> {
                        if (it.actionType == ActionType.ANCHORED_CROOK_CAPTURE) {
                            binding.layoutBannerNative.show()
                            binding.layoutBannerNative.setBannerView(it.adView)
                        }
                    }
                    is AdState.NativeLoaded -> {
                        if (it.actionType == ActionType.ANCHORED_CROOK_CAPTURE) {
                            binding.layoutBannerNative.show()
                            binding.layoutBannerNative.showNativeAd(it.nativeAd, it.nativeAdPlace)
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    override fun setUpViews() {
        // Cleared again in onDestroyView, so the flag is true only while this view exists.
        appPreferences.setCrookCaptureScreenOpen(true)
        binding.ivPhoto.setImageResource(R.drawable.ic_crook_capture_incognito_hidden)
        binding.ivDelete.isInvisible = true
        permissionList.add(Manifest.permission.CAMERA)

        // Opening the screen counts as having seen any new photo.
        appPreferences.setHasNewCrookPhoto(false)
        setupTimeIntervals()
        // Runs before the adapter exists; safe because updateEmptyState reads photoList and
        // preferences only.
        updateEmptyState()
        setupPhotoAdapter()

        // Registered here rather than as a property; its result goes to handleCameraResult.
        val contractCameraResult =
            registerForActivityResult(CameraCaptureContract(requireContext())) { result ->
                handleCameraResult(result)
            }

        // Also fires when code sets isChecked, so updateEmptyState and the permission callback can
        // re-enter it.
        binding.switchCapture.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (isCameraEnabled()) {
                    appPreferences.setCrookCaptureEnabled(true)
                    appPreferences.setCameraDeniedCount(0)
                } else {
                    // Without permission the switch ends unchecked: updateEmptyState sets it to
                    // false, re-entering this listener, which stores disabled.
                    requestCameraPermission(contractCameraResult)
                }
            } else {
                appPreferences.setCrookCaptureEnabled(false)
            }
            updateEmptyState()
        }
    }

    private fun resetCapture() {
        // Deletes the files through the view model, then empties the flow so the collector shows
        // the empty state.
        viewModel.deleteAllPhotos(requireContext())
        viewModel.photos.value = emptyList()
        appPreferences.setHasNewCrookPhoto(false)
    }

    /**
     * Blank or unparsable JSON yields an empty list instead of an exception.
     */
    private fun getPhotoListFromPrefs(): ArrayList<AutoPhotoModel> {
        return try {
            val json = appPreferences.getCrookPhotos()
            if (json.isBlank()) {
                arrayListOf()
            } else {
                val type = object : TypeToken<ArrayList<AutoPhotoModel>>() {}.type
                Gson().fromJson(json, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    private fun setupPhotoAdapter() {
        val photoActionListener = object : PhotoAdapter.ChooseAppListener {
            override fun onPhotoClick(model: PhotoModel, position: Int) {
                // Only the first click on an unviewed photo writes to preferences.
                if (!model.isViewed) {
                    model.isViewed = true
                    updatePhotoRecord(model) // persist the viewed flag
                }

                viewModel.selectedPhoto.value = model
                presenter.sendEvent(SettingEvent.OpenCrookCaptureDetail)
            }

            override fun onPhotoClose(model: PhotoModel, position: Int) {
                // Reversed to match the grid's order, then reversed back before saving, so the
                // stored order is kept.
                val photoList = getPhotoListFromPrefs()
                photoList.reverse()
                // Matches on file name only, e.g. path "/a/b/img.jpg" gives "img.jpg"; if nothing
                // matches, the grid is left unchanged.
                val photo = photoList.find { it.fileName == model.path.substring(model.path.lastIndexOf('/') + 1) }
                photo?.let {
                    viewModel.deletePhoto(requireContext(), it)
                    photoList.remove(it)
                    photoList.reverse()

                    appPreferences.setCrookPhotos(Gson().toJson(photoList))
                    // Removes by adapter position, so photoList must stay in the same order as the
                    // grid.
                    this@CrookCaptureFragment.photoList.removeAt(position)
                    mPhotoAdapter.notifyItemRemoved(position)

                    if (this@CrookCaptureFragment.photoList.isEmpty()) {
                        // Signals other observers of the shared view model; nothing here resets
                        // these flags.
                        viewModel.isPhotoListEmpty.value = true
                    }
                    viewModel.isPhotoDeleted.value = true
                }
            }
        }

        mPhotoAdapter = PhotoAdapter(requireContext(), photoList, photoActionListener)

        binding.rvData.apply {
            adapter = mPhotoAdapter
            // Two photos per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    private fun hasCameraPermission(): Boolean {
        // Both conditions are required, so a revoked permission turns capture off in the UI even
        // if the flag is still stored.
        return appPreferences.isCrookCaptureEnabled() && isCameraEnabled()
    }

    override fun onDestroyView() {
        appPreferences.setCrookCaptureScreenOpen(false)
        adsManager.destroyBanner(ActionType.ANCHORED_CROOK_CAPTURE)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the system dialog or the app settings resyncs the switch, but only after
        // a request was launched.
        if (hasPermissionRequested) {
            binding.switchCapture.isChecked = hasCameraPermission()
        }
    }

    private fun setupTimeIntervals() {
        timeIntervals.clear()
        timeIntervals.add(TimeInterval(2, false))
        timeIntervals.add(TimeInterval(3, false))
        timeIntervals.add(TimeInterval(4, false))
        timeIntervals.add(TimeInterval(5, false))

        val currentTime = appPreferences.getNumberRetryPassword2()
        timeIntervals.forEach {
            // Marks the option equal to the stored count; a stored value outside 2 to 5 leaves
            // none selected.
            it.isSelected = currentTime == it.times
        }
        // A stored count of 3 shows "3 " followed by the localized times label.
        binding.tvRetryNumber.text =
            currentTime.toString() + " " + getString(R.string.crook_capture_label_times)
    }

    private fun handleCameraResult(result: Int?) {
        // Only result 222 enables capture; any other value, including null, changes nothing.
        if (result == 222) {
            appPreferences.setCrookCaptureEnabled(true)
            binding.switchCapture.isChecked = true
            NoOpLogger.INSTANCE.logDebugNoOp("==> cameraContract")
        }
    }

    private fun updateRetryButton(isEnabled: Boolean) {
        // Disabling greys out the label, the number and the icon together.
        binding.llRetry.isEnabled = isEnabled
        binding.tvRetryLabel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isEnabled) R.color.color22326B else {
                    R.color.colorA3A3A3
                }
            )
        )
        binding.tvRetryNumber.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isEnabled) R.color.primary else {
                    R.color.colorA3A3A3
                }
            )
        )
        val startIcon = if (isEnabled) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_crook_capture_retry_number)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_crook_capture_retry_number_disable)
        }

        // Puts the icon on the trailing side in both directions: left in RTL, right in LTR.
        if (requireContext().isRtl()) {
            binding.tvRetryNumber.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null)
        } else {
            binding.tvRetryNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, startIcon, null)
        }
    }

    private fun requestCameraPermission(contractCameraResult: ActivityResultLauncher<Void?>) {
        // After more than two denials, the guide dialog's callback launches the camera capture
        // contract instead of the system prompt.
        if (appPreferences.getCameraDeniedCount() > 2) {
            val cameraPermissionDialog = CameraPermissionGuideDialog.newInstance(resources.getString(R.string.crook_capture_message_permission_camera_title))
            cameraPermissionDialog.setCallback { contractCameraResult.launch(null) }
            cameraPermissionDialog.show(childFragmentManager, null)
        } else {
            // Only this path sets the flag, so onResume does not resync after the guide dialog
            // path.
            hasPermissionRequested = true
            cameraPermissionRequested.launch(Manifest.permission.CAMERA)
        }
    }

    private fun showNumberPicker() {
        RetryPasswordDialog(
            timeIntervals
        ) { listTimeInterval ->
            (listTimeInterval as List<TimeInterval>).firstOrNull { it.isSelected }
                ?.let {
                    appPreferences.setNumberRetryPassword2(it.times)
                    binding.tvRetryNumber.text = it.times.toString() + " " + getString(R.string.crook_capture_label_times)
                }
        }.show(childFragmentManager, "number")
    }

    private fun updateEmptyState() {
        val isEnabled = hasCameraPermission()
        updateRetryButton(isEnabled)
        binding.ivPhoto.isVisible = photoList.isEmpty()
        binding.tvAutoPhotoGuide.isVisible = photoList.isEmpty()
        binding.rvData.isVisible = photoList.isNotEmpty()

        // Resets the switch to the real state, which can trigger the switch listener again.
        binding.switchCapture.isChecked = hasCameraPermission()
    }

    private fun isCameraEnabled() = CameraPermissions.isGranted(requireContext())

    override fun handleBackPressed() {
        // Navigation itself waits for the ads manager's NavigationEventAction collected in
        // observeFlows.
        adsManager.showInterstitial(
            requireActivity(),
            ActionType.ACTION_BACK_FROM_CROOK_CAPTURE
        )
    }

    private fun updatePhotoRecord(model: PhotoModel) {
        val photoList = getPhotoListFromPrefs()
        // Matches by full path, whereas onPhotoClose matches by file name.
        val photo = photoList.find {
            it.path == model.path
        }
        photo?.let {
            val index = photoList.indexOf(it)
            photoList[index].isViewed = true
            appPreferences.setCrookPhotos(Gson().toJson(photoList))
        }
    }

    companion object
}
