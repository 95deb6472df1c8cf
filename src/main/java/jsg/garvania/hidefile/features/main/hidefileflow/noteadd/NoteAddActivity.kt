package jsg.garvania.hidefile.features.main.hidefileflow.noteadd

/** The note screen, written in the other half's package. */
typealias NoteAddActivity = jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddActivity
