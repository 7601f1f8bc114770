/*
 * Creates ScheduleReferenceRepository objects for Dagger. The factory keeps one Provider for each
 * of the three dependencies, and get asks each provider for a value in turn. It then hands those
 * values to newInstance, which calls the constructor. The companion's create wraps providers into
 * a factory. newInstance skips the providers and builds the repository straight from dependencies
 * that are already resolved.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleReferenceRepository_Factory(
  private val referenceRepo: Provider<ReferenceRepository>,
  private val scheduleActivityRepository: Provider<ScheduleActivityRepository>,
  private val scheduleRepository: Provider<ScheduleRepository>,
) : Factory<ScheduleReferenceRepository> {
  /**
   * No instance is kept here, so every call builds a new repository; the argument order must match
   * the constructor's parameter order.
   */
  public override fun `get`(): ScheduleReferenceRepository =
      newInstance(referenceRepo.get(), scheduleActivityRepository.get(),
      scheduleRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      referenceRepo: Provider<ReferenceRepository>,
      scheduleActivityRepository: Provider<ScheduleActivityRepository>,
      scheduleRepository: Provider<ScheduleRepository>,
    ): ScheduleReferenceRepository_Factory = ScheduleReferenceRepository_Factory(referenceRepo,
        scheduleActivityRepository, scheduleRepository)

    @JvmStatic
    public fun newInstance(
      referenceRepo: ReferenceRepository,
      scheduleActivityRepository: ScheduleActivityRepository,
      scheduleRepository: ScheduleRepository,
    ): ScheduleReferenceRepository = ScheduleReferenceRepository(referenceRepo,
        scheduleActivityRepository, scheduleRepository)
  }
}
