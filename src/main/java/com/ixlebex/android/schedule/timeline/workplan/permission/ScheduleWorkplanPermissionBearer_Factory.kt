/*
 * Builds ScheduleWorkplanPermissionBearer for dependency injection. It holds providers rather than
 * values, so each get() reads both providers at that moment and passes the results to newInstance.
 * The static create and newInstance let callers either wrap providers or build a bearer from ready
 * values.
 */
package com.ixlebex.android.schedule.timeline.workplan.permission

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags

import dagger.internal.Factory

import javax.inject.Provider

class ScheduleWorkplanPermissionBearer_Factory : Factory<ScheduleWorkplanPermissionBearer> {
  private val projectFlags: Provider<ProjectFlags>

  private val localFlags: Provider<LocalFlags>

  constructor(projectFlags: Provider<ProjectFlags>, localFlags: Provider<LocalFlags>) {
    this.projectFlags = projectFlags
    this.localFlags = localFlags
  }

  /**
   * Each call builds a new bearer; whether the flag objects are shared depends on the providers
   * passed in.
   */
  override fun get(): ScheduleWorkplanPermissionBearer =
      newInstance(projectFlags.get(), localFlags.get())

  companion object {
    // Wraps the providers without reading them; nothing is resolved until get() is called.
    @JvmStatic
    fun create(projectFlags: Provider<ProjectFlags>, localFlags: Provider<LocalFlags>):
        ScheduleWorkplanPermissionBearer_Factory =
      ScheduleWorkplanPermissionBearer_Factory(projectFlags, localFlags)

    // Direct construction path that skips the providers, for callers that already hold both flag
    // objects.
    @JvmStatic
    fun newInstance(projectFlags: ProjectFlags, localFlags: LocalFlags):
        ScheduleWorkplanPermissionBearer = ScheduleWorkplanPermissionBearer(projectFlags,
        localFlags)
  }
}
