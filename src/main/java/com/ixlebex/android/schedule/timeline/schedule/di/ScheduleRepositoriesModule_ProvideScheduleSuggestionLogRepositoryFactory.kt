/*
 * Hands out a ScheduleSuggestionLogRepository through Dagger's Factory interface and leaves
 * construction to ScheduleRepositoriesModule. create only stores the module and the provider,
 * while get() resolves the ProjectContext and then runs the static provide method.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScheduleRepositoriesModule_ProvideScheduleSuggestionLogRepositoryFactory(
  private val module: ScheduleRepositoriesModule,
  private val projectContext: Provider<ProjectContext>
) : Factory<ScheduleSuggestionLogRepository> {
  override fun get(): ScheduleSuggestionLogRepository =
      provideScheduleSuggestionLogRepository(module, projectContext.get())

  companion object {
    @JvmStatic
    fun create(module: ScheduleRepositoriesModule, projectContext: Provider<ProjectContext>):
        ScheduleRepositoriesModule_ProvideScheduleSuggestionLogRepositoryFactory =
        ScheduleRepositoriesModule_ProvideScheduleSuggestionLogRepositoryFactory(module,
        projectContext)

    // Can be called without a factory instance. If the module returns null,
    // Preconditions.checkNotNull throws a NullPointerException with the message below rather than
    // passing the null on.
    @JvmStatic
    fun provideScheduleSuggestionLogRepository(module: ScheduleRepositoriesModule,
        projectContext: ProjectContext): ScheduleSuggestionLogRepository =
        Preconditions.checkNotNull(module.provideScheduleSuggestionLogRepository(projectContext),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
