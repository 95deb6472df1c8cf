/*
 * Turns a product price state into the subscription screen's description, button label and cancel
 * hint. Only TrialProductState values change anything. The handler reads trial period, price and
 * currency from the state, formats them with PriceFormatter and writes the results into the
 * activity's binding. It also records on the activity whether PriceStateUtils counts the state as
 * hesitant.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import android.view.View
import product.ProductState
import billing.PriceStateUtils
import utils.ViewUtils
import dramevik.photovideolocker.hidephotovideo.R
import kotlinx.coroutines.flow.FlowCollector
import pricing.PriceFormatter
import pricing.currency
import pricing.price
import pricing.trialPrice

class PriceStateHandler(
    private val subscriptionActivity: SubscriptionV2Activity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val priceState = value

        // Any other value, null included, is ignored, so the screen keeps whatever the last trial
        // state wrote. Nothing in this handler hides layoutSub1Year or tvSubDes once they are
        // shown.
        if (priceState is ProductState.TrialProductState) {
            ViewUtils.show(subscriptionActivity.binding.layoutSub1Year)
            ViewUtils.show(subscriptionActivity.binding.tvSubDes)
            // A null result means there is no trial: tvHowToCancel is hidden and the non-trial
            // wording below is chosen.
            val trialPeriod = priceState.trialPrice()
            subscriptionActivity.hesitantShown =
                PriceStateUtils.isHesitant(priceState)
            // Computed once and used in both branches, both as a format argument and as the text
            // paired with neutral_light_primary for buildStyledText.
            val pricePhrasing = PriceFormatter.getPricePhrasing(priceState, subscriptionActivity, false)
            val priceMonth = PriceFormatter.getPricePerMonth(
                subscriptionActivity,
                priceState.price(),
                priceState.currency(),
                12
            )

            // This uses the same null check as the branch below, so the cancel hint appears
            // exactly when trial wording is shown.
            subscriptionActivity.binding.tvHowToCancel.visibility =
                if (trialPeriod != null) View.VISIBLE else View.GONE

            if (trialPeriod != null) {
                // In this branch iap_get_free_trial_then gets the formatted period, the price
                // phrasing and the monthly price, in that order.
                val text = PriceFormatter.formatTrialPeriod(
                    subscriptionActivity,
                    trialPeriod
                )
                val txtGetNow = subscriptionActivity.getString(
                    R.string.iap_get_free_trial_then,
                    text,
                    pricePhrasing,
                    priceMonth
                )
                subscriptionActivity.binding.tvSubDes.text =
                    subscriptionActivity.buildStyledText(
                        txtGetNow,
                        pricePhrasing to R.color.neutral_light_primary
                    )
                subscriptionActivity.binding.btnSubscribe.text =
                    subscriptionActivity.getString(R.string.remove_ads_start_trial_now)
            } else {
                // Same as the trial branch without the period argument, with the upgrade label
                // replacing the start-trial label.
                val txtNotFreeTrial = subscriptionActivity.getString(
                    R.string.iap_not_free_trial,
                    pricePhrasing,
                    priceMonth
                )
                subscriptionActivity.binding.tvSubDes.text =
                    subscriptionActivity.buildStyledText(
                        txtNotFreeTrial,
                        pricePhrasing to R.color.neutral_light_primary
                    )
                subscriptionActivity.binding.btnSubscribe.text =
                    subscriptionActivity.getString(R.string.iap_upgrade_now)
            }
        }
    }
}
