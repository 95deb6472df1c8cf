/*
 * Keeps a selected tab index and a loaded flag in memory, read and written only through its getter
 * and setter pairs.
 */
package jsg.garvania.hidefile.features.main.mainflow.home

import android.app.Application
import com.example.base.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * Plain fields; changing them notifies no observer by itself.
 */
class HomeViewModel @Inject constructor(app: Application) : BaseViewModel(app) {
    /**
     * Starts at 0, and setSelectedTab stores any Int without a range check.
     */
    private var selectedTab = 0
    private var loaded = false

    fun getSelectedTab(): Int = selectedTab
    fun setSelectedTab(tab: Int) { selectedTab = tab }
    fun isLoaded(): Boolean = loaded
    fun setLoaded(value: Boolean) { loaded = value }
}
