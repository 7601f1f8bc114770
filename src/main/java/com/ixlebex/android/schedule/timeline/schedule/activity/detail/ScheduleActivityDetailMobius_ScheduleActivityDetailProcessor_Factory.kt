/*
 * Builds ScheduleActivityDetailProcessor objects by pairing three values known only at call time
 * (the schedule uid, the unique id string and the activity uid) with eight dependencies held as
 * javax.inject Providers. The constructor only stores the providers, and none of them is asked for
 * a value until get runs. get then resolves every provider and hands all eleven values to
 * newInstance, which calls the processor constructor directly. create and newInstance are
 * companion methods marked @JvmStatic, so Java callers can build the factory or a processor
 * without an instance of this class.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailMobius.ScheduleActivityDetailProcessor
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import io.reactivex.Scheduler
import javax.inject.Provider

public class ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory {
  /**
   * Providers are kept instead of resolved objects, so each processor built by get receives
   * whatever the binding supplies at that moment; whether the same object comes back each time
   * depends on how each provider is bound.
   */
  private val scheduleActivitiesRepository: Provider<ScheduleActivityRepository>

  private val scheduleDependenciesRepository: Provider<ScheduleDependenciesRepository>

  private val scheduleActivityCodesRepository: Provider<ScheduleActivityCodesRepository>

  private val scheduleActivityCodesKeyValueRepository: Provider<ScheduleActivityCodesKeyValueRepository>

  private val scheduleActivityAssigneeRepository: Provider<ScheduleActivityAssigneeRepository>

  private val referenceRepository: Provider<ReferenceRepository>

  private val schedulePermissionBearer: Provider<SchedulePermissionBearer>

  /**
   * An RxJava Scheduler that this class never uses itself; it is only resolved in get and
   * forwarded to the processor.
   */
  private val dbScheduler: Provider<Scheduler>

  public constructor(
    scheduleActivitiesRepository: Provider<ScheduleActivityRepository>,
    scheduleDependenciesRepository: Provider<ScheduleDependenciesRepository>,
    scheduleActivityCodesRepository: Provider<ScheduleActivityCodesRepository>,
    scheduleActivityCodesKeyValueRepository: Provider<ScheduleActivityCodesKeyValueRepository>,
    scheduleActivityAssigneeRepository: Provider<ScheduleActivityAssigneeRepository>,
    referenceRepository: Provider<ReferenceRepository>,
    schedulePermissionBearer: Provider<SchedulePermissionBearer>,
    dbScheduler: Provider<Scheduler>
  ) {
    // Plain assignments with no provider calls, so building the factory creates none of the eight
    // dependencies.
    this.scheduleActivitiesRepository = scheduleActivitiesRepository
    this.scheduleDependenciesRepository = scheduleDependenciesRepository
    this.scheduleActivityCodesRepository = scheduleActivityCodesRepository
    this.scheduleActivityCodesKeyValueRepository = scheduleActivityCodesKeyValueRepository
    this.scheduleActivityAssigneeRepository = scheduleActivityAssigneeRepository
    this.referenceRepository = referenceRepository
    this.schedulePermissionBearer = schedulePermissionBearer
    this.dbScheduler = dbScheduler
  }

  /**
   * Each provider's get is called once per call, in the order written. Arguments are positional:
   * this list must match newInstance, and newInstance must match the processor constructor, so any
   * reordering of that constructor has to be mirrored in both lists.
   */
  public fun get(
    scheduleUid: ScheduleUid,
    scheduleActivityUniqueId: String,
    scheduleActivityUid: ScheduleActivityUid
  ): ScheduleActivityDetailProcessor = newInstance(scheduleUid, scheduleActivityUniqueId,
      scheduleActivityUid, scheduleActivitiesRepository.get(), scheduleDependenciesRepository.get(),
      scheduleActivityCodesRepository.get(), scheduleActivityCodesKeyValueRepository.get(),
      scheduleActivityAssigneeRepository.get(), referenceRepository.get(),
      schedulePermissionBearer.get(), dbScheduler.get())

  public companion object {
    // Equivalent to calling the constructor with the same eight providers in the same order;
    // nothing is resolved here either.
    @JvmStatic
    public fun create(scheduleActivitiesRepository: Provider<ScheduleActivityRepository>,
        scheduleDependenciesRepository: Provider<ScheduleDependenciesRepository>,
        scheduleActivityCodesRepository: Provider<ScheduleActivityCodesRepository>,
        scheduleActivityCodesKeyValueRepository: Provider<ScheduleActivityCodesKeyValueRepository>,
        scheduleActivityAssigneeRepository: Provider<ScheduleActivityAssigneeRepository>,
        referenceRepository: Provider<ReferenceRepository>,
        schedulePermissionBearer: Provider<SchedulePermissionBearer>, dbScheduler: Provider<Scheduler>):
        ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory = ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory(scheduleActivitiesRepository,
        scheduleDependenciesRepository, scheduleActivityCodesRepository,
        scheduleActivityCodesKeyValueRepository, scheduleActivityAssigneeRepository,
        referenceRepository, schedulePermissionBearer, dbScheduler)

    // Bypasses the providers entirely: it takes already-resolved dependencies and passes them, in
    // get's order, straight to the processor constructor, returning a new processor on each call.
    @JvmStatic
    public fun newInstance(scheduleUid: ScheduleUid, scheduleActivityUniqueId: String,
        scheduleActivityUid: ScheduleActivityUid,
        scheduleActivitiesRepository: ScheduleActivityRepository,
        scheduleDependenciesRepository: ScheduleDependenciesRepository,
        scheduleActivityCodesRepository: ScheduleActivityCodesRepository,
        scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository,
        scheduleActivityAssigneeRepository: ScheduleActivityAssigneeRepository,
        referenceRepository: ReferenceRepository, schedulePermissionBearer: SchedulePermissionBearer,
        dbScheduler: Scheduler): ScheduleActivityDetailProcessor =
        ScheduleActivityDetailProcessor(scheduleUid, scheduleActivityUniqueId, scheduleActivityUid,
        scheduleActivitiesRepository, scheduleDependenciesRepository,
        scheduleActivityCodesRepository, scheduleActivityCodesKeyValueRepository,
        scheduleActivityAssigneeRepository, referenceRepository, schedulePermissionBearer,
        dbScheduler)
  }
}
