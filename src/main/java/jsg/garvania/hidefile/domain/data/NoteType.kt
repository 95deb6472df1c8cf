package jsg.garvania.hidefile.domain.data

/** Written in the other half's package. */
typealias NoteType = jsg.vaultcalculator.hidefile.domain.data.NoteType
