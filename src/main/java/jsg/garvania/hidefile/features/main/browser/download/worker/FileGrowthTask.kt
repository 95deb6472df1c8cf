package jsg.garvania.hidefile.features.main.browser.download.worker

import java.io.File
import java.util.TimerTask
import kotlin.jvm.internal.Ref

// Samples the file size on each tick and keeps the last non-zero growth since the previous tick.
class FileGrowthTask(
    private val file: File,
    private val lastLength: Ref.LongRef,
    private val delta: Ref.LongRef
) : TimerTask() {
    override fun run() {
        val currentLength = file.length()
        if (currentLength - lastLength.element != 0L) {
            delta.element = currentLength - lastLength.element
        }
        lastLength.element = currentLength
    }
}
