/*
 * Writes web tab state to the tab repository in the background, queuing each save behind the
 * previous one. It registers itself with the process lifecycle when constructed. All save
 * coroutines share one parent job, which onDestroy cancels.
 */
package jsg.garvania.hidefile.features.main.browser.browser

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.dao.TabWebRepository
import app.vault.model.TabWeb as WebTabItem
import mapper.toAttachment
import app.ui.clicks.coroutineContextElement
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class SaveWebTabStateLifecycle @Inject constructor(
    private val context : Context,
    private val webTabDbRepository: TabWebRepository
) : LifecycleObserver {

    /**
     * Parent of every save coroutine, so cancelling it stops running and queued saves together.
     */
    private var job : CompletableJob = Job()
    /**
     * Latest save. It is read and replaced under the lock, so each new save joins exactly the one
     * before it.
     */
    private var lastSave : Job? = null
    init {
        // The injected context must be the Application
        val application = context as Application
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun saveWebTab(tabWeb: WebTabItem){
        // Each call launches its own coroutine on IO, which waits for the previous save
        // so saves are applied in call order.
        synchronized(this) {
            val previous = lastSave
            // Example: calls A then B. B joins A before writing, so B's state is stored last even
            // if B's coroutine starts first.
            lastSave = CoroutineScope(Dispatchers.IO+job+coroutineContextElement()).launch {
                   previous?.join()
                   webTabDbRepository.updateTabWeb(tabWeb.toAttachment())
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
            job.cancel()
    }
}
