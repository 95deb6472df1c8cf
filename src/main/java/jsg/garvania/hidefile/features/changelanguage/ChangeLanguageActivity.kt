/*
 * Shows the language picker, orders its entries around the app and device languages, and applies
 * the chosen one as the per-app locale. onCreate wires the back handler, views, flow collectors
 * and list in that order, because the list build needs the adapter that setupViews creates. Either
 * select button leads to applySelectedLanguage. That method sets the locale, marks the
 * process-wide languageSelected flag and, when the screen was opened from the splash, replaces the
 * task with an intro screen. Ad, banner and network flows are collected under lifecycle states,
 * while network checks run on the activity's own SupervisorJob, which onDestroy cancels.
 */
package jsg.garvania.hidefile.features.changelanguage

import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import executors.AppExecutors
import delegates.autoCleared
import c4.setDarkStatusBar
import c4.setLightStatusBar
import com.example.analytics.AnalyticsManager
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import model.LanguageItem
import jsg.garvania.hidefile.features.intro.IntroActivity
import jsg.garvania.hidefile.features.intro.IntroductionActivity
import jsg.garvania.hidefile.features.splash.SplashActivity
import app.binding.ChangeLanguageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.viewutil.hide
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import ads.ActionType
import util.LanguagePrefs as LocaleUtils
import clicks.setSafeClickListener
import app.viewutil.show
import app.network.NetworkStateMonitor
import ads.event.AdsManager
import java.util.Locale
import kotlin.coroutines.CoroutineContext

