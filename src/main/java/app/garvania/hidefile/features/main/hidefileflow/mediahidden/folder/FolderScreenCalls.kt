package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import adapter.BaseViewHolder
import ads.event.AdState
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.garvania.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment

// The names the folder tab calls its adapter, host and screens by, joined to their members.

typealias TabFolderAdapter = FolderListAdapter

fun FolderListAdapter.applyCheckState(holder: BaseViewHolder<*>) = refreshCheckState(holder)

val AdState.type get() = actionType

fun HiddenFolderFragment.setSelectedType(type: FileType) { selectedType = type }

fun HiddenFolderFragment.updateDeleteRenameButtonVisibility(enable: Boolean) = updateDeleteRenameButtons(enable)

/** The event that opens the tapped folder's files on this screen. */
fun BaseMediaHiddenFragment.selectedTab() = fileFlow

fun HideFileHostViewModel.setSelectedFolder(event: HideFileEvent) = dispatchEvent(event)
