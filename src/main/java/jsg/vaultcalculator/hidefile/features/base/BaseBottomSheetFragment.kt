package jsg.vaultcalculator.hidefile.features.base

/** The bottom sheet base, written in the other half's package. */
typealias BaseBottomSheetFragment = jsg.garvania.hidefile.features.base.BaseBottomSheetFragment
