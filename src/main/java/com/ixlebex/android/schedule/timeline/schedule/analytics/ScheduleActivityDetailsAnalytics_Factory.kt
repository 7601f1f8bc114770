/*
 * Dagger factory that builds ScheduleActivityDetailsAnalytics from two providers, one for the
 * analytics datasource and one for the activity.
 */
package com.ixlebex.android.schedule.timeline.schedule.analytics

import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@ScopeMetadata
public class ScheduleActivityDetailsAnalytics_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val activity: Provider<AppCompatActivity>
) : Factory<ScheduleActivityDetailsAnalytics> {
  /**
   * Pulls both providers on every call, so each get builds a new object from whatever the
   * providers supply at that moment.
   */
  public override fun get(): ScheduleActivityDetailsAnalytics = newInstance(analytics.get(),
      activity.get())

  public companion object {
    // Only wraps the providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>,
        activity: Provider<AppCompatActivity>): ScheduleActivityDetailsAnalytics_Factory =
        ScheduleActivityDetailsAnalytics_Factory(analytics, activity)

    // Constructs the analytics object directly from ready values, without going through providers.
    @JvmStatic
    public fun newInstance(analytics: ProjectScopedAnalyticsDatasource, activity: AppCompatActivity):
        ScheduleActivityDetailsAnalytics = ScheduleActivityDetailsAnalytics(analytics, activity)
  }
}
