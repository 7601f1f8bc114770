/*
 * Provides a ScheduleWorkplanPlanRepository by routing Dagger's get() through
 * ScheduleRepositoriesModule. The ProjectContext is looked up from its provider at each get(), and
 * the module's result must be non-null or the call fails.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScheduleRepositoriesModule_ProvideScheduleWorkplanPlanRepositoryFactory(
  private val module: ScheduleRepositoriesModule,
  private val projectContext: Provider<ProjectContext>
) : Factory<ScheduleWorkplanPlanRepository> {
  override fun get(): ScheduleWorkplanPlanRepository =
      provideScheduleWorkplanPlanRepository(module, projectContext.get())

  companion object {
    // Only wraps the constructor, so neither the module nor the provider is called until get()
    // runs.
    @JvmStatic
    fun create(module: ScheduleRepositoriesModule, projectContext: Provider<ProjectContext>):
        ScheduleRepositoriesModule_ProvideScheduleWorkplanPlanRepositoryFactory =
        ScheduleRepositoriesModule_ProvideScheduleWorkplanPlanRepositoryFactory(module, projectContext)

    // Throws a NullPointerException with the message below when the module returns null.
    @JvmStatic
    fun provideScheduleWorkplanPlanRepository(module: ScheduleRepositoriesModule,
        projectContext: ProjectContext): ScheduleWorkplanPlanRepository =
        Preconditions.checkNotNull(module.provideScheduleWorkplanPlanRepository(projectContext),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
