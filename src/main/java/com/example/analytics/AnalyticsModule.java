package com.example.analytics;

import dagger.Binds;
import dagger.Module;

/** Hands out the Firebase tracker where the app injects AnalyticsManager. */
@Module
public interface AnalyticsModule {
    @Binds
    AnalyticsManager bind(FirebaseAnalyticsTracker tracker);
}
