/*
 * Supplies a ScheduleRepository to Dagger by delegating to ScheduleRepositoriesModule. The
 * ProjectContext provider is stored at creation and is only resolved inside get(), after which the
 * module's result is null-checked before being handed back.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScheduleRepositoriesModule_ProvideScheduleRepositoryFactory(
  private val module: ScheduleRepositoriesModule,
  private val projectContext: Provider<ProjectContext>
) : Factory<ScheduleRepository> {
  /**
   * Each call pulls a ProjectContext from the provider and asks the module again, since this
   * factory keeps no instance of its own.
   */
  override fun get(): ScheduleRepository = provideScheduleRepository(module,
      projectContext.get())

  companion object {
    @JvmStatic
    fun create(module: ScheduleRepositoriesModule, projectContext: Provider<ProjectContext>):
        ScheduleRepositoriesModule_ProvideScheduleRepositoryFactory =
        ScheduleRepositoriesModule_ProvideScheduleRepositoryFactory(module, projectContext)

    @JvmStatic
    fun provideScheduleRepository(module: ScheduleRepositoriesModule, projectContext: ProjectContext):
        ScheduleRepository = Preconditions.checkNotNull(module.provideScheduleRepository(projectContext),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
