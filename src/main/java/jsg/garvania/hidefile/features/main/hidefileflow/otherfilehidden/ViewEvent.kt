/*
 * Events OtherFileViewModel emits on its events flow: progress percentages, hide-progress and
 * completion signals, refresh, open and share requests, and a no-op.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import jsg.garvania.hidefile.domain.data.HiddenFileItem

sealed class ViewEvent {
    object NoOp : ViewEvent()
    data class OpenFile(val hiddenFileModel: HiddenFileItem) : ViewEvent()
    object HideProgress : ViewEvent()
    data class ShareFile(val listFile: List<HiddenFileItem>) : ViewEvent()
    object Refresh : ViewEvent()
    object ActionComplete : ViewEvent()
    data class UpdateProgress(val percent: Int) : ViewEvent()
}
