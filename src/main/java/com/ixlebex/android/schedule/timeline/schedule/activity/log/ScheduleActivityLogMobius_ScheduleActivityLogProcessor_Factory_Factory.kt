/*
 * Supplies ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory instances to Dagger from
 * three Providers: the filter data holder, the activity repository and the permission bearer.
 * create wraps the providers without resolving them. get() resolves all three on each call and
 * hands them to newInstance, which passes them to the Factory constructor in that same order.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleActivityLogMobius_ScheduleActivityLogProcessor_Factory_Factory(
    private val filterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
    private val scheduleActivityRepository: Provider<ScheduleActivityRepository>,
    private val schedulePermissionBearer: Provider<SchedulePermissionBearer>,
) : Factory<ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory> {

    /**
     * Whether the three dependencies are shared or new on each call depends on how the injected
     * providers are scoped, not on this class.
     */
    override fun get(): ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory =
        newInstance(filterDataHolder.get(), scheduleActivityRepository.get(), schedulePermissionBearer.get())

    companion object {
        @JvmStatic
        fun create(
            filterDataHolder: Provider<ScheduleActivityFilterDataHolder>,
            scheduleActivityRepository: Provider<ScheduleActivityRepository>,
            schedulePermissionBearer: Provider<SchedulePermissionBearer>,
        ): ScheduleActivityLogMobius_ScheduleActivityLogProcessor_Factory_Factory =
            ScheduleActivityLogMobius_ScheduleActivityLogProcessor_Factory_Factory(
                filterDataHolder,
                scheduleActivityRepository,
                schedulePermissionBearer
            )

        // Argument order mirrors the constructor's. The three types differ, so a mismatch fails to
        // compile rather than silently swapping values.
        @JvmStatic
        fun newInstance(
            filterDataHolder: ScheduleActivityFilterDataHolder,
            scheduleActivityRepository: ScheduleActivityRepository,
            schedulePermissionBearer: SchedulePermissionBearer,
        ): ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory =
            ScheduleActivityLogMobius.ScheduleActivityLogProcessor.Factory(
                filterDataHolder,
                scheduleActivityRepository,
                schedulePermissionBearer
            )
    }
}
