package jsg.garvania.hidefile.domain.data

/** Written in the other half's package. */
typealias HeaderType = jsg.vaultcalculator.hidefile.domain.data.HeaderType