// Language screen activity
@AndroidEntryPoint
class ChangeLanguageActivity : Hilt_ChangeLanguageActivity(R.layout.activity_change_language),
    CoroutineScope {

    companion object {
        /**
         * Kept in the companion, so it outlives this activity. Once applySelectedLanguage sets it,
         * later instances return early from onCreate without setting content, and
         * updateLanguageList stops submitting lists.
         */
        var languageSelected = false //track if language selected

        /** Whether the list counts as opened from the splash when the intent carries no extras (main sets false). */
        private var openedFromSplashDefault = false

        /**
         * Sets the fallback read by openedFromSplash. It only takes effect for instances whose
         * lazy flag has not been read yet and whose intent carries no extras bundle.
         */
        @JvmStatic
        fun setOpenedFromSplash(value: Boolean) {
            openedFromSplashDefault = value
        }

        /** True while the app has no language of its own chosen yet. */
        @JvmStatic
        fun isChangeLanguageRequired(): Boolean = AppCompatDelegate.getApplicationLocales().isEmpty
    }

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var networkConnectionManager: NetworkStateMonitor

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Supplies deviceLanguageCode2, the device language that updateLanguageList uses to order the
     * list.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager


    // Coroutine scope setup
    private val job = SupervisorJob()

    // Returns dispatcher + supervisor job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    internal var paused = true

    /**
     * Holds the last connectivity result from NetworkCheckCoroutine. It starts false, so the first
     * check that finds a network logs network_off_to_on and rebuilds the list.
     */
    internal var isNetworkOn: Boolean = false

    // Get open from splash flag once
    private val openedFromSplash by lazy {
        // Read once on first use. If the intent has an extras bundle without the key, getBoolean
        // yields false rather than the companion default; the default is used only when there are
        // no extras at all.
        intent.extras?.getBoolean(SplashActivity.IS_OPEN_FROM_SPLASH, false) ?: openedFromSplashDefault
    }

    override val isFullScreen = true

    // View binding
    internal val binding: ChangeLanguageBinding by lazy(LazyThreadSafetyMode.NONE, BindingInflater(this))

    // Adapter setup
    private val supportedLanguageAdapterHolder =
        autoCleared<LanguageAdapter>(this@ChangeLanguageActivity)
    /**
     * Delegated through autoCleared, so setupViews must assign it before updateLanguageList or
     * applySelectedLanguage reads it.
     */
    private var supportedLanguageAdapter by supportedLanguageAdapterHolder

    // Back press handler
    private val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back leaves the screen only when an app language is already stored and the
                // screen was not opened from the splash. Otherwise this enabled callback consumes
                // the press and the screen stays.
                if (!LocaleUtils.getLanguage(this@ChangeLanguageActivity)
                        .isBlank() && !isOpenedFromSplash()
                ) {
                    finish() //allow back
                }
            }
        }

    //apply app language
    private fun applyAppLocale(item: LanguageItem) {
        // From API 33 the platform LocaleManager sets the per-app locale; older versions go
        // through AppCompatDelegate with the same language tag from item.code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeList = LocaleList.forLanguageTags(item.code)
            getSystemService(LocaleManager::class.java)
                .setApplicationLocales(localeList)
        } else {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(item.code)
            )
        }
    }

    //apply selected language and open next flow
    private fun applySelectedLanguage() {
        // Takes the first item flagged as selected. If none is flagged, item is null and no locale
        // is applied, but the flag below is still set and navigation still runs.
        val item = supportedLanguageAdapter.currentList.filterIsInstance<LanguageItem>().firstOrNull { it.isSelected }
        item?.let {
            // Choosing the language already in use just closes the screen, skipping analytics, the
            // languageSelected flag and any intro navigation.
            if (it.code == LocaleUtils.getLanguage(this)) {
                finish()
                return
            }
            val defaultCode = Locale.getDefault().language
            // Logged only in the splash flow, when the choice differs from the device default
            // language, e.g. device en and choice fr.
            if (isOpenedFromSplash() && it.code != defaultCode) {
                analyticsManager.logEvent("set_language_not_default")
            }
            applyAppLocale(it)
        }
        languageSelected = true

        if (isOpenedFromSplash()) {
            val target =
                if (remoteConfigRepository.remoteConfig.isNewIntro) {
                    IntroductionActivity::class.java
                } else {
                    IntroActivity::class.java
                }
            Intent(this, target).apply {
                // NEW_TASK with CLEAR_TASK drops every activity below, so back from the intro
                // returns neither here nor to the splash.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                startActivity(it)
            }
        }
        finish()
    }

    //setup select buttons based on remote config
    private fun setupSelectButtons() {
        val selectButton = binding.selectButton
        val selectButtonV2 = binding.selectButtonV2
        // Exactly one of the two buttons is visible, and both end in applySelectedLanguage.
        selectButton.isVisible = !remoteConfigRepository.remoteConfig.isSelectV2Enabled
        selectButtonV2.isVisible = remoteConfigRepository.remoteConfig.isSelectV2Enabled
    }

    // build and update language list
    internal fun updateLanguageList() {
        setupSelectButtons()

        val languageItems = listOf(
            LanguageItem.Option01,
            LanguageItem.Option02,
            LanguageItem.Option03,
            LanguageItem.Option04,
            LanguageItem.Option05,
            LanguageItem.Option06,
            LanguageItem.Option07,
            LanguageItem.Option08,
            LanguageItem.Option09,
            LanguageItem.Option10,
            LanguageItem.Option11,
            LanguageItem.Option12,
            LanguageItem.Option13,
            LanguageItem.Option14,
            LanguageItem.Option15,
            LanguageItem.Option16,
            LanguageItem.Option17,
            LanguageItem.Option18,
            LanguageItem.Option19,
            LanguageItem.Option20,
            LanguageItem.Option21,
            LanguageItem.Option22,
            LanguageItem.Option23,
        )
        // Clears the selection flags on these items so that only the ones marked below start
        // selected in this build.
        languageItems.forEach { e -> e.isSelected = false }
        val appCode = LocaleUtils.getLanguage(this)
        val deviceCode = appPreferences.deviceLanguageCode2

        // Null when no listed item carries the device code.
        val selectedDefault = languageItems.firstOrNull { it.code == deviceCode }

        // A LinkedHashSet keeps first-insertion order and ignores re-adding an equal item, so the
        // top entries are not repeated when the full list is appended.
        val finalList = LinkedHashSet<LanguageItem>()

        if (appCode.isBlank()) {
            // No app language yet → only one top item
            val topItem = selectedDefault ?: LanguageItem.Option01

            finalList.add(topItem)
            topItem.isSelected = true

        } else {
            // Already selected → show selected item(s) on top
            languageItems.forEach {
                // Every item whose code equals the stored app language goes to the top, selected.
                if (it.code == appCode) {
                    finalList.add(it)
                    it.isSelected = true
                }
            }

            // Add device language only if different
            if (appCode != deviceCode) {
                // A device code of "zh" adds both Option13 and Option14. Any other code adds only
                // its single device match, if there is one.
                if (deviceCode == "zh") {
                    finalList.add(LanguageItem.Option13)
                    finalList.add(LanguageItem.Option14)
                } else {
                    selectedDefault?.let { finalList.add(it) }
                }
            }
        }

        // Add remaining list
        finalList.addAll(languageItems)

        // Once a language has been chosen the adapter is left as it is, so a later
        // network-triggered rebuild does not replace the list.
        if (!languageSelected) {
            supportedLanguageAdapter.submitList(finalList.toList())
        }
    }

    // Collect flows and setup observers
    private fun startFlowCollectors() {
        // Each true value from the ads state flow shows the interstitial while the screen is
        // started; false values are dropped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsManager.adsStateFlow.filter { it }.collect { showAd() }
            }
        }

        lifecycleScope.launch {
            // Collected only while resumed. Each network emission starts a separate check on this
            // activity's job, which survives the collector being cancelled on pause and stops only
            // at onDestroy.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                networkConnectionManager.networkFlow.collect {
                    CoroutineScope(this@ChangeLanguageActivity.coroutineContext)
                        .launch(block = NetworkCheckCoroutine(this@ChangeLanguageActivity))
                }
            }
        }

        //Collect banner ads
        lifecycleScope.launch(
            block = LifecycleBannerCollector(
                this@ChangeLanguageActivity,
                Lifecycle.State.CREATED,
                adsManager.bannerFlow,
                this@ChangeLanguageActivity
            )
        )
    }

    // Setup UI components and listeners
    private fun setupViews() {
        binding.backButton.setSafeClickListener(block = { finish() })

        // Setup button listeners
        binding.selectButton.setOnClickListener { onSelectClicked(it) }
        binding.selectButtonV2.setOnClickListener { onSelectV2Clicked(it) }

        // Stable ids are set before the adapter is attached, because RecyclerView rejects that
        // change once the adapter has observers.
        val adapter = LanguageAdapter(appExecutors, this@ChangeLanguageActivity)
        adapter.setHasStableIds(true)
        supportedLanguageAdapter = adapter
        binding.languageList.apply {
            setHasFixedSize(false)
            setAdapter(supportedLanguageAdapter)
            setLayoutManager(LinearLayoutManager(this@ChangeLanguageActivity))
            setItemAnimator(DefaultItemAnimator())
        }
    }

    // handle select button click
    private fun onSelectClicked(view: View) {
        applySelectedLanguage()
    }

    // handle select v2 button click
    private fun onSelectV2Clicked(view: View) {
        applySelectedLanguage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns right after super.onCreate when a language was already chosen in this process,
        // leaving the activity with no content, listeners or collectors.
        if (languageSelected) {
            return //skip flow if already selected
        }
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this@ChangeLanguageActivity, backPressCallback)

        setContentView(binding.root)

        if (remoteConfigRepository.remoteConfig.isLightStatusBar) {
            setLightStatusBar()
        } else {
            setDarkStatusBar()
        }
        setupViews()
        startFlowCollectors()
        // Runs last because it reads supportedLanguageAdapter, which setupViews sets.
        updateLanguageList() // Update language list
    }

    // cleanup ads on destroy

    override fun onDestroy() {
        // Releases ads for this screen's action type, then cancels job, stopping any
        // NetworkCheckCoroutine still waiting or running.
        adsManager.onScreenDestroyed(ActionType.ANCHORED_CHANGE_LANGUAGE_V2)
        job.cancel()
        super.onDestroy()
    }

    // resume and show back button if needed
    override fun onResume() {
        super.onResume()
        // Hidden in the splash flow, matching the back-press rule that refuses to leave the screen
        // in that case.
        binding.backButton.isVisible = !isOpenedFromSplash()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The status bar style is reapplied on every focus change, not only in onCreate.
        if (remoteConfigRepository.remoteConfig.isLightStatusBar) {
            this.setLightStatusBar()
        } else {
            this.setDarkStatusBar()
        }
    }

    // show interstitial ad
    internal fun showAd() {
        // Called for each true emission from adsStateFlow while the screen is started.
        adsManager.showInterstitial(
            this,
            actionType = ActionType.ANCHORED_CHANGE_LANGUAGE_V2
        )
    }

    // check if screen opened from splash
    fun isOpenedFromSplash(): Boolean {
        return openedFromSplash
    }

}
