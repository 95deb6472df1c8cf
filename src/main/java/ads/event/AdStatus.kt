package ads.event

/**
 * Three singleton states that carry no data; test them with is or identity.
 */
sealed class AdStatus {
    object Idle : AdStatus()
    object Loading : AdStatus()
    object Error : AdStatus()
}
