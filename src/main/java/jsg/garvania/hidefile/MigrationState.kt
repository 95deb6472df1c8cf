package jsg.garvania.hidefile

/**
 * Idle comes before any progress. Progress carries a percentage of migrated items.
 */
sealed class MigrationState {

    object Idle : MigrationState()
    data class Progress(val progress: Int) : MigrationState()
}
