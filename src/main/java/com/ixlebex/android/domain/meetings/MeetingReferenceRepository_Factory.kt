/*
 * Dagger factory for MeetingReferenceRepository that holds a Provider for each of the repository's
 * four dependencies. get resolves every provider at call time and passes the results to
 * newInstance, so each call builds a new repository from whatever instances the providers return
 * at that moment. create wraps the providers into a factory, and newInstance builds the repository
 * directly from ready instances.
 */
package com.ixlebex.android.domain.meetings

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository

import dagger.internal.Factory

import javax.inject.Provider

class MeetingReferenceRepository_Factory(
  private val referenceRepo: Provider<ReferenceRepository>,
  private val meetingRepository: Provider<MeetingRepository>,
  private val meetingTopicRepository: Provider<MeetingTopicRepository>,
  private val meetingItemRepository: Provider<MeetingItemRepository>
) : Factory<MeetingReferenceRepository> {

  override fun get(): MeetingReferenceRepository {
    // Arguments must follow the constructor order: reference, meeting, topic, item repositories.
    return newInstance(referenceRepo.get(), meetingRepository.get(), meetingTopicRepository.get(), meetingItemRepository.get())
  }

  companion object {
    @JvmStatic
    fun create(
      referenceRepo: Provider<ReferenceRepository>,
      meetingRepository: Provider<MeetingRepository>,
      meetingTopicRepository: Provider<MeetingTopicRepository>,
      meetingItemRepository: Provider<MeetingItemRepository>
    ): MeetingReferenceRepository_Factory {
      // Only stores the providers; none of them is resolved until get is called.
      return MeetingReferenceRepository_Factory(referenceRepo, meetingRepository, meetingTopicRepository, meetingItemRepository)
    }

    @JvmStatic
    fun newInstance(
      referenceRepo: ReferenceRepository,
      meetingRepository: MeetingRepository,
      meetingTopicRepository: MeetingTopicRepository,
      meetingItemRepository: MeetingItemRepository
    ): MeetingReferenceRepository {
      // Builds the repository directly from ready instances, with no providers involved.
      return MeetingReferenceRepository(referenceRepo, meetingRepository, meetingTopicRepository, meetingItemRepository)
    }
  }
}
