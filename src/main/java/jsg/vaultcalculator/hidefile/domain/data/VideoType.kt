package jsg.vaultcalculator.hidefile.domain.data

/** The video kind, written in the other half's package. */
typealias VideoType = jsg.garvania.hidefile.domain.data.VideoType
