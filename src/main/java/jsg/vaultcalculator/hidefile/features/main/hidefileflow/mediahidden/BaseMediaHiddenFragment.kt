/*
 * Shows the hidden media of one file type on a tabbed pager, with a files page and, when the host
 * view model's isInitialLoad is true, a folders page. Subclasses supply the file type and the
 * resource ids. setupViewPager builds the pages and sets the starting tab, and observeViewModel
 * binds the host's files and folders, this fragment's selection state, ad events and migration
 * state to the toolbar, count and buttons. The page callback runs only between onResume and
 * onPause and writes selectedTab, which decides what the select button and the select-all checkbox
 * show. Migration progress drives a progress dialog held in progressDialog, and an Idle migration
 * state starts the file load.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import ads.event.AdEvent
import ads.ActionType
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import clicks.setOnSafeClick
import com.example.base.fragment.argumentDelegate
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.base.fragment.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import dispatchers.ClickDispatchers
import app.viewutil.applyWindowFlags
import app.viewutil.clearWindowFlags
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.MigrationState
import app.binding.FileTabsBinding as FragmentBaseMediaHiddenBinding
import app.garvania.hidefile.dialog.MigrationProgressDialog
import jsg.vaultcalculator.hidefile.domain.data.FileType
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.HiddenFolderFragment
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenListFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.logging.StoragePaths
import jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.state
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.setSelectedType

@Suppress("LeakingThis")
abstract class BaseMediaHiddenFragment :
    HiltBaseFragment(R.layout.fragment_base_media_hidden) {

    // ========================================================================================
    //  BINDING & VIEWMODELS
    // ========================================================================================

    override val binding by viewBinding(FragmentBaseMediaHiddenBinding::bind)

    /**
     * Scoped to this fragment, so selection mode and the selected tab are reset each time the
     * fragment is recreated.
     */
    internal val mediaViewModel: MediaHiddenViewModel by viewModels()

    /**
     * Shared with the parent fragment, so the file and folder lists and their events are the ones
     * the sibling pages use. requireParentFragment throws if this fragment has no parent fragment.
     */
    override val hostViewModel: HideFileHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Non-null only while a migration dialog is up. Loading creates it, and reaching 100 percent
     * clears it. Progress events that arrive while it is null are ignored.
     */
    private var progressDialog: MigrationProgressDialog? = null

    // ========================================================================================
    //  ARGUMENTS & STATE
    // ========================================================================================

    /** The category of content being displayed/hidden. */
    abstract val fileType: FileType

    /** The default tab to select when the screen opens. */
    protected var tabType: TabType by argumentDelegate()

    /**
     * Both setters only assign tabType. JvmName keeps this method's JVM name from clashing with
     * the setter that the tabType property generates.
     */
    @JvmName("applyTabType")
    fun setTabType(type: TabType) { tabType = type }

    fun setItemType(type: TabType) { tabType = type }

    abstract val fileListSource: HideFileEvent

    abstract val fileFlow: HideFileEvent

    /**
     * refreshList dispatches this event to the host when the files tab is selected.
     */
    abstract val folderFlow: HideFileEvent

    abstract val iconRes: Int

    abstract val hintRes: Int

    abstract val descriptionRes: Int

    /** Provide the toolbar title resource for the current screen. */
    abstract val titleRes: Int

    abstract val emptyMessageRes: Int

    // The host's lists are null until loaded; a list not loaded yet counts as empty.
    private fun List<*>?.isNotEmpty() = !isNullOrEmpty()
    /**
     * A list that is not loaded yet (null) counts as size 0. For example, null gives 0 and a list
     * of 4 gives 4.
     */
    private val List<*>?.size get() = this?.size ?: 0

    /**
     * The text view of the first tab, captured in configureTab. It gets the item count only when
     * sharedViewModel.hiddenCount is true.
     */
    private var selectedTabText: MaterialTextView? = null

    // ========================================================================================
    //  LISTENERS - Page change callback for ViewPager
    // ========================================================================================

    /**
     * Syncs the selected page with the view model state.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Position 0 maps to FILE and any other position maps to FOLDER. Selection mode is
        // switched off first, so a selection made on one page does not carry over to the other.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Reset any active selection when switching tabs…
            mediaViewModel.selectionMode.value = false

            mediaViewModel.selectedTab.value =
                if (position == 0) TabType.FILE else TabType.FOLDER

            // The folder list ad is anchored only when the user reaches the folders page.
            if (position == 1) {
                adsManager.anchor(requireActivity(), ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER)
            }
        }
    }

    // ========================================================================================
    //  VIEWPAGER & TAB SETUP
    // ========================================================================================

    /**
     * Inflates a text header for each tab and keeps the first one for the item count.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tạo custom view
        val tabView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_media_hidden_tab_layout, null)

        // Gán custom view vào TabLayout
        tab.customView = tabView

        (tab.customView as MaterialTextView).text =
            if (position == 0) getString(titleRes) else getString(R.string.all_folder)

        // Only the first tab's view is kept, because only the file count is shown in a tab title.
        if (position == 0) {
            selectedTabText = tab.customView as MaterialTextView
        }

    }

    // ========================================================================================
    //  DATA OBSERVATION - Monitor ViewModel flows
    // ========================================================================================

    override fun observeViewModel() {
        super.observeViewModel()
        // The file count shows in one of two places. If hiddenCount is false, 3 files show "(3)"
        // in tvCount. If it is true, tvCount is hidden and the first tab reads "Title (3)". With
        // no files the count is hidden, or the title stands alone.
        collectStateFlow(hostViewModel.files) { files ->
            if (files.isNotEmpty() && !sharedViewModel.hiddenCount) {
                this@BaseMediaHiddenFragment.binding.tvCount.text = "(${files.size})"
                this@BaseMediaHiddenFragment.binding.tvCount.visibility = View.VISIBLE
            } else {
                this@BaseMediaHiddenFragment.binding.tvCount.visibility = View.GONE
            }

            if (sharedViewModel.hiddenCount) {
                val count = files
                if (count.isNotEmpty()) {
                    selectedTabText?.text = "${getString(titleRes)} (${count.size})"
                } else {
                    selectedTabText?.text = getString(titleRes)
                }
            }
        }
        // The tab strip and the overlay are shown and hidden together.
        collectStateFlow(mediaViewModel.showHint) { visible ->
            this@BaseMediaHiddenFragment.binding.tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
            this@BaseMediaHiddenFragment.binding.overlayView.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Runs again whenever files, folders or the selected tab changes. The select button is
        // hidden while the current tab's list is empty or not loaded yet.
        repeatOnLifecycle {
            combine(
                hostViewModel.files,
                hostViewModel.folders,
                mediaViewModel.selectedTab
            ) { files, folders, tab ->
                if (tab == TabType.FILE) files.isNotEmpty() else folders.isNotEmpty()
            }.collect { hasItems ->
                this@BaseMediaHiddenFragment.binding.btnSelectMode.visibility =
                    if (!hasItems) View.GONE else View.VISIBLE
            }
        }

        // Select-all reads selectedTab only when selectionMode emits. A page change sets
        // selectionMode to false, which hides the checkbox before the new tab matters.
        collectStateFlow(mediaViewModel.selectionMode) { isSelecting ->
            val ctx = requireContext()

            // 1. Update Select/Cancel Button Text
            binding.btnSelectMode.text = ctx.getString(
                if (isSelecting) R.string.all_cancel else R.string.all_select
            )

            // 2. Only show the "Select All" checkbox if in selection mode AND viewing files (not folders)
            binding.btnSelectAll.visibility =
                if (isSelecting && mediaViewModel.selectedTab.value == TabType.FILE) View.VISIBLE else View.GONE
        }

        // Dismiss only shows the back-to-home action ad. The actual return home happens when
        // adsManager later emits ACTION_BACK_TO_HOME, which is handled below.
        collectSharedFlow(mediaViewModel.navigationEvents) { action ->
            when (action) {
                is HideFileAction.Dismiss -> {
                    adsManager.showActionAd(
                        requireActivity(),
                        ActionType.ACTION_BACK_TO_HOME
                    )
                }

                else -> {}
            }
        }

        collectSharedFlow(hostViewModel.navigationEvents) { event ->
            when (event) {
                is HideFileAction.UpdateAllSelectState -> {
                    // The host reports whether every item is selected, and this keeps the checkbox
                    // icon in step.
                    binding.btnSelectAll.setImageResource(
                        if (event.isAllSelect) R.drawable.ic_all_checked else R.drawable.ic_media_add_header_un_checked
                    )
                }
                // The screen is kept on for the migration. If a dialog already exists, its
                // progress goes back to 0 instead of a second dialog being stacked on top.
                HideFileAction.Loading -> {
                    binding.root.keepScreenOn = true
                    if (progressDialog != null) {
                        progressDialog?.setProgress(0)
                    } else {
                        progressDialog = MigrationProgressDialog.newInstance()
                        progressDialog?.show(
                            childFragmentManager,
                            MigrationProgressDialog::class.java.name
                        )
                        requireActivity().applyWindowFlags()
                    }
                }

                else -> Unit
            }
        }



        // Completes the back-to-home flow started by Dismiss once the ad manager reports that the
        // action is finished.
        collectSharedFlow(adsManager.events) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> {
                    when (event.action) {
                        ActionType.ACTION_BACK_TO_HOME -> {
                            hostViewModel.onBackToHome()
                        }

                        else -> {
                        }
                    }
                }

                else -> {}
            }
        }

        // Progress updates the dialog only while it exists. At 100 the dialog stays for 500 ms so
        // the full bar can be seen, and then the keep-screen-on flag is removed, the dialog is
        // dismissed and the window flags set at Loading are cleared.
        collectSharedFlow(migrationViewModel.state) { state ->
            when (state) {
                is MigrationState.Progress -> {
                    if (progressDialog == null) return@collectSharedFlow
                    progressDialog?.setProgress(state.progress)
                    if (state.progress == 100) {
                        lifecycleScope.launch(ClickDispatchers.main()) {
                            delay(500)
                            view?.keepScreenOn = false
                            progressDialog?.dismiss()
                            progressDialog = null
                            requireActivity().clearWindowFlags()
                        }
                    }
                }

                is MigrationState.Idle -> {
                    // When no migration is running, the repository for this file type is set up
                    // before the delayed file load starts.
                    hostViewModel.initRepositoryAndLoad(fileType)
                    hostViewModel.loadFilesWithDelay(fileType)
                }

                else -> Unit
            }
        }

    }

    /**
     * System back goes through the same view model path as the toolbar back button.
     */
    override fun onBackPressed() {
        mediaViewModel.onBackPressed()
    }

    // ========================================================================================
    //  HELPER METHODS
    // ========================================================================================

    override fun setupViewPager() {
        super.setupViewPager()

        // INVISIBLE rather than GONE keeps the toolbar's space when the count goes in the tab
        // title instead.
        binding.titleToolbar.visibility = if (sharedViewModel.hiddenCount) View.INVISIBLE else View.VISIBLE
        if (!sharedViewModel.hiddenCount) {
            binding.titleToolbar.text = getString(titleRes)
        }

        // 2. Instantiate fragments dynamically based on permissions
        val fragments = mutableListOf<Fragment>().apply {
            add(MediaHiddenListFragment().apply {
                this.setFileType(this@BaseMediaHiddenFragment.fileType)
            })
            // The folders page is added only when the host's isInitialLoad flag is true. In that
            // case the pager holds two pages. Otherwise it holds only the files page.
            if (hostViewModel.isInitialLoad) {
                add(HiddenFolderFragment().apply {
                    this.setSelectedType( fileType)
                })
            }
        }

        // 3. Create Adapter with the dynamic list
        val adapter = MediaHiddenPagerAdapter(
            fragments = fragments,
            fm = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle
        )

        // 4. Configure ViewPager
        binding.viewPager.apply {
            this.adapter = adapter
            // A limit of 2 keeps both pages alive. Swiping is off, so pages change only through
            // the tabs.
            offscreenPageLimit = 2
            isUserInputEnabled = false
            // tabType.value is used as the page index. selectedTab is set here directly because
            // the page callback is not registered until onResume.
            setCurrentItem(tabType.value, false)
            mediaViewModel.selectedTab.value = if (tabType.value == 0) TabType.FILE else TabType.FOLDER
        }
        // 5. Attach TabLayout

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }


    /**
     * Registers the anchored ads and preloads the action ads this screen can trigger. The folder
     * ads depend on the same isInitialLoad check as the folders page and onDestroyView.
     */
    override fun registerAnchoredActions() {
        adsManager.anchor(requireActivity(),ActionType.ANCHORED_LIST_FILE_HIDDEN)
        adsManager.anchor(requireActivity(),ActionType.ANCHORED_LIST_FILE_ADD)
        adsManager.anchor(requireActivity(),ActionType.ANCHORED_PHOTO_HIDDEN_VIEW)
        adsManager.anchor(requireActivity(),ActionType.ANCHORED_VIDEO_HIDDEN_VIEW)


        adsManager.loadActionAd(
            requireActivity(),
            ActionType.ACTION_VIEW_FILE,
        )

        adsManager.loadActionAd(
            requireActivity(),
            ActionType.ACTION_UN_HIDE_FILE_IN_LIST,
        )
        adsManager.loadActionAd(
            requireActivity(),
            ActionType.ACTION_DELETE_FILE_IN_LIST,
        )
        adsManager.loadActionAd(
            requireActivity(),
            ActionType.ACTION_BACK_TO_HOME,
        )
        adsManager.loadActionAd(
            requireActivity(),
            ActionType.ACTION_ADD_FROM_MEDIA_HIDDEN,
        )

        if (hostViewModel.isInitialLoad) {
            adsManager.anchor(requireActivity(), ActionType.ANCHORED_LIST_FOLDER_HIDDEN)
            adsManager.loadActionAd(
                requireActivity(),
                ActionType.ACTION_MOVE_FILE_IN_LIST,
            )
        }
    }

    override fun setupClickListeners() {
        // Each toggle of selection mode starts the select-all icon again as unchecked.
        binding.btnSelectMode.setOnSafeClick {
            binding.btnSelectAll.setImageResource(R.drawable.ic_media_add_header_un_checked)
            mediaViewModel.selectionMode.value = !mediaViewModel.selectionMode.value
        }

        binding.btnBack.setOnSafeClick {
            mediaViewModel.onBackPressed()
        }

        binding.btnSelectAll.setOnSafeClick {
            // Launched in the host view model's scope, so the toggle is not cancelled with this
            // fragment's lifecycle.
            hostViewModel.viewModelScope.launch {
                hostViewModel.toggleSelectAll()
            }
        }
    }

    override fun onLoaded() {
        super.onLoaded()
    }

    override fun onEmptyState() {
    }

    /**
     * If the locked data file exists, the work is handed to onFileTypeSelected and no list is
     * loaded here. Otherwise hidden files are loaded, with an extra delayed load when
     * isInitialLoad is true. The files tab then dispatches folderFlow, and the folders tab sends
     * DefaultAction instead.
     */
    protected override fun refreshList() {
        super.refreshList()
        if (StoragePaths.instance.lockedDataFile.exists()) {
            hostViewModel.onFileTypeSelected(fileType)
            return
        }
        hostViewModel.loadHiddenFiles(fileType)
        if (hostViewModel.isInitialLoad) {
            hostViewModel.loadFilesWithDelay(fileType)
        }
        if (mediaViewModel.selectedTab.value == TabType.FILE) {
            hostViewModel.dispatchEvent( folderFlow)
        } else {
            mediaViewModel.onAction(MediaHiddenAction.DefaultAction)
        }
    }


    /**
     * Removes the two list anchors. The folder anchor is removed only under the same condition
     * that added it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adsManager.removeAnchor(ActionType.ANCHORED_LIST_FILE_HIDDEN)
        if (hostViewModel.isInitialLoad) {
            adsManager.removeAnchor(ActionType.ANCHORED_LIST_FOLDER_HIDDEN)
        }
    }

    // ========================================================================================
    //  LIFECYCLE
    // ========================================================================================

    override fun onResume() {
        // Add listener when fragment resumes
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The callback is registered before super.onResume, so page changes are tracked from the
        // start of the resumed state.
        super.onResume()
    }

    override fun onPause() {
        // Remove listener when fragment loses focus
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // The callback is unregistered before super.onPause, so no page change updates selectedTab
        // while the fragment is paused.
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, and its outcome comes back through migrationViewModel.state, which
        // is collected in observeViewModel.
        hostViewModel.checkRestoreMigration()
    }
}
