/*
 * Moves hidden files from the locked internal data root into the matching external folders, then
 * removes an old external folder and rescans both roots. startMigration launches one coordinating
 * coroutine, which starts a separate copy job for each entry in the .db, .photo, .video and
 * .other_file subfolders, tracks them in pendingJobs and joins them. Each finished copy deletes
 * its source and emits a percentage on migrationState. Because the instance observes the process
 * lifecycle, moving to the background cancels the coordinator and every pending copy.
 */
package jsg.garvania.hidefile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging.DebugLog
import app.logging.StoragePaths
import files.HiddenFilesManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

@Singleton
class InternalToExternalMigration @Inject constructor(
    private val folderStorageRepository: HiddenFilesManager
) : LifecycleObserver {

    private val exceptionHandler = MigrationExceptionHandler()
    private var scope = CoroutineScope(Dispatchers.IO + exceptionHandler)
    private var parentJob = Job()
    private var migrationJob: Job? = null
    /**
     * With no replay or buffer, progress emitted while nobody collects is dropped, and emit
     * suspends the emitting job until the current collectors take each value.
     */
    val migrationState = MutableSharedFlow<MigrationState>()
    var isMigrating = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    internal val migratedCount = AtomicInteger(0)
    internal val mediaScanner get() = folderStorageRepository
    internal val migrationStateFlow get() = migrationState
    /**
     * Copy-on-write lets onStop and onDestroy iterate and cancel on the main thread while the
     * coordinator is still adding jobs on an IO thread.
     */
    private val pendingJobs = CopyOnWriteArrayList<Job>()

    fun startMigration() {
        if (!StoragePaths.instance.lockedDataFile.exists()) {
            isMigrating = false
            println("INTERNAL_CHECK NOT NEED MIGRATION")
            return
        }
        // migrationJob is cleared only in onStop, so after a run finishes, later calls return here
        // until the process stops.
        if (migrationJob != null || isMigrating) return // tránh tạo lại khi đang migrate
        migrationJob = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            isMigrating = true
            pendingJobs.clear()
            migratedCount.set(0)
            val rootFrom = StoragePaths.instance.lockedDataFile
            val dbDirFrom = File(rootFrom, ".db")
            val photoDirFrom = File(rootFrom, ".photo")
            val videoDirFrom = File(rootFrom, ".video")
            val otherFilesFrom = File(rootFrom, ".other_file")
            // The extra 1 keeps the divisor above zero and keeps per-file progress below 100. With
            // 3 files the total is 4, so the copies report 25, 50 and 75, and the final 100 is
            // emitted after all jobs join.
            val totalFileCount = (dbDirFrom.listFiles()?.size ?: 0) +
                (photoDirFrom.listFiles()?.size ?: 0) +
                (videoDirFrom.listFiles()?.size ?: 0) +
                (otherFilesFrom.listFiles()?.size ?: 0) + 1

            println("INTERNAL_CHECK totalFileCount: $totalFileCount")

            delay(1000)

            val startTime = System.currentTimeMillis()

            if (File(rootFrom, "!DrameVik_language_code_do_not_delete.txt").exists()) {
                // This job is launched as a child of the coordinator, unlike the copy jobs, so
                // cancelling migrationJob cancels it too.
                launch(Dispatchers.IO) {
                    runMigration(this@InternalToExternalMigration, totalFileCount)
                }.let { jobId ->
                    pendingJobs.add(jobId)
                }
            }

            // copyFile launches each copy in its own scope rather than as a child, so the copies
            // are tracked in pendingJobs to be joined here and cancelled one by one from the
            // lifecycle callbacks.
            dbDirFrom.listFiles()?.forEach { file ->
                println("INTERNAL_CHECK: DB INTERNAL SIZE ${file.name}")
                pendingJobs.add(copyFile(file, File(StoragePaths.instance.databaseFile, file.name), totalFileCount))
            }

            photoDirFrom.listFiles()?.forEach { file ->
                pendingJobs.add(copyFile(file, File(StoragePaths.instance.photoDir, file.name), totalFileCount))
            }

            videoDirFrom.listFiles()?.forEach { file ->
                pendingJobs.add(copyFile(file, File(StoragePaths.instance.videoDir, file.name), totalFileCount))
            }

            otherFilesFrom.listFiles()?.forEach { file ->
                pendingJobs.add(copyFile(file, File(StoragePaths.instance.otherFile, file.name), totalFileCount))
            }

            println("INTERNAL_CHECK Migrating...")
            pendingJobs.joinAll()

            if (pendingJobs.none { it.isCancelled }) {
                File(StoragePaths.instance.externalStorageRoot, ".system_data_locked_do_not_delete_by_dramevik").deleteRecursively()
            }

            println("INTERNAL_CHECK MIGRATION DONE TIME: ${System.currentTimeMillis() - startTime}")
            folderStorageRepository.scanFiles(arrayOf(StoragePaths.instance.lockedDataFile.absolutePath))
            folderStorageRepository.scanFiles(arrayOf(StoragePaths.instance.hiddenRootDir.absolutePath))
            println("INTERNAL_CHECK SCAN DONE TIME: ${System.currentTimeMillis() - startTime}")

            migrationState.emit(MigrationState.Progress(100))

            // ✅ Reset sau khi xong
            migrationState.emit(MigrationState.Idle)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        migrationJob?.cancel()
        pendingJobs.forEach {
            it.cancel()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Không cancel ở đây
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Resetting both isMigrating and migrationJob lets the next startMigration launch a fresh
        // run. Sources already copied were deleted, so only the files not yet moved are redone.
        if (isMigrating) {
            DebugLog.logDebug("INTERNAL_CHECK: cancel migration")
            migrationJob?.cancel()
            migrationJob = null
            pendingJobs.forEach {
                it.cancel()
            }
            isMigrating = false
        }
        DebugLog.logDebug("INTERNAL_CHECK: onStop")
    }

    private suspend fun copyFile(source: File, target: File, totalFileCount: Int): Job {
        // Throws CancellationException if the coordinator was cancelled, so no new copy starts
        // after onStop.
        currentCoroutineContext().ensureActive()
        return CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            if (!source.exists() || source.isDirectory) return@launch
            target.parentFile?.mkdirs()
            source.inputStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var bytesRead = input.read(buffer)
                    // Checking isActive on every 8 KB chunk lets cancellation stop a large copy
                    // midway instead of only between files.
                    while (bytesRead >= 0 && isActive) {
                        output.write(buffer, 0, bytesRead)
                        bytesRead = input.read(buffer)
                    }
                }
            }

            // A cancelled copy leaves its partial target and returns before deleting or counting
            // the source, so a later run copies that file again from the start.
            if (!isActive) return@launch
            folderStorageRepository.scanFiles(arrayOf(source.absolutePath, target.path))
            source.delete()
            // This uses integer division: the 2nd of 5 files, with totalFileCount 6, gives 2 * 100
            // / 6 = 33.
            migrationState.emit(MigrationState.Progress(migratedCount.incrementAndGet() * 100 / totalFileCount))
            println("INTERNAL_CHECK PHOTO: file migrated count " + migratedCount.get())
        }
    }
}
