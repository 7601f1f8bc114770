/*
 * Builds ScheduleActivityDetailsFragment instances for Dagger. The four providers are held
 * unresolved until get() runs. get() then resolves each one and passes the results by position
 * through newInstance into the fragment constructor. The companion's create and newInstance are
 * static entry points for callers that hold either the providers or the already-resolved values.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityDetailsAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleActivityDetailsFragment_Factory(
  private val analytics: Provider<ScheduleActivityDetailsAnalytics>,
  private val permissions: Provider<SchedulePermissionBearer>,
  private val viewModelFactory: Provider<ScheduleActivityDetailMobius.FactoryFactory>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<ScheduleActivityDetailsFragment> {
  /**
   * Providers are resolved at call time rather than when the factory is built, so each get()
   * returns a new fragment made from whatever the providers yield at that moment.
   */
  public override fun `get`(): ScheduleActivityDetailsFragment = newInstance(analytics.get(),
      permissions.get(), viewModelFactory.get(), projectFlags.get())

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider<ScheduleActivityDetailsAnalytics>,
      permissions: Provider<SchedulePermissionBearer>,
      viewModelFactory: Provider<ScheduleActivityDetailMobius.FactoryFactory>,
      projectFlags: Provider<ProjectFlags>,
    ): ScheduleActivityDetailsFragment_Factory = ScheduleActivityDetailsFragment_Factory(analytics,
        permissions, viewModelFactory, projectFlags)

    // Argument order must stay aligned with the fragment constructor, because the values are
    // passed by position.
    @JvmStatic
    public fun newInstance(
      analytics: ScheduleActivityDetailsAnalytics,
      permissions: SchedulePermissionBearer,
      viewModelFactory: ScheduleActivityDetailMobius.FactoryFactory,
      projectFlags: ProjectFlags,
    ): ScheduleActivityDetailsFragment = ScheduleActivityDetailsFragment(analytics, permissions,
        viewModelFactory, projectFlags)
  }
}
