/*
 * Provides a ScheduleWorkplanTaskRepository to Dagger through ScheduleRepositoriesModule. The
 * factory holds the module and a ProjectContext provider. get() resolves the context first, and
 * then the static provide method asks the module and rejects a null result.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScheduleRepositoriesModule_ProvideScheduleWorkplanTaskRepositoryFactory(
  private val module: ScheduleRepositoriesModule,
  private val projectContext: Provider<ProjectContext>
) : Factory<ScheduleWorkplanTaskRepository> {
  override fun get(): ScheduleWorkplanTaskRepository =
      provideScheduleWorkplanTaskRepository(module, projectContext.get())

  companion object {
    // Static entry point that only builds the factory, so no ProjectContext is requested when it
    // is created.
    @JvmStatic
    fun create(module: ScheduleRepositoriesModule, projectContext: Provider<ProjectContext>):
        ScheduleRepositoriesModule_ProvideScheduleWorkplanTaskRepositoryFactory =
        ScheduleRepositoriesModule_ProvideScheduleWorkplanTaskRepositoryFactory(module,
        projectContext)

    // Can also be used directly with an already resolved ProjectContext, which bypasses the
    // provider.
    @JvmStatic
    fun provideScheduleWorkplanTaskRepository(module: ScheduleRepositoriesModule,
        projectContext: ProjectContext): ScheduleWorkplanTaskRepository =
        Preconditions.checkNotNull(module.provideScheduleWorkplanTaskRepository(projectContext),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
