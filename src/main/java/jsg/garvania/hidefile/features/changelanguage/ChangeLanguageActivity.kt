package jsg.garvania.hidefile.features.changelanguage

import ads.ActionType
import ads.event.NativeId
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.example.analytics.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.network.ConnectivityUtils

@AndroidEntryPoint
class ChangeLanguageActivity : AppCompatActivity() {

    internal var isNetworkOn: Boolean = false

    @Inject
    lateinit var bannerAndNativeController: BannerAndNativeController

    @Inject
    lateinit var analyticsManager: AnalyticsManager


    private val languageAdapter by lazy {
        LanguageAdapter(
            this,
            ::isInternetAvailable,
            ::isNativeAdShown
        ) {
            MyApp.currentLocale = it.langCode
            OpenLanguageActivity.changeLanguageUsingSaveSettings(this, it.langCode)
            updateLanguageInDataStore(it.langCode)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }
    }
    private val utils by lazy { ChangeLanguageUtils() }
    private var isNativeAdShown = false

    internal val binding by lazy(BindingInflater(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNetworkOn = ConnectivityUtils.isNetworkAvailable(this)
        // load saveInstaceState from activity
        OpenLanguageActivity.loadSavingInstance(this)
        val isOpenedFirstTime = intent.getBooleanExtra(IntentAction.EXTRA_OPENED_FIRST_TIME, false)
        analyticsManager.logEvent(
            "screen_view_from_${isOpenedFirstTime}_${isNetworkOn}",
            "change_language"
        )
        with(binding) {
            bannerAndNativeController.setupAdOnScreen(
                resources,
                this@ChangeLanguageActivity,
                this,
                adTypeConfig = if (isConfigOnBackScreenOn && isNetworkOn.not()) {
                    PreloadUtils.AdLoadConfig(
                        Remote.native_only_change_language,
                        false,
                        ads.event.NativeId.ADMOB_LANG,
                        true,
                        noLoadAd = true
                    )
                } else null
            )
            UiUtils.showKeyboardActionInSearchView(etSearch)
            UiUtils.setUpSoftKeyboard(rootConstraintLayout, this@ChangeLanguageActivity)
            screenFirstLanguage?.run {
                doOnApplyingWindowInsetsListener { root, windowInsets, initialMargin, initialPadding ->
                    val spacing = windowInsets.getInsetsValue()
                    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.setMargins(
                            initialMargin.left + spacing.left,
                            initialMargin.top + spacing.top,
                            initialMargin.right + spacing.right,
                            initialMargin.bottom + spacing.bottom
                        )
                    }
                }
                language = chooseFirstLanguage
                tvDone.isVisible = false
            }

        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }

        })
        AppOpenManager.instance?.disableAppResumeWithActivity(javaClass)


        showInterstitialAd()
        setupLanguageList()

        repeatOnCreated {

            launch {
                NetworkCheckCoroutine(this@ChangeLanguageActivity).invoke(this)

            }
            launch {
                combine(
                    interNativeResultSharedFlow,
                    adRevenueSharedFlow
                ) { nativeResult, revenue ->
                    nativeResult to revenue
                }
                    .filter { it.first.first == ActionType.CHANGE_LANGUAGE_NATIVE_AD }
                    .collect { (_, revenue) ->
                        showAdRevenue(revenue)
                    }
            }
            launch {
                showLoadingBannerAdSharedFlow.collect { adType ->
                    when (adType) {
                        ActionType.ANCHORED_CHANGE_LANGUAGE_V2 -> {
                            showAnchoredLoadingBanner()
                        }
                        ActionType.ANCHORED_COLLAPSIBLE_CHANGE_LANGUAGE_V2 -> {
                            showCollapsibleLoadingBanner()
                        }
                        else -> return@collect
                    }
                }
                }
            launch {
                LifecycleBannerCollector(
                    this@ChangeLanguageActivity,
                    Lifecycle.State.CREATED,
                    with(binding.layoutBannerNative) {
                        ShareBannerAdState.anchoredState(ActionType.ANCHORED_CHANGE_LANGUAGE_V2)
                            .flowInContainer(this)
                            .combine(
                                ShareBannerAdState.collapsibleState(
                                    ActionType.ANCHORED_COLLAPSIBLE_CHANGE_LANGUAGE_V2
                                ).flowInContainer(this)
                            ) { anchoredState, collapsibleState ->
                                anchoredState ?: collapsibleState
                            }
                            .filterNotNull()
                    }.shareIn(this, SharingStarted.Eagerly),
                    this@ChangeLanguageActivity
                ).invoke(this)
            }

            launch {
                ShareCollapsibleBannerActionType
                    .dismissFlowInState(ActionType.ANCHORED_COLLAPSIBLE_CHANGE_LANGUAGE_V2)
                    .collect {
                    with(binding.layoutBannerNative) {
                        if (it) {
                            hide()
                        } else {
                            isVisible = true
                        }
                    }
                }
            }
        }
    }

    internal fun setupLanguageList() {

        val language =
            getLanguageRequire(this) ?: Language.defaultLang

        if (isNetworkOn.not() && isConfigOnBackScreenOn) {
            NativeId.ADMOB_LANG = getAdSourceId(NativeId.ADMOB_LANG, NativeId.FAN_LANG_SHORT)
            preLoadNativeAd(
                this@ChangeLanguageActivity,
                PreloadUtils.AdLoadConfig(
                    Remote.native_only_change_language,
                    false,
                    NativeId.ADMOB_LANG
                ),
                ActionType.CHANGE_LANGUAGE_NATIVE_AD,
                defaultType = NativeId.NATIVE_TYPE_EMPTY_BG_LANGUAGE
            )
        }

        isNativeAdShown = (getNativeAdResponse(this@ChangeLanguageActivity) != null)
                || (isAdmobNative(NativeId.ADMOB_LANG) && preloadedNativeAd != null)

        OpenLanguageActivity.showNativeAds(
            binding = binding,
            loadNativeAd = isNetworkOn && (language == Language.defaultLang || language._isPro),
            context = this@ChangeLanguageActivity,
            numberOfAds = 1,
            rv = binding.rvLanguage,
            languageAdapter = languageAdapter,
            currentLocale = language.langCode,
            onDoneLanguage = {
                finish()
            }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // expanded banner ad
        binding.layoutBannerNative.destroy()

    }

    fun onBack() {
        OpenLanguageActivity.onBackpress(isNetworkOn, this)
    }
}
