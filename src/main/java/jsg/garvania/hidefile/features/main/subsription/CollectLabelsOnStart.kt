/*
 * Keeps the subscription screen's trial label and button text in step with the product state,
 * collecting the StateFlow only while the activity is at least in the given lifecycle state. Each
 * TrialProductState value sets the free-trial label's visibility and text, shows the one-year
 * layout and picks the button text, while null or any other state leaves the views as they were.
 */
package jsg.garvania.hidefile.features.main.subsription

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dramevik.photovideolocker.hidephotovideo.R
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import pricing.TrialPriceFormatter
import product.ProductState
import utils.ViewUtils

internal class CollectLabelsOnStart(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<ProductState?>,
    private val subscriptionActivity: SubscriptionActivity,
) {
    suspend fun runSuspend() {
        activity.repeatOnLifecycle(state) {
            flow.collect { productState ->
                if (productState is ProductState.TrialProductState) {
                    val price = productState.price
                    // The same formatted trial label feeds both the free-trial text and, when
                    // there is no trial period, the button.
                    val trialLabel = TrialPriceFormatter.formatTrialPrice(productState, subscriptionActivity, fallbackToPrice = true)
                    // A null price gives a null price label, which is still passed into the format
                    // string.
                    val priceLabel = if (price != null) TrialPriceFormatter.formatPrice(subscriptionActivity, price) else null
                    subscriptionActivity.readBinding().tvGetFreeTrialLabel.visibility =
                        if (productState.trialPeriod != null) View.VISIBLE else View.GONE
                    subscriptionActivity.readBinding().tvGetFreeTrialLabel.text =
                        subscriptionActivity.getString(R.string.remove_ads_get_free_trial_then, priceLabel, trialLabel)
                    ViewUtils.show(subscriptionActivity.readBinding().layoutSub1Year)
                    // With a trial period the button takes the activity's trial text; without one
                    // it shows the trial label upper-cased with Locale.ROOT, so the result does
                    // not depend on the device locale.
                    subscriptionActivity.readBinding().tvTrialButton.text =
                        if (productState.trialPeriod != null) {
                            subscriptionActivity.readTrialButtonText()
                        } else {
                            trialLabel.uppercase(Locale.ROOT)
                        }
                }
            }
        }
    }
}
