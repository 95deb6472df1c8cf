/*
 * Closed set of hide-file states: two hold lists of selected HiddenFileItem values, one holds a
 * progress percent, and Idle holds nothing.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem

sealed class HideFileStatus {
    data class HideListFileInViewSuccess(
        val listFileSelected: List<HiddenFileItem>
    ) : HideFileStatus()

    data class HideListFileSuccess(
        val listFileSelected: List<HiddenFileItem>
    ) : HideFileStatus()

    data class UpdateProgress(val percent: Int) : HideFileStatus()

    object Idle : HideFileStatus()
}
