package app.garvania.hidefile.dialog

/** The vault list's capture sheet: camera or pick from the device. */
typealias CaptureOptionsDialog = MediaAddOptionSheet
