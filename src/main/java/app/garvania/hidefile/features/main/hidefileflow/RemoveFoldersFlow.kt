/*
 * Deletes each given folder from the database, removes them from the current list, publishes that
 * same mutable list as the folders value and then emits Idle.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import kotlinx.coroutines.CoroutineScope

internal class RemoveFoldersFlow(
	private val toRemove: List<FolderModel>,
	private val current: MutableList<FolderModel>,
	private val viewModel: HideFileHostViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		toRemove.forEach { folder ->
			viewModel.folderDbRepository.deleteFolder(folder.id)
		}
		current.removeAll(toRemove)
		viewModel.folders.value = current
		viewModel.actionEvents.emit(FolderAction.Idle)
	}
}
