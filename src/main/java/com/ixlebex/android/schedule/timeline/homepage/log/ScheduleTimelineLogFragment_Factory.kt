/*
 * Creates ScheduleTimelineLogFragment instances for Dagger from six providers: the Mobius factory,
 * banner manager, analytics, sync starter, local flags and project context. get resolves each
 * provider and passes the values, in constructor order, to newInstance, which calls the fragment's
 * constructor. create only stores the providers, so nothing is built until get runs. Each get call
 * builds a new fragment.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.schedule.timeline.homepage.analytics.ScheduleTimelineAnalytics
import com.ixlebex.android.schedule.timeline.homepage.banner.ScheduleTimelineBannerManager
import com.ixlebex.pgfoundation.ProjectContext
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleTimelineLogFragment_Factory(
  private val timelineMobiusFactory: Provider<ScheduleTimelineLogMobius.Factory>,
  private val timelineBannerManager: Provider<ScheduleTimelineBannerManager>,
  private val analytics: Provider<ScheduleTimelineAnalytics>,
  private val inProjectSyncStarter: Provider<InProjectSyncStarter>,
  private val localFlags: Provider<LocalFlags>,
  private val projectContext: Provider<ProjectContext>,
) : Factory<ScheduleTimelineLogFragment> {
  /**
   * Providers are read on every call, so whether two fragments share a dependency depends on how
   * that dependency is bound, not on this class.
   */
  public override fun `get`(): ScheduleTimelineLogFragment = newInstance(timelineMobiusFactory.get(),
      timelineBannerManager.get(), analytics.get(), inProjectSyncStarter.get(), localFlags.get(),
      projectContext.get())

  public companion object {
    // Wraps the providers without calling any of them; building happens later, in get.
    @JvmStatic
    public fun create(
      timelineMobiusFactory: Provider<ScheduleTimelineLogMobius.Factory>,
      timelineBannerManager: Provider<ScheduleTimelineBannerManager>,
      analytics: Provider<ScheduleTimelineAnalytics>,
      inProjectSyncStarter: Provider<InProjectSyncStarter>,
      localFlags: Provider<LocalFlags>,
      projectContext: Provider<ProjectContext>,
    ): ScheduleTimelineLogFragment_Factory = ScheduleTimelineLogFragment_Factory(timelineMobiusFactory,
        timelineBannerManager, analytics, inProjectSyncStarter, localFlags, projectContext)

    // Takes values that are already resolved and calls the constructor directly; get goes through
    // here so the argument order is written in one place.
    @JvmStatic
    public fun newInstance(
      timelineMobiusFactory: ScheduleTimelineLogMobius.Factory,
      timelineBannerManager: ScheduleTimelineBannerManager,
      analytics: ScheduleTimelineAnalytics,
      inProjectSyncStarter: InProjectSyncStarter,
      localFlags: LocalFlags,
      projectContext: ProjectContext,
    ): ScheduleTimelineLogFragment = ScheduleTimelineLogFragment(timelineMobiusFactory,
        timelineBannerManager, analytics, inProjectSyncStarter, localFlags, projectContext)
  }
}
