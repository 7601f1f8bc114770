/*
 * Builds ScheduleNavigatorImpl for dependency injection. It holds providers for the two permission
 * objects, and each get pulls one value from each provider and passes them to the constructor
 * through newInstance.
 */
package com.ixlebex.android.schedule.timeline.schedule.navigator

import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleNavigatorImpl_Factory(
  private val schedulePermissionBearer: Provider<SchedulePermissionBearer>,
  private val workplanPermissionBearer: Provider<ScheduleWorkplanPermissionBearer>
) : Factory<ScheduleNavigatorImpl> {

  override fun get(): ScheduleNavigatorImpl {
    // The providers are read in constructor order, and each call returns a new navigator built by
    // newInstance.
    return newInstance(schedulePermissionBearer.get(), workplanPermissionBearer.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      schedulePermissionBearer: Provider<SchedulePermissionBearer>,
      workplanPermissionBearer: Provider<ScheduleWorkplanPermissionBearer>
    ): ScheduleNavigatorImpl_Factory {
      // create only stores the providers, and nothing is resolved until get is called.
      return ScheduleNavigatorImpl_Factory(schedulePermissionBearer, workplanPermissionBearer)
    }

    @JvmStatic
    public fun newInstance(
      schedulePermissionBearer: SchedulePermissionBearer,
      workplanPermissionBearer: ScheduleWorkplanPermissionBearer
    ): ScheduleNavigatorImpl {
      return ScheduleNavigatorImpl(schedulePermissionBearer, workplanPermissionBearer)
    }
  }
}
