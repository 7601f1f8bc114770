package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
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
public class ScheduleRepositoriesModule_ProvideScheduleActivityRepositoryFactory(
    private val module: ScheduleRepositoriesModule,
    private val projectContext: Provider<@JvmSuppressWildcards ProjectContext>
) : Factory<ScheduleActivityRepository> {
    public override fun get(): ScheduleActivityRepository =
        provideScheduleActivityRepository(module, projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: ScheduleRepositoriesModule,
                projectContext: Provider<@JvmSuppressWildcards ProjectContext>):
                ScheduleRepositoriesModule_ProvideScheduleActivityRepositoryFactory =
                ScheduleRepositoriesModule_ProvideScheduleActivityRepositoryFactory(module,
                projectContext)

        @JvmStatic
        public fun provideScheduleActivityRepository(module: ScheduleRepositoriesModule,
                projectContext: ProjectContext): ScheduleActivityRepository = Preconditions.checkNotNull(
                module.provideScheduleActivityRepository(projectContext),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
