/*
 * Persists a list of workplan week days as a JSON array of strings in one column. Decoding parses
 * the strings with PG_JSON and maps each one through a shared enum adapter, and encoding maps each
 * element back to a string before writing the array.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

public object ScheduleWorkplanSettingsWeekDayListAdapter : ColumnAdapter<List<DbEnum<ScheduleWorkplanWeekDay>>, String> {
    /**
     * Shared by both directions, so a value written by encode is read by decode with the same
     * mapping.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(serializer<ScheduleWorkplanWeekDay>())

    override fun decode(databaseValue: String): List<DbEnum<ScheduleWorkplanWeekDay>> {
        // Duplicate strings are kept as they are, so `["d","d"]` yields two equal elements;
        // malformed text throws.
        return PG_JSON.decodeFromString(
            ListSerializer(serializer<String>()),
            databaseValue
        ).map { dbEnumAdapter.decode(it) }
    }

    override fun encode(value: List<DbEnum<ScheduleWorkplanWeekDay>>): String =
        PG_JSON.encodeToString(
            ListSerializer(serializer<String>()),
            value.map { dbEnumAdapter.encode(it) }
        )
}
