package jsg.garvania.hidefile.features.main.browser

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The work entries with [tag] as a flow (work 2.8 only offers them as LiveData). */
fun WorkManager.getWorkInfosByTagFlow(tag: String): Flow<List<WorkInfo>> = callbackFlow {
    val liveData = getWorkInfosByTagLiveData(tag)
    val observer = Observer<List<WorkInfo>> { trySend(it) }
    val main = Handler(Looper.getMainLooper())
    main.post { liveData.observeForever(observer) }
    awaitClose { main.post { liveData.removeObserver(observer) } }
}
