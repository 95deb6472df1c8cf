package remoteconfig

import com.example.config.data.RemoteConfigDataSource
import com.example.config.data.SyncState
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {

    private val repository = RemoteConfigRepository(RemoteConfigDataSource(Moshi.Builder().build()))

    @Test
    fun syncCompletesWithTheDefaults() {
        assertEquals(SyncState.Idle, repository.syncState().value)
        repository.fetchConfig()
        // The fetch answers on the main thread once the caller has returned.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(SyncState.Complete(true), repository.syncState().value)
        assertTrue(repository.config().isFetched())
    }

    @Test
    fun splashReadsTheDurationsParsedFromTheDefaults() {
        repository.fetchConfig()
        // The defaults XML sets 5 s and 1 s; the code's fallbacks for a missing key are 30 s and 5 s.
        assertEquals(5L, repository.splashConfig().splashDurationSeconds())
        assertEquals(1L, repository.splashConfig().minSplashSeconds())
    }
}
