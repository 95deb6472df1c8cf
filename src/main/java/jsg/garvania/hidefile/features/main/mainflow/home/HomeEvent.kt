/*
 * Declares a sealed type with two singleton cases, so a when over it can be exhaustive.
 */
package jsg.garvania.hidefile.features.main.mainflow.home

sealed class HomeEvent {
    object Refresh : HomeEvent()
    object Dismiss : HomeEvent()
}
