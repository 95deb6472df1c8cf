/*
 * Forwards each progress value it receives as an UpdateProgress event on navigationEvents.
 */
package app.garvania.hidefile.features.main.hidefileflow

internal class SelectionCollector(private val viewModel: HideFileHostViewModel) : suspend (Int) -> Unit {

	override suspend fun invoke(progress: Int) {
		viewModel.navigationEvents.emit(HideFileAction.UpdateProgress(progress))
	}
}
