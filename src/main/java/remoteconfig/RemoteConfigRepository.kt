package remoteconfig

import com.example.config.data.RemoteConfigDataSource
import com.example.config.data.SyncState
import com.example.config.data.model.AdPlaceModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app's remote config: fetches once per start and serves the parsed configs. */
@Singleton
class RemoteConfigRepository @Inject constructor(private val dataSource: RemoteConfigDataSource) {

    private val syncState = MutableStateFlow<SyncState>(SyncState.Idle)

    fun syncState(): StateFlow<SyncState> = syncState.asStateFlow()

    fun fetchConfig() {
        dataSource.fetchConfig { isSuccessful -> syncState.value = SyncState.Complete(isSuccessful) }
    }

    fun config(): AppConfig = AppConfig(dataSource.getAppConfig(), syncState.value == SyncState.Complete(true))

    fun appConfig(): AppConfig = config()

    val remoteConfig: AppConfig get() = config()

    fun getConfig(): AppConfig = config()

    fun splashConfig(): SplashConfig = SplashConfig(dataSource.getSplashScreenConfig())

    fun adConfig(): AdConfig = AdConfig(
        appOpen = dataSource.getAppOpenAdConfig(),
        banner = dataSource.getBannerAdConfig(),
        interstitial = dataSource.getInterstitialAdConfig(),
        native = dataSource.getNativeAdConfig(),
        rewarded = dataSource.getRewardedAdConfig(),
        rewardedInterstitial = dataSource.getRewardedInterstitialAdConfig(),
        preventAdClick = dataSource.getPreventAdClickConfig(),
        requestConsent = dataSource.getRequestConsentConfig(),
        bannerAdPlaces = bannerAdPlaces,
        interstitialAdPlaces = interstitialAdPlaces,
        nativeAdPlaces = nativeAdPlaces,
    )

    val bannerAdPlaces: List<AdPlaceModel> get() = dataSource.getBannerAdPlaces()

    val interstitialAdPlaces: List<AdPlaceModel> get() = dataSource.getInterstitialAdPlaces()

    val nativeAdPlaces: List<AdPlaceModel> get() = dataSource.getNativeAdPlaces()

    /** The lock screen's extra wait before the fingerprint prompt; no config key sets it. */
    fun getFetchInfo(): FetchInfo = FetchInfo(0L)

    class FetchInfo(val timestamp: Long)
}
