/*
 * When invoked, passes the un-hide-file-in-list action to the fragment's adsManager, with the
 * fragment's host activity as the context.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import ads.ActionType

internal class UnhideFileAction(private val fragment: OtherFileFragment) : Function0<Unit> {
    override fun invoke() {
        val tag = this.fragment.adsManager
        // requireActivity throws if the fragment is detached at the time of the call.
        val context = this.fragment.requireActivity()
        tag.handleAction(context, ActionType.ACTION_UN_HIDE_FILE_IN_LIST)
    }
}
