package dispatchers

/** The dispatchers the dialogs run their coroutines on. */
typealias AppDispatchers = ClickDispatchers
