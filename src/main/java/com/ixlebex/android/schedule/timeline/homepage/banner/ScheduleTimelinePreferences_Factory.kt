/*
 * Dagger factory that creates ScheduleTimelinePreferences from a Context Provider, resolved on
 * each get() call. The Context passed here is the one used to open the preferences file.
 */
package com.ixlebex.android.schedule.timeline.homepage.banner

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleTimelinePreferences_Factory(
  private val context: Provider<Context>
) : Factory<ScheduleTimelinePreferences> {
  override fun get(): ScheduleTimelinePreferences = newInstance(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): ScheduleTimelinePreferences_Factory =
        ScheduleTimelinePreferences_Factory(context)

    @JvmStatic
    fun newInstance(context: Context): ScheduleTimelinePreferences =
        ScheduleTimelinePreferences(context)
  }
}
