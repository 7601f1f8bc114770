/*
 * Builds LaborResourceFilterMobius.LaborResourceProcessor.Factory objects for Dagger from a
 * ScheduleRepository. get reads the repository from the held Provider and passes it to
 * newInstance. newInstance hands it straight to the processor factory's constructor, so a caller
 * with a repository already in hand can skip the provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class LaborResourceFilterMobius_LaborResourceProcessor_Factory_Factory(
  private val scheduleRepository: Provider<ScheduleRepository>
) : Factory<LaborResourceFilterMobius.LaborResourceProcessor.Factory> {
  /**
   * Every call constructs a new processor factory, while the repository is whatever the provider
   * returns at that moment.
   */
  public override fun `get`(): LaborResourceFilterMobius.LaborResourceProcessor.Factory =
      newInstance(scheduleRepository.get())

  public companion object {
    @JvmStatic
    public fun create(scheduleRepository: Provider<ScheduleRepository>):
        LaborResourceFilterMobius_LaborResourceProcessor_Factory_Factory =
        LaborResourceFilterMobius_LaborResourceProcessor_Factory_Factory(scheduleRepository)

    @JvmStatic
    public fun newInstance(scheduleRepository: ScheduleRepository):
        LaborResourceFilterMobius.LaborResourceProcessor.Factory =
        LaborResourceFilterMobius.LaborResourceProcessor.Factory(scheduleRepository)
  }
}
