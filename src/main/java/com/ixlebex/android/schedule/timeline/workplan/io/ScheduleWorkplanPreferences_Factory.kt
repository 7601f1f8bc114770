/*
 * A dependency injection factory that builds ScheduleWorkplanPreferences from a context provider,
 * resolving the provider on each get().
 */
package com.ixlebex.android.schedule.timeline.workplan.io

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleWorkplanPreferences_Factory(
  private val context: Provider<Context>
) : Factory<ScheduleWorkplanPreferences> {
  /**
   * Every call builds a new preferences wrapper from the context the provider returns.
   */
  override fun get(): ScheduleWorkplanPreferences {
    return newInstance(context.get())
  }

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): ScheduleWorkplanPreferences_Factory =
        ScheduleWorkplanPreferences_Factory(context)

    /**
     * Builds the object straight from a resolved context.
     */
    @JvmStatic
    fun newInstance(context: Context): ScheduleWorkplanPreferences =
        ScheduleWorkplanPreferences(context)
  }
}
