package billing;

import app.billing.BillingViewModel;
import dagger.Binds;
import dagger.Module;
import dramevik.photovideolocker.hidephotovideo.billing.subscription.BillingDataSource;

/** Hands the billing layer to its callers: the subscription data source and the remove-ads purchase. */
@Module
public interface BillingModule {
    @Binds
    PurchaseManager purchaseManager(BillingDataSource dataSource);

    @Binds
    InAppPurchase inAppPurchase(app.billing.InAppPurchase purchase);

    @Binds
    app.billing.InAppPurchase appInAppPurchase(BillingViewModel purchase);
}
