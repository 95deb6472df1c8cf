/*
 * Hides a folder through the fragment's folder controller, then sends the main ViewModel an event
 * to open the hide-file flow on PhotoFolderHidden.
 */
package jsg.garvania.hidefile.features.main.settingflow

import com.example.base.fragment.Screen
import jsg.garvania.hidefile.features.main.MainEvent

private class HideFolderAction(
    private val fragment: SettingFragment,
) : () -> Unit {
    override fun invoke() = hideFolderAndNavigate()

    private fun hideFolderAndNavigate() {
        fragment.folderController.hideFolder()
        fragment.mainViewModel.sendEvent(MainEvent.OpenHideFileFlowEvent(Screen.PhotoFolderHidden))
    }
}
