/*
 * Supplies MeetingDetailMobius.MeetingDetailProcessor.Factory through Dagger's Factory interface.
 * It holds one javax.inject.Provider for each of eight dependencies: the meeting, topic, item,
 * participant and assignee repositories, the reference and user repositories, and the
 * MeetingPermissionBearer. get() resolves all eight and passes them to newInstance, which calls
 * the processor factory's constructor, while create builds this class from the providers. The
 * eight arguments appear in the same order in the constructor, create, get and newInstance, and
 * that order must match the constructor of MeetingDetailProcessor.Factory.
 */
package com.ixlebex.android.meetings.detail;

import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.meetings.MeetingPermissionBearer;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MeetingDetailMobius_MeetingDetailProcessor_Factory_Factory implements Factory<MeetingDetailMobius.MeetingDetailProcessor.Factory> {
    // Providers are kept rather than resolved values, so no repository is fetched until get()
    // runs.
    private final Provider<MeetingRepository> meetingRepositoryProvider;

    private final Provider<MeetingTopicRepository> meetingTopicRepositoryProvider;

    private final Provider<MeetingItemRepository> meetingItemRepositoryProvider;

    private final Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider;

    private final Provider<MeetingAssigneeRepository> meetingAssigneeRepositoryProvider;

    private final Provider<ReferenceRepository> referenceRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<MeetingPermissionBearer> meetingPermissionBearerProvider;

    // Only stores the providers and calls none of them, so building this object never forces a
    // repository to be created.
    public MeetingDetailMobius_MeetingDetailProcessor_Factory_Factory(
            Provider<MeetingRepository> meetingRepositoryProvider,
            Provider<MeetingTopicRepository> meetingTopicRepositoryProvider,
            Provider<MeetingItemRepository> meetingItemRepositoryProvider,
            Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
            Provider<MeetingAssigneeRepository> meetingAssigneeRepositoryProvider,
            Provider<ReferenceRepository> referenceRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
        this.meetingRepositoryProvider = meetingRepositoryProvider;
        this.meetingTopicRepositoryProvider = meetingTopicRepositoryProvider;
        this.meetingItemRepositoryProvider = meetingItemRepositoryProvider;
        this.meetingParticipantRepositoryProvider = meetingParticipantRepositoryProvider;
        this.meetingAssigneeRepositoryProvider = meetingAssigneeRepositoryProvider;
        this.referenceRepositoryProvider = referenceRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.meetingPermissionBearerProvider = meetingPermissionBearerProvider;
    }

    @Override
    public MeetingDetailMobius.MeetingDetailProcessor.Factory get() {
        // Calls each provider once per get(), from left to right, then builds a new processor
        // factory, so a repeated get() returns a different factory. Whether the repositories
        // inside are shared between calls depends on how each provider is scoped. If any provider
        // throws, no factory is built.
        return newInstance(meetingRepositoryProvider.get(), meetingTopicRepositoryProvider.get(), meetingItemRepositoryProvider.get(), meetingParticipantRepositoryProvider.get(), meetingAssigneeRepositoryProvider.get(), referenceRepositoryProvider.get(), userRepositoryProvider.get(), meetingPermissionBearerProvider.get());
    }

    // Static entry that wraps the eight providers without resolving them and has the same effect
    // as calling the constructor.
    public static MeetingDetailMobius_MeetingDetailProcessor_Factory_Factory create(
            Provider<MeetingRepository> meetingRepositoryProvider,
            Provider<MeetingTopicRepository> meetingTopicRepositoryProvider,
            Provider<MeetingItemRepository> meetingItemRepositoryProvider,
            Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
            Provider<MeetingAssigneeRepository> meetingAssigneeRepositoryProvider,
            Provider<ReferenceRepository> referenceRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
        return new MeetingDetailMobius_MeetingDetailProcessor_Factory_Factory(meetingRepositoryProvider, meetingTopicRepositoryProvider, meetingItemRepositoryProvider, meetingParticipantRepositoryProvider, meetingAssigneeRepositoryProvider, referenceRepositoryProvider, userRepositoryProvider, meetingPermissionBearerProvider);
    }

    // Builds the processor factory from dependencies that are already resolved and skips the
    // providers. Every parameter has a different type, so passing arguments in the wrong order
    // fails to compile rather than wiring the wrong repository.
    public static MeetingDetailMobius.MeetingDetailProcessor.Factory newInstance(
            MeetingRepository meetingRepository,
            MeetingTopicRepository meetingTopicRepository,
            MeetingItemRepository meetingItemRepository,
            MeetingParticipantRepository meetingParticipantRepository,
            MeetingAssigneeRepository meetingAssigneeRepository,
            ReferenceRepository referenceRepository, UserRepository userRepository,
            MeetingPermissionBearer meetingPermissionBearer) {
        return new MeetingDetailMobius.MeetingDetailProcessor.Factory(meetingRepository, meetingTopicRepository, meetingItemRepository, meetingParticipantRepository, meetingAssigneeRepository, referenceRepository, userRepository, meetingPermissionBearer);
    }
}
