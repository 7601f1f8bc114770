/*
 * Declares the workplan settings store, read as a single settings row and a WBS tree list. It is
 * written by saveFromServer from the project package's ScheduleWorkplanSettings,
 * ScheduleWorkplanWbs and ScheduleWorkplanNonWorkingDate types.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanSettingsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanWbsModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs

interface ScheduleWorkplanSettingsRepository {
    fun select(): OneQuery<ScheduleWorkplanSettingsModel>

    fun getWbsTree(): ListQuery<ScheduleWorkplanWbsModel>

    fun deleteAll()

    fun delete(settingsUids: List<ScheduleWorkplanSettingsUid>)

    /**
     * Takes one settings value with Iterables of WBS entries and non-working dates, so callers may
     * pass any collection, including an empty one.
     */
    fun saveFromServer(
        settings: ScheduleWorkplanSettings,
        wbs: Iterable<ScheduleWorkplanWbs>,
        nonWorkingDates: Iterable<ScheduleWorkplanNonWorkingDate>
    )
}
