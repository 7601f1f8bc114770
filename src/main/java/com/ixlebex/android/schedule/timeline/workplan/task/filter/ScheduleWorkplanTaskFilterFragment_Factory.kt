/*
 * Builds ScheduleWorkplanTaskFilterFragment for dependency injection from three providers. It
 * resolves them only when get is called and then hands the plain values to newInstance.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleWorkplanTaskFilterFragment_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
  private val analytics: Provider<ScheduleWorkplanAnalytics>,
) : Factory<ScheduleWorkplanTaskFilterFragment> {

  /**
   * Every call resolves all three providers again and passes them in constructor order:
   * projectUid, mobiusFactoryFactory, analytics. Adding a constructor parameter means changing
   * this call, create and newInstance together.
   */
  override fun get(): ScheduleWorkplanTaskFilterFragment =
      newInstance(projectUid.get(), mobiusFactoryFactory.get(), analytics.get())

  public companion object {
    // Only keeps the providers; none are resolved until get.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
      analytics: Provider<ScheduleWorkplanAnalytics>,
    ): ScheduleWorkplanTaskFilterFragment_Factory =
        ScheduleWorkplanTaskFilterFragment_Factory(projectUid, mobiusFactoryFactory, analytics)

    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory,
      analytics: ScheduleWorkplanAnalytics,
    ): ScheduleWorkplanTaskFilterFragment =
        ScheduleWorkplanTaskFilterFragment(projectUid, mobiusFactoryFactory, analytics)
  }
}
