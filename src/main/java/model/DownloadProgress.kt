package model

/** One step of a download: percent done, bytes copied, bytes per second, total bytes. */
data class DownloadProgress(val percent: Int, val copied: Long, val speed: Long, val total: Long)
