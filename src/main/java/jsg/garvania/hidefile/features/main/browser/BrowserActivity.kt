/*
 * Runs the in-app web browser screen, where one container swaps between a home page, browser tab
 * pages, a tab list, history, downloads and a video player. BrowserAction events reaching
 * handleEvent drive the fragment transactions. onBackPressed and handleBackNavigation choose what
 * back does from the view model's flags (popup, fullscreen, search, backPressed) and from the
 * fragment now in the container. Each new tab page is tagged with a random UUID that the view
 * model keeps in openTabIds, so later Home, WebTab and Browse actions can find those pages by tag
 * and remove or show them. Collectors started in startCollectors apply window padding and hide
 * pages named in Close changes.
 */
package jsg.garvania.hidefile.features.main.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.ActionType
import com.example.base.BaseActivity
import com.example.preference.AppPreferences
import navigation.TransitionType as PaneType
import common.WindowUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBrowserBinding
import device.NavigationBarUtils
import dramevik.photovideolocker.hidephotovideo.R
import java.util.UUID
import javax.inject.Inject
import jsg.garvania.hidefile.LockAppLifecycle
import app.garvania.hidefile.dialog.IntroBrowserDialog as IntroDialog
import jsg.vaultcalculator.hidefile.features.main.browser.browser.BrowserFragment
import jsg.vaultcalculator.hidefile.features.main.browser.download.VideoDownloadFragment
import jsg.garvania.hidefile.features.main.browser.download.VideoPlayerFragment
import jsg.garvania.hidefile.features.main.browser.history.WebHistoryFragment as HistoryFragment
import jsg.vaultcalculator.hidefile.features.main.browser.home.WebHomeFragment
import jsg.vaultcalculator.hidefile.features.main.browser.webtab.WebTabFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrowserActivity :
    Hilt_BrowserActivity<BrowserAction, BrowserViewModel>(R.layout.activity_browser) {

    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var appPreferences: AppPreferences


    /**
     * The same id is handed to the base class through getFragmentContainerId and used here for tab
     * adds and the currentFragment lookup.
     */
    private val fragmentContainerId: Int = R.id.browser_feature_container

    override fun getFragmentContainerId(): Int = fragmentContainerId

    /**
     * Thread-safety mode NONE means no locking, so this must only be touched on the main thread,
     * as onCreate and the lifecycleScope collectors are.
     */
    private val binding: ActivityBrowserBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBrowserBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Starts true and is cleared by the first back that finishes the activity, so a repeated back
     * cannot call skipNextLock and finish twice; nothing sets it back to true.
     */
    private var exitRequested = true

    private val currentFragment
        get() = supportFragmentManager.findFragmentById(fragmentContainerId)

    /**
     * Only the pages leave the fragment manager; this method does not clear the ids from
     * openTabIds.
     */
    private fun removeFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // A tab's page may be gone already (the tab list removes them all).
        for (tag in viewModel.openTabIds) supportFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        transaction.commit()
    }

    private fun handleBackNavigation() {
        when (currentFragment) {
            is BrowserFragment -> {
                // Acts only after onBackPressed has set backPressed, so a Back action without a
                // real back press is ignored here.
                if (!viewModel.backPressed.value) return
                if (viewModel.tabState.isLast()) {
                    // Clearing the flag before popping stops later Back actions from popping again
                    // until the next real back press.
                    viewModel.backPressed.value = false
                    viewModel.popBrowserTab()
                } else {
                    viewModel.resetCurrentTab()
                }
            }

            is HistoryFragment, is VideoDownloadFragment, is VideoPlayerFragment -> {
                // handleEvent clears searchVisible before it gets here, so only a real back press
                // through onBackPressed can take this first branch and just close the search.
                if (viewModel.searchVisible.value) {
                    viewModel.searchVisible.value = false
                } else {
                    supportFragmentManager.popBackStack()
                }
            }

            is WebTabFragment -> {
                viewModel.navigateBackToTab(viewModel.tabState)
            }

            else -> {
                if (!exitRequested) return
                exitRequested = false
                // The lock is told to skip its next lock before finish() runs.
                lockAppLifecycle.skipNextLock(true)
                finish()
            }
        }
    }

    /**
     * With isCutout true the top padding is the status bar height, and the bottom is the
     * navigation bar height only if the device has one; for example, no navigation bar gives (0,
     * statusBar, 0, 0). With false, all padding is 0.
     */
    internal fun applyWindowPadding(isCutout: Boolean) {
        binding.root.setPadding(
            0,
            if (isCutout) WindowUtils.getStatusBarHeight(this) else 0,
            0,
            if (isCutout && NavigationBarUtils.hasNavigationBar(this)) WindowUtils.getNavigationBarHeight(this) else 0
        )
    }

    override fun startCollectors() {
        super.startCollectors()

        lifecycleScope.launch {
            // CREATED keeps both collectors running from onCreate to onDestroy, including while
            // the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.windowInsets.collect { isCutout ->
                    applyWindowPadding(isCutout)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only Close changes are handled here; other kinds, such as VolumeKey, pass by,
                // and tags with no fragment are skipped.
                viewModel.fragmentChanges.collect { fragmentChange ->
                    (fragmentChange as? FragmentChange.Close)?.tags?.forEach { tag ->
                        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return@forEach
                        supportFragmentManager.beginTransaction().apply {
                            hide(fragment)
                            // State may already be saved while the collector is still active after
                            // onStop, so a plain commit() could throw.
                            commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    override fun onNetworkChanged(isConnect: Boolean) {
        super.onNetworkChanged(isConnect)
        // Only a lost connection is passed on; reconnecting needs nothing beyond the base class.
        if (!isConnect) viewModel.onOffline()
    }

    override fun handleEvent(event: BrowserAction) {
        // Every action closes the search field first, whatever the action is.
        viewModel.searchVisible.value = false

        when (event) {
            BrowserAction.Back -> {
                handleBackNavigation()
            }

            BrowserAction.Home -> {
                removeFragments()
                viewModel.menuVisible.value = false
                addFragment(WebHomeFragment())
            }

            is BrowserAction.Browse -> {
                viewModel.menuVisible.value = false
                // Popping first removes a detail pane such as history or downloads before the tab
                // is shown.
                supportFragmentManager.popBackStack()
                val transaction = supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                val ids = viewModel.openTabIds
                // If no page has event.tabId as its tag, a new page is added under a fresh UUID
                // tag, not under event.tabId, so a later Browse must pass that UUID to reach it.
                if (supportFragmentManager.findFragmentByTag(event.tabId) == null) {
                    val fragment = BrowserFragment.newInstance(event.url)
                    val backStackName = UUID.randomUUID().toString()
                    viewModel.addTabId(backStackName)
                    transaction.add(fragmentContainerId, fragment, backStackName).commit()
                } else {
                    ids.filter { it != event.tabId }.forEach { id ->
                        supportFragmentManager.findFragmentByTag(id)?.let { transaction.remove(it) }
                    }
                    // The home page is looked up with its class name as the tag; if no fragment
                    // has that tag, nothing is hidden.
                    supportFragmentManager.findFragmentByTag(WebHomeFragment::class.java.name)
                        ?.let { transaction.hide(it) }
                    supportFragmentManager.findFragmentByTag(event.tabId)?.let {
                        transaction.show(it)
                    }
                    transaction.commit()
                }
            }

            BrowserAction.History -> {
                viewModel.resetNavigation()
                addFragment(HistoryFragment(), PaneType.DETAIL)
            }

            is BrowserAction.WebTab -> {
                removeFragments()
                viewModel.resetNavigation()
                addFragment(WebTabFragment())
            }

            is BrowserAction.Download -> {
                viewModel.resetNavigation()
                addFragment(VideoDownloadFragment(), PaneType.DETAIL)
            }

            is BrowserAction.VideoPlayer -> {
                // Unlike History and Download, this does not reset navigation before adding the
                // player.
                addFragment(VideoPlayerFragment.newInstance(event.id), PaneType.DETAIL)
            }
        }
    }

    override fun onBackPressed() {
        // Set before any branch so the BrowserFragment case of handleBackNavigation will act.
        viewModel.backPressed.value = true

        when {
            // Precedence is popup, then fullscreen, then the home page, then normal navigation;
            // each press handles only the first case that matches.
            viewModel.popupVisible.value -> { viewModel.popupVisible.value = false }

            viewModel.fullscreen.value -> {
                viewModel.fullscreen.value = false
                viewModel.setFullscreen(false)
            }

            currentFragment is WebHomeFragment -> {
                // On the home page, back shows the ACTION_BACK_FROM_BROWSER ad instead of
                // navigating here.
                adsManager.showAd(this, ActionType.ACTION_BACK_FROM_BROWSER)
            }

            else -> handleBackNavigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The flag is stored right after the dialog is shown, so the intro appears only once, even
        // if it is dismissed at once.
        if (!appPreferences.isShowMessageIntroBrowser()) {
            IntroDialog().show(supportFragmentManager, IntroDialog::class.java.name)
            appPreferences.setShowMessageIntroBrowser(true)
        }
        viewModel.restoreState()
        viewModel.loadSettings()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // emit suspends, so it runs in a coroutine; the key event still goes to super, so
                // default volume handling is not consumed here.
                lifecycleScope.launch {
                    viewModel.fragmentChanges.emit(FragmentChange.VolumeKey)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        // Tabs are saved only when a browser page is in the container at stop.
        if (currentFragment is BrowserFragment)
            viewModel.saveTabs()
        super.onStop()
    }

    override fun initScreen() {
        // The first screen comes from the same Home action used at runtime.
        handleEvent(BrowserAction.Home)
    }

    /**
     * Returns the lazily created view model declared below; the first access builds it from this
     * activity's store, default factory and BrowserExtrasProvider.
     */
    override fun getViewModel(): BrowserViewModel = viewModel

    // Its own JVM name: getViewModel() is the override above.
    @get:JvmName("browserViewModel")
    private val viewModel: BrowserViewModel by ViewModelLazy(
        BrowserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        BrowserExtrasProvider(null, this)
    )

    companion object {
        fun start(context: Context) {
            // The intent carries no extras; the screen sets itself up from preferences and the
            // view model's restored state.
            context.startActivity(Intent(context, BrowserActivity::class.java))
        }
    }
}
