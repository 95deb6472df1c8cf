/*
 * Function object that starts the purchase flow for the yearly product id that the view model also
 * observes.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

internal class PurchaseYearlyAction(
    private val activity: SubscriptionV2Activity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.purchase(activity, "dramevik_subs_1year")
    }
}
