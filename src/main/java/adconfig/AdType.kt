package adconfig

/** The ad format of a place ("ad_type" in the remote config). */
sealed class AdType(private val id: String) {
    object Banner : AdType("banner")
    object Native : AdType("native")
    object Interstitial : AdType("interstitial")
    object AppOpen : AdType("app_open")
    object Rewarded : AdType("rewarded")
    object RewardedInterstitial : AdType("rewarded_interstitial")
    object PreventAdClick : AdType("prevent_ad_click")

    fun defaultId(): String = id

    override fun toString(): String = id

    companion object {
        fun fromValue(value: String?): AdType =
            listOf(Banner, Native, Interstitial, AppOpen, Rewarded, RewardedInterstitial, PreventAdClick)
                .firstOrNull { it.id.equals(value?.trim(), ignoreCase = true) } ?: Interstitial
    }
}
