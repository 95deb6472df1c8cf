/*
 * A closed set of two host events: opening home and going back.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import event.Event

sealed class MainHostEvent:Event{
    object OpenHomeEvent:MainHostEvent()
    object BackEvent:MainHostEvent()
}
