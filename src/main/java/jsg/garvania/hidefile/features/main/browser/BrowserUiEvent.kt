/*
 * Sealed set of browser UI events. Each case carries at most one value: a flag, a video ID or a
 * list of tags.
 */
package jsg.garvania.hidefile.features.main.browser

sealed class BrowserUiEvent {
    object HideSearchBar : BrowserUiEvent()
    object ClearSearch : BrowserUiEvent()
    data class SelectedSearchBar(val isShow : Boolean) : BrowserUiEvent()
    data class UpdateVideoDownloadItem(val videoID : Long) : BrowserUiEvent()
    data class SelectAllHistory(val isSelectAll : Boolean) : BrowserUiEvent()
    /**
     * Elements of the star-projected list are read as Any?, so receivers must cast them.
     */
    data class DeleteFragmentsByTag(val listTag : List<*>) : BrowserUiEvent()
    data class UpdateButtonRemoveHistory(val selected: Boolean) : BrowserUiEvent()
    data class UpdateButtonSelectAll(val selectedAll : Boolean) : BrowserUiEvent()
}
