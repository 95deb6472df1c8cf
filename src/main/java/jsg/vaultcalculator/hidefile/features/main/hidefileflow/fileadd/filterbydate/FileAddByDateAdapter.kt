package jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate

/** The add screen's date-grouped list adapter, named as the screen names it. */
typealias FileAddByDateAdapter = jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.FilterByDateAdapter
