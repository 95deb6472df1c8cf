/*
 * Moves the language-code text file from the locked data folder to the language file path,
 * overwriting any existing copy, then deletes the source. It asks the media scanner to rescan both
 * paths, applies the trimmed file text as the app language, and emits a migration progress
 * percentage.
 */
package jsg.garvania.hidefile

import app.logging.StoragePaths
import java.io.File

suspend fun runMigration(internalToExternalMigration: InternalToExternalMigration, countCategoryPhoto: Int) {
    val storagePaths = StoragePaths.INSTANCE
    File(storagePaths.lockedDataFile, "!DrameVik_language_code_do_not_delete.txt").copyTo(
        storagePaths.languageFile,
        true
    )
    File(storagePaths.lockedDataFile, "!DrameVik_language_code_do_not_delete.txt").delete()

    internalToExternalMigration.mediaScanner.scanFiles(
        arrayOf(File(storagePaths.lockedDataFile, "!DrameVik_language_code_do_not_delete.txt").absolutePath, storagePaths.languageFile.absolutePath)
    )

    App.setLanguageCode(storagePaths.languageFile.bufferedReader().use { it.readText() }.trim())
    // Progress uses integer math on the incremented shared count, for example 3 * 100 / 12 = 25. A
    // countCategoryPhoto of zero throws ArithmeticException.
    internalToExternalMigration.migrationStateFlow.emit(
        MigrationState.Progress(internalToExternalMigration.migratedCount.incrementAndGet() * 100 / countCategoryPhoto)
    )
    println("INTERNAL_CHECK LANGUAGE FILE: file migrated count ${internalToExternalMigration.migratedCount.get()}")
}
