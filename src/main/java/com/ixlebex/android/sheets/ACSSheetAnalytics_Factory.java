/*
 * Dagger Factory for ACSSheetAnalytics: get resolves the analytics and preferences providers
 * afresh on each call and passes both to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACSSheetAnalytics_Factory implements Factory<ACSSheetAnalytics> {
    private final Provider<RemoteAnalyticsDatasource> analyticsProvider;
    private final Provider<Preferences> preferencesProvider;

    public ACSSheetAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider, Provider<Preferences> preferencesProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public ACSSheetAnalytics get() {
        return newInstance(this.analyticsProvider.get(), this.preferencesProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; newInstance skips the providers for
     * callers that already hold the two values.
     */
    public static ACSSheetAnalytics_Factory create(Provider<RemoteAnalyticsDatasource> analyticsProvider, Provider<Preferences> preferencesProvider) {
        return new ACSSheetAnalytics_Factory(analyticsProvider, preferencesProvider);
    }

    public static ACSSheetAnalytics newInstance(RemoteAnalyticsDatasource analytics, Preferences preferences) {
        return new ACSSheetAnalytics(analytics, preferences);
    }
}
