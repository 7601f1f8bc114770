/*
 * Exposes the module's ScheduleTimelineDataHolder as a Dagger Factory. Unlike the repository
 * factories it needs no ProjectContext, so get() calls straight into the module.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineDataHolder
import dagger.internal.Factory
import dagger.internal.Preconditions

class ScheduleRepositoriesModule_ProvideScheduleTimelineDataHolderFactory(
  private val module: ScheduleRepositoriesModule
) : Factory<ScheduleTimelineDataHolder> {
  override fun get(): ScheduleTimelineDataHolder = provideScheduleTimelineDataHolder(module)

  companion object {
    @JvmStatic
    fun create(module: ScheduleRepositoriesModule):
        ScheduleRepositoriesModule_ProvideScheduleTimelineDataHolderFactory =
        ScheduleRepositoriesModule_ProvideScheduleTimelineDataHolderFactory(module)

    // Whether callers share one holder depends on what the module method returns, because this
    // method calls it again on every get().
    @JvmStatic
    fun provideScheduleTimelineDataHolder(module: ScheduleRepositoriesModule):
        ScheduleTimelineDataHolder =
        Preconditions.checkNotNull(module.provideScheduleTimelineDataHolder(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
