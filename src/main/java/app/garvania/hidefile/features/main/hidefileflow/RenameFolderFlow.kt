/*
 * Renames the folder in memory, stores it through the folder repository after mapping it with
 * DownloadMapper.toSection, then emits RenameFolder carrying the updated folder.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import kotlinx.coroutines.CoroutineScope
import mapper.DownloadMapper

internal class RenameFolderFlow(
	private val folder: FolderModel,
	private val name: String,
	private val viewModel: HideFileHostViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		folder.name = name
		viewModel.folderDbRepository.updateFolder(DownloadMapper.toSection(folder))
		viewModel.actionEvents.emit(FolderAction.RenameFolder(folder))
	}
}
