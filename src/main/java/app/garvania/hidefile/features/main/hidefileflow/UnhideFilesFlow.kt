package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem
import kotlinx.coroutines.CoroutineScope

/** Unhides the given files: its body is invokeCoroutine in RestoreHiddenFiles.kt. */
internal class UnhideFilesFlow(
	private val files: List<HiddenFileItem>,
	private val viewModel: HideFileHostViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		invokeCoroutine(files, viewModel)
	}
}
