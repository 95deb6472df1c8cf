/*
 * Changes selection on the fragment's backup lifecycle: true turns selection mode on and
 * refreshes, while false only clears the current selection.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

internal class SelectionModeAction(
    private val enabled: Boolean,
    private val fragment: HiddenMediaListFragment,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            fragment.getBackupFileLifecycle().setSelectionMode(true)
            // Runs after setSelectionMode(true), so the refresh happens once the mode is already
            // set.
            fragment.getBackupFileLifecycle().refresh()
        } else {
            fragment.getBackupFileLifecycle().clearSelection()
        }
    }
}
