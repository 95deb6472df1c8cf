/*
 * Hilt view model that holds one shared event stream for the media viewer.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class PhotoHiddenViewViewModel @Inject constructor(): ViewModel(){

    /**
     * With no replay, events emitted before anyone collects are dropped.
     */
    val events = MutableSharedFlow<MediaHiddenViewEvent>()
}
