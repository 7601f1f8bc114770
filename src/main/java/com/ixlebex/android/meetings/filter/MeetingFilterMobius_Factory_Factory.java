/*
 * Builds MeetingFilterMobius.Factory for Dagger from two providers, one for
 * MeetingFilterDataHolder and one for MeetingFilterAnalytics, which MeetingFilterAnalytics_Factory
 * can supply. get() resolves both, the data holder first, and hands them to newInstance, which
 * calls the constructor. The constructor and create only store the providers.
 */
package com.ixlebex.android.meetings.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MeetingFilterMobius_Factory_Factory implements Factory<MeetingFilterMobius.Factory> {
    private final Provider<MeetingFilterDataHolder> meetingFilterDataHolderProvider;

    private final Provider<MeetingFilterAnalytics> meetingFilterAnalyticsProvider;

    public MeetingFilterMobius_Factory_Factory(
            Provider<MeetingFilterDataHolder> meetingFilterDataHolderProvider,
            Provider<MeetingFilterAnalytics> meetingFilterAnalyticsProvider) {
        this.meetingFilterDataHolderProvider = meetingFilterDataHolderProvider;
        this.meetingFilterAnalyticsProvider = meetingFilterAnalyticsProvider;
    }

    @Override
    public MeetingFilterMobius.Factory get() {
        // If the data holder provider is bound to a single instance, every factory built here sees
        // the same holder; otherwise each get() hands over a separate one.
        return newInstance(meetingFilterDataHolderProvider.get(), meetingFilterAnalyticsProvider.get());
    }

    public static MeetingFilterMobius_Factory_Factory create(
            Provider<MeetingFilterDataHolder> meetingFilterDataHolderProvider,
            Provider<MeetingFilterAnalytics> meetingFilterAnalyticsProvider) {
        return new MeetingFilterMobius_Factory_Factory(meetingFilterDataHolderProvider, meetingFilterAnalyticsProvider);
    }

    public static MeetingFilterMobius.Factory newInstance(
            MeetingFilterDataHolder meetingFilterDataHolder,
            MeetingFilterAnalytics meetingFilterAnalytics) {
        return new MeetingFilterMobius.Factory(meetingFilterDataHolder, meetingFilterAnalytics);
    }
}
