package jsg.garvania.hidefile

/**
 * Idle comes before any progress. MigrationProgress carries a percentage of migrated items.
 */
sealed class MigrationState {

    object Idle : MigrationState()
    data class MigrationProgress(val progress: Int) : MigrationState()
}
