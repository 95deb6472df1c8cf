package ads

/** Whether a full-screen ad is on screen. */
sealed class FullScreenState {
    object Showing : FullScreenState()
    object Closed : FullScreenState()
}
