/*
 * Supplies ScheduleDetailsMobius.Factory objects to Dagger. The class holds a Provider for the
 * processor factory. get resolves that Provider on each call and passes the result to newInstance,
 * which calls the Factory constructor.
 */
package com.ixlebex.android.schedule.timeline.schedule.detail

import dagger.internal.Factory
import javax.inject.Provider

class ScheduleDetailsMobius_Factory_Factory(
  private val processorFactory: Provider<ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory>
) : Factory<ScheduleDetailsMobius.Factory> {
  /**
   * Calls processorFactory.get() on every request, so the bound Provider's scope decides whether
   * processor factories are shared.
   */
  override fun get(): ScheduleDetailsMobius.Factory = newInstance(processorFactory.get())

  public companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory>):
        ScheduleDetailsMobius_Factory_Factory = ScheduleDetailsMobius_Factory_Factory(processorFactory)

    @JvmStatic
    public fun newInstance(processorFactory: ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory):
        ScheduleDetailsMobius.Factory = ScheduleDetailsMobius.Factory(processorFactory)
  }
}
