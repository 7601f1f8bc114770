/*
 * Supplies the ScheduleWorkplanTaskFilterDataHolder from ScheduleRepositoriesModule to Dagger with
 * no other dependencies. get() defers to the static provide method, which null-checks the module's
 * result.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder
import dagger.internal.Factory
import dagger.internal.Preconditions

class ScheduleRepositoriesModule_ProvideScheduleWorkplanTaskFilterDataHolderFactory(
  private val module: ScheduleRepositoriesModule
) : Factory<ScheduleWorkplanTaskFilterDataHolder> {
  /**
   * The module is asked again on every invocation, and this factory keeps no instance of its own.
   */
  override fun get(): ScheduleWorkplanTaskFilterDataHolder =
      provideScheduleWorkplanTaskFilterDataHolder(module)

  companion object {
    @JvmStatic
    fun create(module: ScheduleRepositoriesModule):
        ScheduleRepositoriesModule_ProvideScheduleWorkplanTaskFilterDataHolderFactory =
        ScheduleRepositoriesModule_ProvideScheduleWorkplanTaskFilterDataHolderFactory(module)

    // A null from the module throws a NullPointerException instead of being returned.
    @JvmStatic
    fun provideScheduleWorkplanTaskFilterDataHolder(module: ScheduleRepositoriesModule):
        ScheduleWorkplanTaskFilterDataHolder =
        Preconditions.checkNotNull(module.provideScheduleWorkplanTaskFilterDataHolder(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
