/*
 * Builds ActivityLogViewModel.ActivityLogProcessor objects for Dagger from nine dependency
 * providers: eight repositories and one database Scheduler. The companion's create wraps the
 * providers without resolving them. Each call to get then resolves every provider and hands the
 * values to newInstance, which calls the processor's constructor. Because of this split,
 * dependencies are looked up only when a processor is actually requested.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.meetings.MeetingReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.ScheduleReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Keeps the providers themselves rather than their values, so nothing is resolved while the object
 * graph is being wired up.
 */
public class ActivityLogViewModel_ActivityLogProcessor_Factory(
  private val referenceRepository: Provider<ReferenceRepository>,
  private val submittalsRepository: Provider<GGSubmittalReferenceRepository>,
  private val meetingReferenceRepository: Provider<MeetingReferenceRepository>,
  private val sheetRepository: Provider<SheetListItemRepository>,
  private val formRepository: Provider<FormRepository>,
  private val scheduleReferenceRepository: Provider<ScheduleReferenceRepository>,
  private val userRepository: Provider<UserRepository>,
  private val photoRepository: Provider<GGPhotoRepository>,
  private val dbScheduler: Provider<Scheduler>,
) : Factory<ActivityLogViewModel.ActivityLogProcessor> {
  /**
   * Calls each provider's get in constructor order and passes the results straight through, so
   * every call constructs a fresh ActivityLogProcessor. The argument order must match
   * newInstance's parameter list. The repository parameters all have distinct types, but any
   * reordering that keeps matching types would still compile.
   */
  public override fun `get`(): ActivityLogViewModel.ActivityLogProcessor =
      newInstance(referenceRepository.`get`(), submittalsRepository.`get`(),
      meetingReferenceRepository.`get`(), sheetRepository.`get`(), formRepository.`get`(),
      scheduleReferenceRepository.`get`(), userRepository.`get`(), photoRepository.`get`(),
      dbScheduler.`get`())

  public companion object {
    // Only stores the nine providers and calls none of them, so creating the factory has no side
    // effects on the dependencies.
    @JvmStatic
    public fun create(referenceRepository: Provider<ReferenceRepository>,
        submittalsRepository: Provider<GGSubmittalReferenceRepository>,
        meetingReferenceRepository: Provider<MeetingReferenceRepository>,
        sheetRepository: Provider<SheetListItemRepository>, formRepository: Provider<FormRepository>,
        scheduleReferenceRepository: Provider<ScheduleReferenceRepository>,
        userRepository: Provider<UserRepository>, photoRepository: Provider<GGPhotoRepository>,
        dbScheduler: Provider<Scheduler>): ActivityLogViewModel_ActivityLogProcessor_Factory =
        ActivityLogViewModel_ActivityLogProcessor_Factory(referenceRepository,
        submittalsRepository, meetingReferenceRepository, sheetRepository, formRepository,
        scheduleReferenceRepository, userRepository, photoRepository, dbScheduler)

    // Takes already-resolved values and forwards them positionally to the constructor, letting
    // callers that hold real instances skip the Provider layer.
    @JvmStatic
    public fun newInstance(referenceRepository: ReferenceRepository,
        submittalsRepository: GGSubmittalReferenceRepository,
        meetingReferenceRepository: MeetingReferenceRepository, sheetRepository: SheetListItemRepository,
        formRepository: FormRepository, scheduleReferenceRepository: ScheduleReferenceRepository,
        userRepository: UserRepository, photoRepository: GGPhotoRepository, dbScheduler: Scheduler):
        ActivityLogViewModel.ActivityLogProcessor =
        ActivityLogViewModel.ActivityLogProcessor(referenceRepository, submittalsRepository,
        meetingReferenceRepository, sheetRepository, formRepository, scheduleReferenceRepository,
        userRepository, photoRepository, dbScheduler)
  }
}
