package com.example.base.fragment

import ads.event.AdsManager
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.network.NetworkStateMonitor
import com.example.ads.admob.AdMobManager
import com.example.base.BaseViewModel2
import com.example.config.data.RemoteConfigDataSource
import com.example.preference.AppPreferences
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigRepository

/** A host fragment stacks the screens it opens; back closes them one by one, then leaves. */
@RunWith(RobolectricTestRunner::class)
class BaseFragment2Test {

    class HostViewModel(app: Application) : BaseViewModel2(SavedStateHandle(), app)
    class FirstScreen : Fragment()
    class SecondScreen : Fragment()

    class Host : BaseFragment2(0) {
        override val containerId = 4242
        override val viewModel by lazy { HostViewModel(requireActivity().application) }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = containerId }
        override fun setupContent() = pushFragment(FirstScreen())
    }

    @Test
    fun backPopsPushedScreensThenFinishes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        host.adsManager = AdsManager(
            AdMobManager(RemoteConfigRepository(RemoteConfigDataSource(Moshi.Builder().build()))),
            AppPreferences(activity)
        )
        host.networkConnectionManager = NetworkStateMonitor(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        host.pushFragment(SecondScreen())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, host.childFragmentManager.backStackEntryCount)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.childFragmentManager.backStackEntryCount)
        assertTrue(host.childFragmentManager.findFragmentById(4242) is FirstScreen)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
