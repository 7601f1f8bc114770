/*
 * Builds ScheduleActivityDetailsToolbarlessFragment instances for Dagger from five providers,
 * which are stored unresolved and only queried when get() runs. get() hands the resolved values to
 * newInstance, which calls the fragment constructor by position, while create wraps the providers
 * in a new factory. Unlike the ScheduleActivityDetailsFragment factory, it also supplies
 * ScheduleSuggestionCreateAnalytics, which is placed second in every parameter list.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityDetailsAnalytics
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionCreateAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Field order mirrors the fragment's constructor arguments. Adding or reordering a dependency
 * means changing this list, create and newInstance together.
 */
public class ScheduleActivityDetailsToolbarlessFragment_Factory(
  private val analytics: Provider<ScheduleActivityDetailsAnalytics>,
  private val createSuggestionAnalytics: Provider<ScheduleSuggestionCreateAnalytics>,
  private val permissions: Provider<SchedulePermissionBearer>,
  private val viewModelFactory: Provider<ScheduleActivityDetailMobius.FactoryFactory>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<ScheduleActivityDetailsToolbarlessFragment> {
  /**
   * Each call yields a distinct fragment object, because newInstance always invokes the
   * constructor.
   */
  public override fun `get`(): ScheduleActivityDetailsToolbarlessFragment =
      newInstance(analytics.get(), createSuggestionAnalytics.get(), permissions.get(),
      viewModelFactory.get(), projectFlags.get())

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider<ScheduleActivityDetailsAnalytics>,
      createSuggestionAnalytics: Provider<ScheduleSuggestionCreateAnalytics>,
      permissions: Provider<SchedulePermissionBearer>,
      viewModelFactory: Provider<ScheduleActivityDetailMobius.FactoryFactory>,
      projectFlags: Provider<ProjectFlags>,
    ): ScheduleActivityDetailsToolbarlessFragment_Factory =
        ScheduleActivityDetailsToolbarlessFragment_Factory(analytics, createSuggestionAnalytics,
        permissions, viewModelFactory, projectFlags)

    // Takes already-resolved values, so it needs no providers.
    @JvmStatic
    public fun newInstance(
      analytics: ScheduleActivityDetailsAnalytics,
      createSuggestionAnalytics: ScheduleSuggestionCreateAnalytics,
      permissions: SchedulePermissionBearer,
      viewModelFactory: ScheduleActivityDetailMobius.FactoryFactory,
      projectFlags: ProjectFlags,
    ): ScheduleActivityDetailsToolbarlessFragment =
        ScheduleActivityDetailsToolbarlessFragment(analytics, createSuggestionAnalytics, permissions,
        viewModelFactory, projectFlags)
  }
}
