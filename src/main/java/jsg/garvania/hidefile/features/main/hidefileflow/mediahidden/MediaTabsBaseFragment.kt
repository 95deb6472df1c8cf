package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden

import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.garvania.hidefile.InternalToExternalMigration
import jsg.garvania.hidefile.features.base.BaseFragment

/**
 * The screen steps the photo and video vault screens fill in: the pager with its tabs, the
 * clicks, the anchored ads and the flows, run in that order when the view is made; the list is
 * loaded once the view is ready.
 */
abstract class MediaTabsBaseFragment(layoutId: Int) : BaseFragment(layoutId) {

    abstract val hostViewModel: HideFileHostViewModel

    override val presenter: HideFileHostViewModel get() = hostViewModel

    /** Whether the count stands in the first tab's title instead of beside the toolbar title. */
    protected val sharedViewModel = CountMode(hiddenCount = false)

    protected val migrationViewModel: InternalToExternalMigration get() = internalToExternalMigration

    override fun injectFragment() = inject()

    protected open fun inject() {}

    open fun setupViewPager() {}

    open fun setupClickListeners() {}

    open fun registerAnchoredActions() {}

    open fun observeViewModel() {}

    open fun onLoaded() {}

    open fun onEmptyState() {}

    protected open fun refreshList() {}

    open fun onBackPressed() {}

    override fun setUpViews() {
        setupViewPager()
        setupClickListeners()
        registerAnchoredActions()
    }

    override fun onViewReady() = refreshList()

    override fun observeFlows() {
        super.observeFlows()
        observeViewModel()
    }

    override fun handleBackPressed() = onBackPressed()

    public override fun onPermissionDenied() {}

    fun requestPermission() = requestStoragePermissions()

    class CountMode(val hiddenCount: Boolean)
}

/** The migration's progress as the vault screens read it. */
val InternalToExternalMigration.state get() = migrationState

typealias BaseMediaHiddenFragment = jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment

typealias MediaHiddenViewModel = jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel
