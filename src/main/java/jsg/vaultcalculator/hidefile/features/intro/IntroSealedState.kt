/*
 * Closed set of introduction screen states, of which only Empty exists.
 */
package jsg.vaultcalculator.hidefile.features.intro

sealed class IntroSealedState {
    object Empty : IntroSealedState()
}
