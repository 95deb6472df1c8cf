/*
 * Keeps one rewarded ad along with whether a reward was earned and its amount. reset clears the
 * ad, both reward fields, shown, failed and retries, and sets enabled back to true.
 */
package ads.holder

import ads.AdPlace
import com.google.android.gms.ads.rewarded.RewardedAd

data class RewardedAdHolder(
    private var adPlace: AdPlace,
    private var rewardedAd: RewardedAd? = null,
    private var isEarnedReward: Boolean = false,
    private var amount: Int = 0
) : AdHolder() {
    fun getRewardedAd(): RewardedAd? {
        return rewardedAd
    }

    fun setRewardedAd(rewardedAd: RewardedAd?) {
        this.rewardedAd = rewardedAd
    }

    fun isEarnedReward(): Boolean {
        return isEarnedReward
    }

    fun setEarnedReward(earnedReward: Boolean) {
        isEarnedReward = earnedReward
    }

    fun getAmount(): Int {
        return amount
    }

    /**
     * The amount is stored as given, with no sign or range check.
     */
    fun setAmount(amount: Int) {
        this.amount = amount
    }

    override fun reset() {
        setShown(false)
        setFailed(false)
        rewardedAd = null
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
