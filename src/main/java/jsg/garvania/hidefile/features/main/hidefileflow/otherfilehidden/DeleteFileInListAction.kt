/*
 * A callable object that, when invoked, asks the fragment's ads manager to handle the
 * delete-file-in-list action within the fragment's activity.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import ads.ActionType

internal class DeleteFileInListAction(private val fragment: OtherFileFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            adsManager.handleAction(requireActivity(), ActionType.ACTION_DELETE_FILE_IN_LIST)
        }
    }
}
