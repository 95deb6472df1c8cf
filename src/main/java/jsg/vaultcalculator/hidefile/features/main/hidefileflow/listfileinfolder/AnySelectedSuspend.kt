/*
 * Suspending check that is true only when the flag is set and at least one listed item is marked
 * hidden.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import jsg.garvania.hidefile.domain.data.HiddenFileItem

private object AnySelectedSuspend : suspend (Boolean, List<HiddenFileItem>?) -> Boolean {
    override suspend fun invoke(hidden: Boolean, items: List<HiddenFileItem>?): Boolean {
        // A null list counts as having no hidden items, so the result is false.
        return hidden && (items?.any { it.isHidden } ?: false)
    }
}
