/*
 * Exposes the meeting repositories held by the project's ProjectContext, plus a filter holder, to
 * the project-scoped graph. Every provider is @ProjectScope, so within one project component each
 * type is resolved once and the same instance goes to every consumer. A new project component
 * reads them again from its own ProjectContext.
 */
package com.ixlebex.android.di.meeting

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
class MeetingRepositoriesModule {

    /**
     * The repository comes from projectContext.objectRepository rather than being built here, so
     * its lifetime and configuration belong to that object repository, like the four below.
     */
    @ProjectScope
    @Provides
    fun provideMeetingRepository(projectContext: ProjectContext): MeetingRepository =
        projectContext.objectRepository.meetingRepository

    @ProjectScope
    @Provides
    fun provideMeetingTopicRepository(projectContext: ProjectContext): MeetingTopicRepository =
        projectContext.objectRepository.meetingTopicRepository

    @ProjectScope
    @Provides
    fun provideMeetingItemRepository(projectContext: ProjectContext): MeetingItemRepository =
        projectContext.objectRepository.meetingItemRepository

    @ProjectScope
    @Provides
    fun provideMeetingParticipantRepository(projectContext: ProjectContext): MeetingParticipantRepository =
        projectContext.objectRepository.meetingParticipantRepository

    @ProjectScope
    @Provides
    fun provideMeetingAssigneeRepository(projectContext: ProjectContext): MeetingAssigneeRepository =
        projectContext.objectRepository.meetingAssigneeRepository

    /**
     * The holder is created here rather than taken from ProjectContext, and one holder is shared
     * by all consumers injected within the same project component.
     */
    @ProjectScope
    @Provides
    fun provideMeetingFilterDataHolder(): MeetingFilterDataHolder =
        MeetingFilterDataHolder()
}
