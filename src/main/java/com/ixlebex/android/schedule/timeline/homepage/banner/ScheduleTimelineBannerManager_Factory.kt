/*
 * Dagger factory for ScheduleTimelineBannerManager that keeps one Provider per constructor
 * dependency and resolves all three only when get() runs. The manager marks its placeholder banner
 * key as dismissed in its constructor, so every get() or newInstance() call writes that
 * preference.
 */
package com.ixlebex.android.schedule.timeline.homepage.banner

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleTimelineBannerManager_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val preferences: Provider<ScheduleTimelinePreferences>,
  private val projectFeatureFlagStore: Provider<ProjectFeatureFlagsStore>
) : Factory<ScheduleTimelineBannerManager> {
  /**
   * Arguments must follow the manager's constructor order: uid, preferences, then flag store.
   */
  override fun get(): ScheduleTimelineBannerManager = newInstance(projectUid.get(),
      preferences.get(), projectFeatureFlagStore.get())

  companion object {
    @JvmStatic
    fun create(
      projectUid: Provider<ProjectUid>,
      preferences: Provider<ScheduleTimelinePreferences>,
      projectFeatureFlagStore: Provider<ProjectFeatureFlagsStore>
    ): ScheduleTimelineBannerManager_Factory = ScheduleTimelineBannerManager_Factory(projectUid,
        preferences, projectFeatureFlagStore)

    // Used when the dependencies are already resolved; the object it builds is the same as the one
    // from get().
    @JvmStatic
    fun newInstance(
      projectUid: ProjectUid,
      preferences: ScheduleTimelinePreferences,
      projectFeatureFlagStore: ProjectFeatureFlagsStore
    ): ScheduleTimelineBannerManager = ScheduleTimelineBannerManager(projectUid, preferences,
        projectFeatureFlagStore)
  }
}
