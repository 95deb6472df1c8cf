package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/** The app's shared executors: list diffing and other disk work run on [diskIO]. */
@Singleton
class AppExecutors @Inject constructor() {
    val diskIO: Executor = Executors.newSingleThreadExecutor()
}
