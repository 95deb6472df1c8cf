package jsg.garvania.hidefile.features.main.mainflow.home

/** The app promoted in the home screen's own ad row. */
enum class AdType {
    AppLock,
    Recovery
}
