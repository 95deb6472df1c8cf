package jsg.garvania.hidefile.domain.data

/** The file kind, written in the other half's package. */
typealias FileType = jsg.vaultcalculator.hidefile.domain.data.FileType
