package garvania.hidefile.features.main.hidefileflow.fileadd

import android.app.Application
import com.example.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the select-all button's visibility inputs, scoped to one add screen rather than shared
 * with its parent.
 */
@HiltViewModel
class FileAddViewModel @Inject constructor(
    private val app: Application,
) : BaseViewModel(app) {

    val selectAllState = MutableStateFlow(false)
    val hasSelectionState = MutableStateFlow(false)

    // The names the date-grouped add screen reads them by: select mode on, album list open.
    val selectMode get() = selectAllState
    val albumVisible get() = hasSelectionState
}
