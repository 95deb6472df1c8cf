/*
 * A Hilt view model for the splash screen that holds the injected repository and preferences, plus
 * events and flags that other splash code reads and writes.
 */
package jsg.vaultcalculator.hidefile.features.splash

import android.app.Application
import com.example.base.viewmodel.BaseViewModel
import com.example.preference.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dao.FileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SplashViewModel @Inject constructor(
    app: Application,
    fileDbRepository: FileRepository,
    appPreferences: AppPreferences
) : BaseViewModel(app) {

    private val fileDbRepository: FileRepository
    private val appPreferences: AppPreferences
    private val connected = MutableStateFlow(false)
    private val checking = MutableStateFlow(false)
    /**
     * The flow has no replay or buffer, so emit suspends until every current collector takes the
     * value. A value sent while nothing is collecting is dropped.
     */
    val events = MutableSharedFlow<Boolean>()

    /**
     * These are plain mutable flags, not flows, so changing them notifies no observer.
     */
    var connectionRetry: Boolean = false
    var settingsOpened: Boolean = false

    init {
        this.fileDbRepository = fileDbRepository
        this.appPreferences = appPreferences
    }
}
