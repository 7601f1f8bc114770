package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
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
public class ScheduleRepositoriesModule_ProvideScheduleActivityCodesKeyValueRepositoryFactory(
    private val module: ScheduleRepositoriesModule,
    private val projectContext: Provider<@JvmSuppressWildcards ProjectContext>
) : Factory<ScheduleActivityCodesKeyValueRepository> {
    public override fun get(): ScheduleActivityCodesKeyValueRepository =
        provideScheduleActivityCodesKeyValueRepository(module, projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: ScheduleRepositoriesModule, projectContext:
                Provider<@JvmSuppressWildcards ProjectContext>):
                ScheduleRepositoriesModule_ProvideScheduleActivityCodesKeyValueRepositoryFactory =
                ScheduleRepositoriesModule_ProvideScheduleActivityCodesKeyValueRepositoryFactory(
                module, projectContext)

        @JvmStatic
        public fun provideScheduleActivityCodesKeyValueRepository(module: ScheduleRepositoriesModule,
                projectContext: ProjectContext): ScheduleActivityCodesKeyValueRepository =
                Preconditions.checkNotNull(module.provideScheduleActivityCodesKeyValueRepository(projectContext),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
