/*
 * Creates MeetingFollowUpMobius.Factory for Dagger from a provider of the follow-up processor
 * factory, which MeetingFollowUpMobius_MeetingFollowUpProcessor_Factory_Factory can supply. get()
 * resolves that provider and passes the result to newInstance, which calls the constructor. The
 * constructor and create only store the provider.
 */
package com.ixlebex.android.meetings.followup;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MeetingFollowUpMobius_Factory_Factory implements Factory<MeetingFollowUpMobius.Factory> {
    private final Provider<MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory> processorFactoryProvider;

    public MeetingFollowUpMobius_Factory_Factory(
            Provider<MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory> processorFactoryProvider) {
        this.processorFactoryProvider = processorFactoryProvider;
    }

    @Override
    public MeetingFollowUpMobius.Factory get() {
        // Each call builds a new factory and resolves the processor factory again from its
        // provider.
        return newInstance(processorFactoryProvider.get());
    }

    public static MeetingFollowUpMobius_Factory_Factory create(
            Provider<MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory> processorFactoryProvider) {
        return new MeetingFollowUpMobius_Factory_Factory(processorFactoryProvider);
    }

    public static MeetingFollowUpMobius.Factory newInstance(
            MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory processorFactory) {
        return new MeetingFollowUpMobius.Factory(processorFactory);
    }
}
