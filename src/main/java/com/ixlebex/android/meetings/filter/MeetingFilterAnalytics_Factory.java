/*
 * Creates MeetingFilterAnalytics for Dagger from a provider of RemoteAnalyticsDatasource. get()
 * resolves the provider and passes the datasource to newInstance, which calls the constructor.
 * create only wraps a provider.
 */
package com.ixlebex.android.meetings.filter;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MeetingFilterAnalytics_Factory implements Factory<MeetingFilterAnalytics> {
    private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

    public MeetingFilterAnalytics_Factory(
            Provider<RemoteAnalyticsDatasource> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public MeetingFilterAnalytics get() {
        // Each call yields a new MeetingFilterAnalytics, while the datasource may be shared,
        // depending on the provider's binding.
        return newInstance(analyticsProvider.get());
    }

    public static MeetingFilterAnalytics_Factory create(
            Provider<RemoteAnalyticsDatasource> analyticsProvider) {
        return new MeetingFilterAnalytics_Factory(analyticsProvider);
    }

    public static MeetingFilterAnalytics newInstance(RemoteAnalyticsDatasource analytics) {
        return new MeetingFilterAnalytics(analytics);
    }
}
