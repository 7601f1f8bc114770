/*
 * A dependency injection factory that builds ScheduleWorkplanAnalytics from four providers: the
 * plan and task repositories, the analytics datasource and a scheduler. The providers are held and
 * only resolved when get() is called, so each call resolves them anew. The static create and
 * newInstance functions let generated component code build the factory or the object directly.
 */
package com.ixlebex.android.schedule.timeline.workplan.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class ScheduleWorkplanAnalytics_Factory(
  private val planRepository: Provider<ScheduleWorkplanPlanRepository>,
  private val taskRepository: Provider<ScheduleWorkplanTaskRepository>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val dbScheduler: Provider<@JvmSuppressWildcards Scheduler>
) : Factory<ScheduleWorkplanAnalytics> {
  /**
   * Each call reads every provider again and builds a new instance; whether the dependencies are
   * shared depends on how each provider is scoped.
   */
  override fun get(): ScheduleWorkplanAnalytics {
    return newInstance(planRepository.get(), taskRepository.get(), analytics.get(),
        dbScheduler.get())
  }

  companion object {
    /**
     * Wraps the given providers without resolving any of them.
     */
    @JvmStatic
    fun create(
      planRepository: Provider<ScheduleWorkplanPlanRepository>,
      taskRepository: Provider<ScheduleWorkplanTaskRepository>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      dbScheduler: Provider<@JvmSuppressWildcards Scheduler>
    ): ScheduleWorkplanAnalytics_Factory = ScheduleWorkplanAnalytics_Factory(planRepository,
        taskRepository, analytics, dbScheduler)

    /**
     * Direct construction from already resolved dependencies, in the same argument order the
     * constructor expects.
     */
    @JvmStatic
    fun newInstance(
      planRepository: ScheduleWorkplanPlanRepository,
      taskRepository: ScheduleWorkplanTaskRepository,
      analytics: ProjectScopedAnalyticsDatasource,
      dbScheduler: Scheduler
    ): ScheduleWorkplanAnalytics = ScheduleWorkplanAnalytics(planRepository, taskRepository,
        analytics, dbScheduler)
  }
}
