package com.example.analytics;

import dagger.Binds;
import dagger.Module;

/** Hands out the Firebase tracker wherever a screen injects {@link AnalyticsManager}. */
@Module
public abstract class AnalyticsModule {
    @Binds
    abstract AnalyticsManager bindAnalyticsManager(FirebaseAnalyticsTracker tracker);
}
