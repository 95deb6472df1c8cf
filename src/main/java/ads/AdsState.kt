package ads

/** The load and show progress of the splash's open ad. */
sealed class AdsState {
    object Start : AdsState()
    object Failed : AdsState()
    object Click : AdsState()
    object Close : AdsState()
    class Complete(val action: ActionType) : AdsState()
}
