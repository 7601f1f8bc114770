/*
 * Reads and writes a list of workplan permitted actions as a JSON array of strings in one text
 * column. PG_JSON serializes only a list of strings, and a shared per-element adapter converts
 * each string to or from the enum wrapper, so the two methods mirror each other and keep element
 * order.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

public object ScheduleWorkplanPermittedActionsAdapter : ColumnAdapter<List<DbEnum<ScheduleWorkplanPlanPermittedActions>>, String> {
    /**
     * Built from the enum type's serializer once, when the object is first used.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(serializer<ScheduleWorkplanPlanPermittedActions>())

    override fun decode(databaseValue: String): List<DbEnum<ScheduleWorkplanPlanPermittedActions>> {
        // `[]` decodes to an empty list, and `["p","q"]` decodes to two wrappers in the same
        // order; a non-array value throws before mapping.
        return PG_JSON.decodeFromString(
            ListSerializer(serializer<String>()),
            databaseValue
        ).map { dbEnumAdapter.decode(it) }
    }

    override fun encode(value: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>): String =
        PG_JSON.encodeToString(
            ListSerializer(serializer<String>()),
            value.map { dbEnumAdapter.encode(it) }
        )
}
