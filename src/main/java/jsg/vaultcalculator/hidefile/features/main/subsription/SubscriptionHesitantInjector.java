package jsg.vaultcalculator.hidefile.features.main.subsription;

/** Hilt_SubscriptionHesitantActivity casts its generated component to this type to inject the activity. */
public interface SubscriptionHesitantInjector {
   void inject(SubscriptionHesitantActivity activity);
}
