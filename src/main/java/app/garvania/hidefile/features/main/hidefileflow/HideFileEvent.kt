/*
 * Closed set of hidden-file events that implement Event. Most are objects with no data. Four carry
 * a single value: a success message, a video path, an Int title for a progress dialog, or a
 * progress percent. OpenNoteAdd carries three values.
 */
package app.garvania.hidefile.features.main.hidefileflow

import event.Event

sealed class HideFileEvent : Event {
    object Dismiss: HideFileEvent()

    data class OpenHideFileSuccess(
        val message: String
    ): HideFileEvent()

    object Back: HideFileEvent()

    object Close: HideFileEvent()

    /**
     * With no arguments, id and content are empty and isCreate is true.
     */
    data class OpenNoteAdd(
        val id: String = "",
        val content: String = "",
        val isCreate: Boolean = true
    ) : HideFileEvent()

    object Hide : HideFileEvent()
    object Share : HideFileEvent()
    object Rename : HideFileEvent()
    object Delete : HideFileEvent()
    object Move : HideFileEvent()
    object Restore : HideFileEvent()
    object Refresh : HideFileEvent()
    object Select : HideFileEvent()
    object Deselect : HideFileEvent()
    object Search : HideFileEvent()
    object Sort : HideFileEvent()
    object Unhide : HideFileEvent()
    data class OpenVideoPlayer(
        val videoPath: String
    ) : HideFileEvent()
    object Cancel : HideFileEvent()
    data class ShowProgressDialog(val titleRes: Int) : HideFileEvent()
    /**
     * Holds the same kind of percent that HideFileAction.UpdateProgress carries.
     */
    data class UpdateProgress(val percent: Int) : HideFileEvent()
}
