package app.vault.model

/**
 * All constructor properties take part in equals and hashCode. Changing currentSize or speed on an
 * instance held as a map key or in a set breaks lookup.
 */
data class FileDownload(
    var id: Long,
    var url: String,
    var baseUrl: String,
    var thumbUrl: String,
    var duration: Long?,
    var totalSize: Long,
    var currentSize: Long = 0,
    val name: String,
    var speed: Long = 0,
    var hostUrl: String,
    var fileHiddenID: String,
    var isDownloading: Boolean = false,
    var isM3uType: Boolean,
    var isLoading: Boolean = false,
    var isComplete: Boolean
) {
    // The names the download list reads.
    val isCompleted: Boolean get() = isComplete
    /** Read by the list after a tap has flipped the state: true when the tap resumed the download. */
    val isPaused: Boolean get() = isDownloading
    val isM3u8: Boolean get() = isM3uType
    /** A stream's playlist address. */
    val m3uInfo: String get() = url
    /** The workers' names: the file id in the vault, the total size, the finished flag. */
    val sourceFilePath: String get() = fileHiddenID
    var totalByteFloat: Long
        get() = totalSize
        set(value) { totalSize = value }
    var isFinalDownload: Boolean
        get() = isComplete
        set(value) { isComplete = value }

    override fun toString(): String {
        return "FileDownload(id=$id, url=$url, baseUrl=$baseUrl, thumbUrl=$thumbUrl, duration=$duration, totalSize=$totalSize, currentSize=$currentSize, name=$name, speed=$speed, hostUrl=$hostUrl, fileHiddenID=$fileHiddenID, isDownloading=$isDownloading, isM3uType=$isM3uType, isLoading=$isLoading, isComplete=$isComplete)"
    }
}
