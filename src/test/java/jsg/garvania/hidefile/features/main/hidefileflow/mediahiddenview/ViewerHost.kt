package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import jsg.garvania.hidefile.ActivityRetainedComponent
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.AppComponents
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A fragment activity on the app's graph, and a parent fragment, to open the vault's screens in. */
class ViewerHost : Fragment() {

    class GraphFragmentActivity : FragmentActivity(), GeneratedComponentManagerHolder {
        private val component by lazy {
            val app = (application as App).generatedComponent() as AppComponents
            val retained = app.retainedComponentBuilder()
                .savedStateHandleHolder(SavedStateHandleHolder(null)).build() as ActivityRetainedComponent
            retained.activityComponentBuilder().activity(this).build()
        }

        override fun generatedComponent(): Any = component

        override fun componentManager(): GeneratedComponentManager<*> = this

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER }

    companion object {
        const val CONTAINER = 4711

        /** Opens [screen] as the child of a host fragment, as the vault's host fragment does. */
        fun open(screen: Fragment): ViewerHost {
            val activity = Robolectric.buildActivity(GraphFragmentActivity::class.java).setup().get()
            val host = ViewerHost()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            host.childFragmentManager.beginTransaction().add(CONTAINER, screen).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return host
        }
    }
}
