/*
 * Hosts the main flow: setup dispatches the open-home event, and dispatch routes back events to
 * back handling and open-home events to adding a fresh home fragment.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import androidx.fragment.app.viewModels
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.mainflow.HiltMainFlowFragment
import jsg.garvania.hidefile.features.main.mainflow.home.HomeFragment
import event.Event

class MainHostFragment:HiltMainFlowFragment(R.layout.fragment_main_host) {
    override val containerId: Int = R.id.main_host_container

    override val viewModel: MainHostViewModel by viewModels()

    override fun setupContent() { dispatchEvent(MainHostEvent.OpenHomeEvent) }

    override fun dispatchEvent(event: Event){
        // The base class sees every event before the routing below.
        super.dispatchEvent(event)
        if(event == MainHostEvent.BackEvent) handleBackPress()
        else if(event == MainHostEvent.OpenHomeEvent) addFragment(HomeFragment())
    }

    companion object {}
}
