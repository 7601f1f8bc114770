/*
 * A Dagger Factory that builds ScheduleActivityMasterDetailFragment from four providers. get()
 * asks each provider for its value only when get() itself runs, in constructor-parameter order,
 * and hands the values to newInstance. Each call to get() therefore constructs a new fragment.
 * create() only wraps the providers into a factory, while newInstance builds a fragment from
 * values that are already resolved.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleActivityMasterDetailFragment_Factory(
  private val permissions: Provider<SchedulePermissionBearer>,
  private val scheduleDetailsFactory: Provider<ScheduleDetailsMobius.Factory>,
  private val suggestUpdatesFactory: Provider<SuggestUpdatesMobius.FactoryFactory>,
  private val projectUid: Provider<ProjectUid>
) : Factory<ScheduleActivityMasterDetailFragment> {
  /**
   * The providers are held unread until this point, so whether dependencies are shared between
   * fragments depends on how each provider supplies its value.
   */
  override fun get(): ScheduleActivityMasterDetailFragment = newInstance(
      permissions.get(),
      scheduleDetailsFactory.get(),
      suggestUpdatesFactory.get(),
      projectUid.get()
      )

  companion object {
    @JvmStatic
    fun create(
      permissions: Provider<SchedulePermissionBearer>,
      scheduleDetailsFactory: Provider<ScheduleDetailsMobius.Factory>,
      suggestUpdatesFactory: Provider<SuggestUpdatesMobius.FactoryFactory>,
      projectUid: Provider<ProjectUid>
    ): ScheduleActivityMasterDetailFragment_Factory = ScheduleActivityMasterDetailFragment_Factory(
        permissions,
        scheduleDetailsFactory,
        suggestUpdatesFactory,
        projectUid
        )

    // The arguments go straight to the fragment's constructor in the same order, with no further
    // wiring. Any change to the constructor's parameters must be matched here, in create and in
    // the providers.
    @JvmStatic
    fun newInstance(
      permissions: SchedulePermissionBearer,
      scheduleDetailsFactory: ScheduleDetailsMobius.Factory,
      suggestUpdatesFactory: SuggestUpdatesMobius.FactoryFactory,
      projectUid: ProjectUid
    ): ScheduleActivityMasterDetailFragment = ScheduleActivityMasterDetailFragment(
        permissions,
        scheduleDetailsFactory,
        suggestUpdatesFactory,
        projectUid
        )
  }
}
