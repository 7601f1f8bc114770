package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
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
public class ScheduleRepositoriesModule_ProvideScheduleActivityCodesRepositoryFactory(
    private val module: ScheduleRepositoriesModule,
    private val projectContext: Provider<@JvmSuppressWildcards ProjectContext>
) : Factory<ScheduleActivityCodesRepository> {
    public override fun get(): ScheduleActivityCodesRepository =
        provideScheduleActivityCodesRepository(module, projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: ScheduleRepositoriesModule,
                projectContext: Provider<@JvmSuppressWildcards ProjectContext>):
                ScheduleRepositoriesModule_ProvideScheduleActivityCodesRepositoryFactory =
                ScheduleRepositoriesModule_ProvideScheduleActivityCodesRepositoryFactory(module,
                projectContext)

        @JvmStatic
        public fun provideScheduleActivityCodesRepository(module: ScheduleRepositoriesModule,
                projectContext: ProjectContext): ScheduleActivityCodesRepository =
                Preconditions.checkNotNull(module.provideScheduleActivityCodesRepository(projectContext),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
