package billing

/** Where a remove-ads purchase stands. */
sealed class PurchaseState {
    object Initial : PurchaseState()
    object Pending : PurchaseState()
    object PurchaseCompleted : PurchaseState()
    object Failed : PurchaseState()
}
