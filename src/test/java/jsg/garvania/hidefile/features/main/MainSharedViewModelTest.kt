package jsg.garvania.hidefile.features.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import jsg.garvania.hidefile.common.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// First launch: MainActivity asks the shared view model for the default bookmarks.
@RunWith(RobolectricTestRunner::class)
class MainSharedViewModelTest {
    @Test
    fun firstLaunchAddsTheDefaultBookmarks() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val dao = DatabaseModule.INSTANCE.provideBookmarkDao(DatabaseModule.INSTANCE.provideBrowserDatabase(app))
        MainSharedViewModel(SavedStateHandle(), dao, app).addDefaultBookmarks()
        var titles = emptyList<String>()
        var tries = 0
        while (titles.size < 3 && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = dao.getAll().map { it.title }
            if (titles.size < 3) Thread.sleep(10)
        }
        assertEquals(setOf("Youtube", "Facebook", "Google"), titles.toSet())
    }
}
