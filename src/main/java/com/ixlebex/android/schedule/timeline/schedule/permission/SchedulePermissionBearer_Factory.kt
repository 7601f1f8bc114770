/*
 * Builds SchedulePermissionBearer for dependency injection from providers of the schedule
 * repository and both flag sources. Each provider is resolved only when get is called.
 */
package com.ixlebex.android.schedule.timeline.schedule.permission

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import dagger.internal.Factory
import javax.inject.Provider

public class SchedulePermissionBearer_Factory(
  private val scheduleRepository: Provider<ScheduleRepository>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>
) : Factory<SchedulePermissionBearer> {

  override fun get(): SchedulePermissionBearer {
    // Each get resolves the three providers in constructor order and returns a new bearer from
    // newInstance.
    return newInstance(scheduleRepository.get(), projectFlags.get(), localFlags.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      scheduleRepository: Provider<ScheduleRepository>,
      projectFlags: Provider<ProjectFlags>,
      localFlags: Provider<LocalFlags>
    ): SchedulePermissionBearer_Factory {
      // JvmStatic exposes create and newInstance as static methods, so Java callers can build the
      // factory or the bearer directly.
      return SchedulePermissionBearer_Factory(scheduleRepository, projectFlags, localFlags)
    }

    @JvmStatic
    public fun newInstance(
      scheduleRepository: ScheduleRepository,
      projectFlags: ProjectFlags,
      localFlags: LocalFlags
    ): SchedulePermissionBearer {
      return SchedulePermissionBearer(scheduleRepository, projectFlags, localFlags)
    }
  }
}
