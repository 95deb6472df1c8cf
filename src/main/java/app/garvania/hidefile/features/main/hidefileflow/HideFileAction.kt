/*
 * Closed set of hidden-file actions: most are plain objects, while sharing, progress and
 * select-all carry one file, a percent or a flag.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem

sealed class HideFileAction {
    object Dismiss: HideFileAction()
    object Start: HideFileAction()
    object Cancel: HideFileAction()
    object Confirm: HideFileAction()
    object Delete: HideFileAction()
    object Refresh: HideFileAction()
    data class ShareFile(
        val hiddenFileModel: HiddenFileItem
    ) : HideFileAction()
    object Loading : HideFileAction()
    object Done : HideFileAction()
    /**
     * The percent comes from invokeCoroutine as (index + 1) * 100 / files.size, so the third of
     * four files gives 75.
     */
    data class UpdateProgress(
        val percent: Int
    ) : HideFileAction()
    data class UpdateAllSelectState(
        val isAllSelect: Boolean
    ) : HideFileAction()
}
