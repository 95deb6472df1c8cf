package app.sessions

import kotlin.time.Duration

/** A source of sessions settings; each value is null where the source does not set it. */
interface SessionConfigSource {
    fun getSessionsEnabled(): Boolean?

    fun getRestartTimeout(): Duration?

    fun getSamplingRate(): Double?
}
