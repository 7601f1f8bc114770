/*
 * Creates MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory for Dagger, and its only
 * dependency is MeetingRepository, which is held as a provider. get() resolves the repository and
 * hands it to newInstance, which calls the constructor. The result can in turn feed
 * MeetingFollowUpMobius_Factory_Factory.
 */
package com.ixlebex.android.meetings.followup;

import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MeetingFollowUpMobius_MeetingFollowUpProcessor_Factory_Factory implements Factory<MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory> {
    private final Provider<MeetingRepository> meetingRepositoryProvider;

    public MeetingFollowUpMobius_MeetingFollowUpProcessor_Factory_Factory(
            Provider<MeetingRepository> meetingRepositoryProvider) {
        this.meetingRepositoryProvider = meetingRepositoryProvider;
    }

    @Override
    public MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory get() {
        // The repository is fetched at each get() and not at construction, so it is only created
        // once a processor factory is actually requested.
        return newInstance(meetingRepositoryProvider.get());
    }

    public static MeetingFollowUpMobius_MeetingFollowUpProcessor_Factory_Factory create(
            Provider<MeetingRepository> meetingRepositoryProvider) {
        return new MeetingFollowUpMobius_MeetingFollowUpProcessor_Factory_Factory(meetingRepositoryProvider);
    }

    public static MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory newInstance(
            MeetingRepository meetingRepository) {
        return new MeetingFollowUpMobius.MeetingFollowUpProcessor.Factory(meetingRepository);
    }
}
