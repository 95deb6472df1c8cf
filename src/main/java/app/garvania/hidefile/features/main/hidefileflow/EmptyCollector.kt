package app.garvania.hidefile.features.main.hidefileflow

/**
 * Collector that ignores every emitted value.
 */
internal class EmptyCollector : suspend (Int) -> Unit {

	override suspend fun invoke(value: Int) {
	}
}
