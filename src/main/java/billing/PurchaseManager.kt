package billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import product.ProductState

/** The subscription purchase, as the billing data source serves it to the screens. */
interface PurchaseManager {
    fun getSubscriptionStateFlow(): SharedFlow<Boolean>
    fun getUserCanceledFlow(): SharedFlow<Unit>
    fun getNetworkErrorFlow(): SharedFlow<Unit>
    fun getBillingUnavailableFlow(): SharedFlow<Unit>
    fun launchBillingFlow(activity: Activity?, productId: String)
    fun startConnection()
    fun observeProductState(productId: String): Flow<String?>?
    fun observeProduct(productId: String): Flow<ProductState.TrialProductState>?
}
