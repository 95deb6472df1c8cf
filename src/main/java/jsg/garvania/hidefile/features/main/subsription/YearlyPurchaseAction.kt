package jsg.garvania.hidefile.features.main.subsription

/**
 * Starts the "dramevik_subs_1year" purchase through the activity's view model.
 */
private class YearlyPurchaseAction(
    private val activity: SubscriptionHesitantActivity,
) : Function0<Unit> {
    override fun invoke() {
        SubscriptionHesitantActivity.getViewModelStatic(activity)
            .launchPurchase(activity, "dramevik_subs_1year")
    }
}
