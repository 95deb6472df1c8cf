/*
 * Moves every given file into the folder with id hidden, saving each record and emitting percent
 * progress, then drops them from hiddenFiles, refreshes folder counts and emits Delete.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem
import kotlinx.coroutines.CoroutineScope

internal class ApplyFileChangesFlow(
	private val files: List<HiddenFileItem>,
	private val viewModel: HideFileHostViewModel,
	private val hidden: Int,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		files.forEachIndexed { index, file ->
			file.idHiddenFolder = hidden
			viewModel.fileDbRepository.saveFile(file.toRecord())
			// Integer division rounds down: with 3 files this emits 33, 66, 100.
			viewModel.navigationEvents.emit(HideFileAction.UpdateProgress((index + 1) * 100 / files.size))
		}
		viewModel.hiddenFiles.value?.let { value ->
			viewModel.hiddenFiles.value = value
				.toMutableList()
				.apply { removeAll(files) }
		}
		viewModel.updateFolderCounts()
		viewModel.navigationEvents.emit(HideFileAction.Delete)
	}
}
