package dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The main-thread context that screens and view models hand to their coroutines. */
object ClickDispatchers {
    fun main(): CoroutineContext = Dispatchers.Main
}

fun mainDispatcher(): CoroutineContext = ClickDispatchers.main()
