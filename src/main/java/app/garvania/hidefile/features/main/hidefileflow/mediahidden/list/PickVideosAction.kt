/*
 * Asks the fragment's AdsManager to show on the hosting activity, with the fragment's deleteAction
 * as the action type.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import ads.event.AdsManager
import androidx.fragment.app.FragmentActivity

internal class PickVideosAction(
    private val fragment: HiddenMediaListFragment,
) : () -> Unit {
    override fun invoke() {
        val adsManager: AdsManager = fragment.getAdsManager()
        // This is resolved before show, so a detached fragment throws before any ad is requested.
        val activity: FragmentActivity = fragment.requireActivity()
        adsManager.show(
            activity = activity,
            actionType = fragment.deleteAction,
        )
    }
}
