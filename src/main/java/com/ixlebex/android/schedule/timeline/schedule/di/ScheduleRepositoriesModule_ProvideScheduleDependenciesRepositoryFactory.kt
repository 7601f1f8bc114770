package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.`annotation`.processing.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "cast", "RedundantVisibilityModifier"]
)
public class ScheduleRepositoriesModule_ProvideScheduleDependenciesRepositoryFactory(
    private val module: ScheduleRepositoriesModule,
    private val projectContext: Provider<@JvmSuppressWildcards ProjectContext>
) : Factory<ScheduleDependenciesRepository> {
    public override fun get(): ScheduleDependenciesRepository =
        provideScheduleDependenciesRepository(module, projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: ScheduleRepositoriesModule,
                projectContext: Provider<@JvmSuppressWildcards ProjectContext>):
                ScheduleRepositoriesModule_ProvideScheduleDependenciesRepositoryFactory =
                ScheduleRepositoriesModule_ProvideScheduleDependenciesRepositoryFactory(module,
                projectContext)

        @JvmStatic
        public fun provideScheduleDependenciesRepository(module: ScheduleRepositoriesModule,
                projectContext: ProjectContext): ScheduleDependenciesRepository = Preconditions.checkNotNull(
                module.provideScheduleDependenciesRepository(projectContext), "Cannot return null from a non-@Nullable @Provides method")
    }
}
