/*
 * Holds the selected icon index for this settings screen, loading it from and saving it to
 * AppPreferences.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.preference.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class IconCamouflageViewModel @Inject constructor(private val appPreferences: AppPreferences) :
    ViewModel() {
    /**
     * Starts at 0, so collectors see 0 until loadSavedIcon emits the stored index.
     */
    val selectedIndex = MutableStateFlow(0)

    fun loadSavedIcon() {
        viewModelScope.launch {
            // Reads iconCamouflageApp2, while saveSelectedIcon writes through setIconCamouflageApp
            // and leaves selectedIndex unchanged.
            val index = appPreferences.iconCamouflageApp2
            selectedIndex.emit(index)
        }
    }

    fun saveSelectedIcon(index: Int) {
        appPreferences.setIconCamouflageApp(index)
    }
}
