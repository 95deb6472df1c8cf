package jsg.vaultcalculator.hidefile.domain.data

/** The photo kind, written in the other half's package. */
typealias PhotoType = jsg.garvania.hidefile.domain.data.PhotoType
