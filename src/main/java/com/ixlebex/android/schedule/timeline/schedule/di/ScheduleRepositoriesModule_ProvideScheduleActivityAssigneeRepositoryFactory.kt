package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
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
public class ScheduleRepositoriesModule_ProvideScheduleActivityAssigneeRepositoryFactory(
    private val module: ScheduleRepositoriesModule,
    private val projectContext: Provider<@JvmSuppressWildcards ProjectContext>
) : Factory<ScheduleActivityAssigneeRepository> {
    public override fun get(): ScheduleActivityAssigneeRepository =
        provideScheduleActivityAssigneeRepository(module, projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(
            module: ScheduleRepositoriesModule,
            projectContext: Provider<@JvmSuppressWildcards ProjectContext>
        ): ScheduleRepositoriesModule_ProvideScheduleActivityAssigneeRepositoryFactory =
            ScheduleRepositoriesModule_ProvideScheduleActivityAssigneeRepositoryFactory(module,
                projectContext)

        @JvmStatic
        public fun provideScheduleActivityAssigneeRepository(module: ScheduleRepositoriesModule,
                projectContext: ProjectContext): ScheduleActivityAssigneeRepository =
                Preconditions.checkNotNull(module.provideScheduleActivityAssigneeRepository(projectContext),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
