/*
 * Supplies ScheduleActivityDetailsContainerFragment objects to Dagger from two providers, the
 * permission bearer and the container Mobius FactoryFactory. get resolves both and constructs a
 * new fragment on every call, so this factory never hands out the same fragment twice.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleActivityDetailsContainerFragment_Factory : Factory<ScheduleActivityDetailsContainerFragment> {
  private val permissions: Provider<SchedulePermissionBearer>

  private val mobiusFactory: Provider<ScheduleActivityDetailContainerMobius.FactoryFactory>

  public constructor(permissions: Provider<SchedulePermissionBearer>, mobiusFactory:
      Provider<ScheduleActivityDetailContainerMobius.FactoryFactory>) {
    this.permissions = permissions
    this.mobiusFactory = mobiusFactory
  }

  /**
   * permissions.get() runs before mobiusFactory.get(), matching the fragment constructor's
   * parameter order.
   */
  public override fun `get`(): ScheduleActivityDetailsContainerFragment = newInstance(permissions.get(),
      mobiusFactory.get())

  public companion object {
    @JvmStatic
    public fun create(permissions: Provider<SchedulePermissionBearer>, mobiusFactory:
        Provider<ScheduleActivityDetailContainerMobius.FactoryFactory>):
        ScheduleActivityDetailsContainerFragment_Factory =
        ScheduleActivityDetailsContainerFragment_Factory(permissions, mobiusFactory)

    // Builds the fragment from already-resolved values, passing both straight to its constructor
    // without touching any provider.
    @JvmStatic
    public fun newInstance(permissions: SchedulePermissionBearer,
        mobiusFactory: ScheduleActivityDetailContainerMobius.FactoryFactory):
        ScheduleActivityDetailsContainerFragment = ScheduleActivityDetailsContainerFragment(permissions,
        mobiusFactory)
  }
}
