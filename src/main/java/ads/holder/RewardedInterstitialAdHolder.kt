/*
 * Keeps one rewarded interstitial ad along with whether a reward was earned and its amount. reset
 * clears the ad, both reward fields, shown, failed and retries, and sets enabled back to true.
 * Each reward field is read and written on its own, with no link to the ad reference.
 */
package ads.holder

import ads.AdPlace
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

data class RewardedInterstitialAdHolder(
    private var adPlace: AdPlace,
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null,
    private var isEarnedReward: Boolean = false,
    private var amount: Int = 0
) : AdHolder() {
    fun getRewardedInterstitialAd(): RewardedInterstitialAd? {
        return rewardedInterstitialAd
    }

    fun setRewardedInterstitialAd(rewardedInterstitialAd: RewardedInterstitialAd?) {
        this.rewardedInterstitialAd = rewardedInterstitialAd
    }

    fun isEarnedReward(): Boolean {
        return isEarnedReward
    }

    /**
     * Only the flag changes here; the amount is left as it was, so callers set both fields.
     */
    fun setEarnedReward(earnedReward: Boolean) {
        isEarnedReward = earnedReward
    }

    fun getAmount(): Int {
        return amount
    }

    fun setAmount(amount: Int) {
        this.amount = amount
    }

    override fun reset() {
        setShown(false)
        setFailed(false)
        rewardedInterstitialAd = null
        // Clearing both reward fields with the ad means a later reload reports no reward until one
        // is set again.
        isEarnedReward = false
        amount = 0
        setRetries(0)
        setEnabled(true)
    }

    override fun setAdPlace(adPlace: AdPlace) {
        this.adPlace = adPlace
    }

    override fun getAdPlace(): AdPlace {
        return adPlace
    }
}
