package jsg.garvania.hidefile.features.main.mainflow.home

import android.app.Application
import com.example.base.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * Plain mutable fields; changing them notifies no observer by itself.
 */
class HomeViewModel @Inject constructor(app: Application) : BaseViewModel(app) {
    var selectedTab = 0
    var refreshing = false
}
