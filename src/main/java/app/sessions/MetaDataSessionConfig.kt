/*
 * Reads the sessions settings once, from the application's manifest meta-data, at construction.
 * Each getter returns null when its key is absent, so callers can tell "not set" apart from an
 * explicit value and fall back to another source.
 */
package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads sessions settings from the application's manifest meta-data.
 */
class MetaDataSessionConfig(
    context: Context
) : SessionConfigSource {
    /**
     * A manifest without meta-data gives a null Bundle; Bundle.EMPTY turns that into the
     * all-keys-absent case, so every getter returns null.
     */
    private val metaData = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData ?: Bundle.EMPTY

    override fun getSessionsEnabled(): Boolean? =
        if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override fun getRestartTimeout(): Duration? =
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // Stored as whole seconds, so a value of 1800 becomes a 30-minute Duration.
            metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
        } else {
            null
        }

    override fun getSamplingRate(): Double? =
        if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            // Bundle returns 0.0 if this key holds a value of another type.
            metaData.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }

    private companion object
}
