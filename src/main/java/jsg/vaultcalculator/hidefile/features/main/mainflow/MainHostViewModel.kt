/*
 * Host view model whose data load only dispatches the back event, with the saved state handle and
 * the application passed to the base class.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.example.base.BaseViewModel2
import javax.inject.Inject

class MainHostViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val app: Application
) : BaseViewModel2(handle, app) {
    override fun loadData(){
        this.dispatchEvent(MainHostEvent.BackEvent)
    }
}
