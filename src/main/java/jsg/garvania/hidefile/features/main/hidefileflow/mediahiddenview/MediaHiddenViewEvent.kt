package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

/** The events of the photo viewer's own view model. */
sealed class MediaHiddenViewEvent
