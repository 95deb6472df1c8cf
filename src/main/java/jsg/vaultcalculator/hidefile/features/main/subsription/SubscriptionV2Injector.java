package jsg.vaultcalculator.hidefile.features.main.subsription;

/** Hilt_SubscriptionV2Activity casts its generated component to this type to inject the activity. */
public interface SubscriptionV2Injector {
   void inject(SubscriptionV2Activity activity);
}
