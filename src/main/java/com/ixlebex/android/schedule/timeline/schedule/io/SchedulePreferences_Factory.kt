/*
 * Dagger Factory that builds SchedulePreferences from a Provider of Context. create wraps the
 * provider, and newInstance calls the constructor directly.
 */
package com.ixlebex.android.schedule.timeline.schedule.io

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
        "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class SchedulePreferences_Factory(
  private val context: Provider<Context>
) : Factory<SchedulePreferences> {
  /**
   * Resolves the provider on each call, so each get builds a new SchedulePreferences.
   */
  override fun get(): SchedulePreferences = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): SchedulePreferences_Factory =
        SchedulePreferences_Factory(context)

    @JvmStatic
    public fun newInstance(context: Context): SchedulePreferences = SchedulePreferences(context)
  }
}
