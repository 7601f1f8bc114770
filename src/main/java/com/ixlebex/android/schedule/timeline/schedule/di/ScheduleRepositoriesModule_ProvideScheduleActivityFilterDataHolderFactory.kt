package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.`annotation`.processing.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "cast", "RedundantVisibilityModifier"]
)
public class ScheduleRepositoriesModule_ProvideScheduleActivityFilterDataHolderFactory(
    private val module: ScheduleRepositoriesModule
) : Factory<ScheduleActivityFilterDataHolder> {
    public override fun get(): ScheduleActivityFilterDataHolder =
        provideScheduleActivityFilterDataHolder(module)

    public companion object {
        @JvmStatic
        public fun create(module: ScheduleRepositoriesModule):
                ScheduleRepositoriesModule_ProvideScheduleActivityFilterDataHolderFactory =
                ScheduleRepositoriesModule_ProvideScheduleActivityFilterDataHolderFactory(module)

        @JvmStatic
        public fun provideScheduleActivityFilterDataHolder(module: ScheduleRepositoriesModule):
                ScheduleActivityFilterDataHolder = Preconditions.checkNotNull(
                module.provideScheduleActivityFilterDataHolder(),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
