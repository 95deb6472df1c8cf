package jsg.garvania.hidefile.features.main.subsription;

/** Hilt_SubscriptionActivity casts its generated component to this type to inject the activity. */
public interface SubscriptionInjector {
   void inject(SubscriptionActivity activity);
}
