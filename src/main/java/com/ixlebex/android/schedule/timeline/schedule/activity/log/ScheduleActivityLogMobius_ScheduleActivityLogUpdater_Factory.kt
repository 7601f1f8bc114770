/*
 * Supplies ScheduleActivityLogMobius.ScheduleActivityLogUpdater instances to Dagger from one
 * filter data holder Provider. create stores the provider and get() resolves it on every call.
 * newInstance then calls the constructor, so each get() builds a new updater.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleActivityLogMobius_ScheduleActivityLogUpdater_Factory(
    private val filterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
) : Factory<ScheduleActivityLogMobius.ScheduleActivityLogUpdater> {

    override fun get(): ScheduleActivityLogMobius.ScheduleActivityLogUpdater =
        newInstance(filterDataHolder.get())

    companion object {
        @JvmStatic
        fun create(
            filterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
        ): ScheduleActivityLogMobius_ScheduleActivityLogUpdater_Factory =
            ScheduleActivityLogMobius_ScheduleActivityLogUpdater_Factory(filterDataHolder)

        @JvmStatic
        fun newInstance(
            filterDataHolder: ScheduleActivityFilterDataHolder,
        ): ScheduleActivityLogMobius.ScheduleActivityLogUpdater =
            ScheduleActivityLogMobius.ScheduleActivityLogUpdater(filterDataHolder)
    }
}
