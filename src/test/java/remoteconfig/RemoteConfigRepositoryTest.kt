package remoteconfig

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.config.data.RemoteConfigDataSource
import com.example.config.data.helper.RemoteConfigFetcherWorker
import com.example.config.data.SyncState
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun theAppsWorkManagerRunsTheFetcherWhichClearsTheStaleFlag() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("remoteConfigStale", true).commit()
        val work = OneTimeWorkRequest.from(RemoteConfigFetcherWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        repeat(500) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            if (workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED) {
                assertFalse(prefs.getBoolean("remoteConfigStale", true))
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("the fetcher did not succeed")
    }

    @Before
    @After
    fun forgetWorkManager() = work.forgetWorkManager()
}
