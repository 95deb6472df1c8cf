/*
 * Holds the slot state shared by every ad holder: shown, loading, failed and enabled flags plus a
 * retry count. Each is read and written only through plain accessors with no checks, and each
 * subclass's reset picks which of them to clear.
 */
package ads.holder

import ads.AdPlace

sealed class AdHolder {
    private var shown: Boolean = false
    private var loading: Boolean = false
    private var failed: Boolean = false
    /**
     * Starts at zero and has no bound here, so any retry limit belongs to the caller.
     */
    private var retries: Int = 0
    private var enabled: Boolean = true
    abstract fun setAdPlace(adPlace: AdPlace)
    abstract fun getAdPlace(): AdPlace
    fun isShown(): Boolean {
        return shown
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isFailed(): Boolean {
        return failed
    }

    fun setFailed(failed: Boolean) {
        this.failed = failed
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getRetries(): Int {
        return retries
    }

    fun setRetries(retries: Int) {
        this.retries = retries
    }

    abstract fun reset()
}
