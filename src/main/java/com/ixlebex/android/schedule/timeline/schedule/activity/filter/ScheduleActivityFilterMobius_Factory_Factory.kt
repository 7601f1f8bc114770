/*
 * Supplies ScheduleActivityFilterMobius.Factory instances to Dagger from five providers: the
 * filter data holder, the activity codes repository, the activity codes key-value repository, the
 * permission bearer and the filter analytics. create() only wraps the providers and resolves
 * nothing. get() resolves all five when it is called and hands them to newInstance, which calls
 * the Mobius factory's constructor with the arguments in the same order. A change to that
 * constructor's parameters must be made in get(), create() and newInstance alike.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityFilterAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Silences unchecked-cast and redundant-qualifier warnings for the whole class.
 */
@Suppress(
  "unchecked",
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST"
)
/**
 * Holds providers rather than values, so no dependency is looked up until get() runs.
 */
public class ScheduleActivityFilterMobius_Factory_Factory(
  private val scheduleActivityFilterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
  private val scheduleActivityCodesRepository: Provider<ScheduleActivityCodesRepository>,
  private val scheduleActivityCodesKeyValueRepository:
      Provider<ScheduleActivityCodesKeyValueRepository>,
  private val schedulePermissionBearer: Provider<SchedulePermissionBearer>,
  private val scheduleActivityFilterAnalytics: Provider<ScheduleActivityFilterAnalytics>,
) : Factory<ScheduleActivityFilterMobius.Factory> {
  /**
   * Each call reads every provider once and builds a new Mobius factory, with arguments passed in
   * constructor order.
   */
  override fun `get`(): ScheduleActivityFilterMobius.Factory =
      newInstance(scheduleActivityFilterDataHolder.`get`(), scheduleActivityCodesRepository.`get`(),
      scheduleActivityCodesKeyValueRepository.`get`(), schedulePermissionBearer.`get`(),
      scheduleActivityFilterAnalytics.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      scheduleActivityFilterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
      scheduleActivityCodesRepository: Provider<ScheduleActivityCodesRepository>,
      scheduleActivityCodesKeyValueRepository:
      Provider<ScheduleActivityCodesKeyValueRepository>,
      schedulePermissionBearer: Provider<SchedulePermissionBearer>,
      scheduleActivityFilterAnalytics: Provider<ScheduleActivityFilterAnalytics>,
    ): ScheduleActivityFilterMobius_Factory_Factory =
        ScheduleActivityFilterMobius_Factory_Factory(
            scheduleActivityFilterDataHolder,
            scheduleActivityCodesRepository,
            scheduleActivityCodesKeyValueRepository, schedulePermissionBearer,
            scheduleActivityFilterAnalytics
        )

    // Lets a caller that already holds all five dependencies build the Mobius factory directly,
    // without going through providers.
    @JvmStatic
    public fun newInstance(
      scheduleActivityFilterDataHolder: ScheduleActivityFilterDataHolder,
      scheduleActivityCodesRepository: ScheduleActivityCodesRepository,
      scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository,
      schedulePermissionBearer: SchedulePermissionBearer,
      scheduleActivityFilterAnalytics: ScheduleActivityFilterAnalytics,
    ): ScheduleActivityFilterMobius.Factory = ScheduleActivityFilterMobius.Factory(scheduleActivityFilterDataHolder,
        scheduleActivityCodesRepository, scheduleActivityCodesKeyValueRepository,
        schedulePermissionBearer, scheduleActivityFilterAnalytics)
  }
}
