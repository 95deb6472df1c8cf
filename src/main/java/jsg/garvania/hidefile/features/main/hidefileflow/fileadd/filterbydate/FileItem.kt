package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

/** A device file listed on the add screen. */
typealias FileItem = jsg.garvania.hidefile.domain.data.HiddenFileItem
