package jsg.garvania.hidefile.features.main.browser.download.worker

import mapper.DownloadMapper
import task.DownloadTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RemoveDownloadAction(
    private val worker: M3UVideoDownloadWorker,
    private val task: DownloadTask,
    private val fileIdRef: Ref.LongRef
) {
    // Stores the captured id on the task, then hands the mapped task to the repository.
    suspend fun runWithScope(scope: CoroutineScope) {
        val repository = worker.fileDownloadRepository()
        task.fileId = fileIdRef.element
        repository.removeDownload(DownloadMapper.toRemoteFile(task))
    }
}
