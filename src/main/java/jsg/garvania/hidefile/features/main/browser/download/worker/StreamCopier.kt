package jsg.garvania.hidefile.features.main.browser.download.worker

import kotlin.concurrent.timer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.InputStream
import java.io.OutputStream
import model.DownloadProgress

/**
 * Copies an input stream to an output stream in chunks and emits a progress update after each chunk.
 * The speed is refreshed once per second as the number of bytes copied during the last second, and the progress is calculated as a percentage of the total size.
 *
 * @param startSize The number of bytes already copied before this call.
 * @param input The input stream to copy from.
 * @param output The output stream to copy to.
 * @param totalSize The total size of the data being copied.
 * @return A Flow emitting DownloadProgress updates during the copying process.
 */
fun copyStream(
    startSize: Long,
    input: InputStream,
    output: OutputStream,
    totalSize: Long
): Flow<DownloadProgress> = flow {
    var size = startSize
    val buffer = ByteArray(8 * 1024)
    // Read the first chunk before the loop; a return of -1 means end of stream, so an empty input
    // emits nothing.
    var bytes = input.read(buffer)
    var speed = 0L
    var preByteSize = 0L
    // Daemon timer, first run at once, then every 1000 ms. Speed is the bytes copied in the last
    // second.
    val timer = timer("timer", true, 0L, 1000L) {
        speed = size - preByteSize
        preByteSize = size
    }
    while (bytes >= 0) {
        output.write(buffer, 0, bytes)
        size += bytes
        // Multiply before dividing so integer division keeps precision: 512000 copied of 2048000
        // gives 51200000 / 2048000 = 25.
        val progress = (size * 100 / totalSize).toInt()    
        val progressData = DownloadProgress(progress, size,speed, totalSize )
        emit(progressData)
        bytes = input.read(buffer)
    }
    // Stops the timer once the stream is exhausted.
    timer.cancel()
}
