package jsg.garvania.hidefile.features.emailverify

import android.os.Looper
import com.example.config.data.RemoteConfigDataSource
import com.example.preference.AppPreferences
import com.sendgrid.local.LocalMailServer
import com.squareup.moshi.Moshi
import jsg.garvania.hidefile.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.MailServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigRepository

@RunWith(RobolectricTestRunner::class)
class EmailVerifyViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = AppPreferences(app)
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        server = LocalMailServer()
        System.setProperty(MailServerSetting.PROPERTY, server.url())
        prefs.password = "1234"
    }

    @After
    fun tearDown() {
        System.clearProperty(MailServerSetting.PROPERTY)
        server.stop()
    }

    private fun send(email: String): LoadingState {
        val viewModel = EmailVerifyViewModel(
            app, app.apiServices, prefs,
            RemoteConfigRepository(RemoteConfigDataSource(Moshi.Builder().build()))
        )
        val events = mutableListOf<LoadingState>()
        val job = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.events.collect { events += it } }
        viewModel.sendVerificationEmail(email)
        val end = System.currentTimeMillis() + 10_000
        while (events.none { it is LoadingState.Success || it is LoadingState.Error } &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        job.cancel()
        return events.last { it !is LoadingState.ShowLoading }
    }

    @Test
    fun forgotPinMailHoldingThePinReachesTheMailServer() {
        assertEquals(LoadingState.Success, send("owner@example.com"))
        assertEquals(1, server.messages().size)
        val mail = server.messages()[0]
        assertTrue(mail, mail.contains("owner@example.com") && mail.contains("Your PIN is 1234"))
    }

    @Test
    fun emptyRecoveryAddressIsRefused() {
        assertEquals(LoadingState.Error, send(""))
        assertTrue(server.messages().isEmpty())
    }
}
