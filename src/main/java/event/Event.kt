package event

/** Marker for the events a screen's view model dispatches to its screen. */
interface Event
