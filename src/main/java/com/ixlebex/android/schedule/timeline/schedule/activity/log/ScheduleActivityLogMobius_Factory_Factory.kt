/*
 * Supplies ScheduleActivityLogMobius.Factory instances to Dagger from two Providers. create only
 * stores the providers, and nothing is resolved until get() runs. Each get() asks both providers
 * again and passes the results to newInstance. newInstance calls the Factory constructor with the
 * processor factory first and the filter data holder second, and can also be called directly with
 * already-built objects.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleActivityLogMobius_Factory_Factory(
    private val processorFactory: Provider<ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory>,
    private val filterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
) : Factory<ScheduleActivityLogMobius.Factory> {

    override fun get(): ScheduleActivityLogMobius.Factory =
        newInstance(processorFactory.get(), filterDataHolder.get())

    companion object {
        @JvmStatic
        fun create(
            processorFactory: Provider<ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory>,
            filterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
        ): ScheduleActivityLogMobius_Factory_Factory =
            ScheduleActivityLogMobius_Factory_Factory(processorFactory, filterDataHolder)

        @JvmStatic
        fun newInstance(
            processorFactory: ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory,
            filterDataHolder: ScheduleActivityFilterDataHolder,
        ): ScheduleActivityLogMobius.Factory =
            ScheduleActivityLogMobius.Factory(processorFactory, filterDataHolder)
    }
}
