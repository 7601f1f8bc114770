/*
 * Models one status entry of a schedule suggestion, with its type, notes and audit fields, plus
 * String column adapters for its typed fields.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Only the uid, type and two timestamps have adapters; notes and the creator and updater names
 * stay plain Strings.
 */
data class ScheduleSuggestionLogStatus(
    val statusUid: ScheduleSuggestionStatusUid,
    val statusType: DbEnum<ScheduleSuggestionStatusType>,
    val statusNotes: String?,
    val statusCreatedAt: AbsoluteDateTime?,
    val statusCreatedBy: String?,
    val statusUpdatedAt: AbsoluteDateTime?,
    val statusUpdatedBy: String?,
) {
    /**
     * The timestamp adapters take non-null AbsoluteDateTime, so nullable timestamps reach them
     * only when present.
     */
    class Adapter(
        val statusUidAdapter: ColumnAdapter<ScheduleSuggestionStatusUid, String>,
        val statusTypeAdapter: ColumnAdapter<DbEnum<ScheduleSuggestionStatusType>, String>,
        val statusCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val statusUpdatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    ) {
    }
}
