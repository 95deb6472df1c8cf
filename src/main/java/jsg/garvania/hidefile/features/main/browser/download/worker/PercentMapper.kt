package jsg.garvania.hidefile.features.main.browser.download.worker

import model.DownloadProgress

/**
 * Maps a DownloadProgress object to its corresponding percentage value.
 */
internal object PercentMapper {
    /**
     * Extracts the percentage value from a DownloadProgress object.
     * @param progress The DownloadProgress object containing the progress percentage.
     * @return The percentage value extracted from the input DownloadProgress object.
     */
    fun toPercent(progress: DownloadProgress): Int = progress.percent
}
