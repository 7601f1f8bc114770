/*
 * Stores and reads one project's key-value activity code entries for schedules through SQLDelight
 * queries. Writes go straight to the queries object, which also acts as the transacter for the
 * base class. Reads wrap query results in ListQuery, and a private mapper turns each row into a
 * ScheduleActivityCodesKeyValueModel. Per-schedule reads can also be grouped by key, and deletes
 * by uid go through the inherited chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValueQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

public class ScheduleActivityCodesKeyValueRepositoryImpl(
    projectUid: ProjectUid,
    private val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries
) : ProjectScopedRepository<ScheduleActivityCodesKeyValue>(projectUid), ScheduleActivityCodesKeyValueRepository {
    /**
     * The generated queries object is itself a Transacter, so it serves as the transacter for the
     * base class's transactions.
     */
    override val transacter: Transacter = scheduleActivityCodesKeyValueQueries

    override fun upsert(item: ScheduleActivityCodesKeyValue) {
        scheduleActivityCodesKeyValueQueries.upsert(item)
    }

    override fun selectAll() = ListQuery(
        scheduleActivityCodesKeyValueQueries.selectAll(::ScheduleActivityCodesKeyValueMapper)
    )

    override fun activityCodeWithScheduleUid(scheduleUid: ScheduleUid) = ListQuery(
        scheduleActivityCodesKeyValueQueries.withScheduleUid(scheduleUid.uidString, ::ScheduleActivityCodesKeyValueMapper)
    )

    // Groups the schedule's activity codes by key, keeping query order.
    override fun activityCodeWithScheduleUidMapped(scheduleUid: ScheduleUid): Map<String, List<ScheduleActivityCodesKeyValueModel>> {
        return activityCodeWithScheduleUid(scheduleUid)
            .list()
            .groupBy { it.key }
    }

    override fun deleteAll() {
        scheduleActivityCodesKeyValueQueries.deleteAll()
    }

    override fun delete(activityCodeUids: List<ScheduleActivityCodeUid>) {
        // Hands the uid list and the generated delete query to the inherited chunkedTransaction
        // helper rather than calling delete directly.
        chunkedTransaction(activityCodeUids, scheduleActivityCodesKeyValueQueries::delete)
    }

    /**
     * SQLDelight calls this with one argument per selected column, so the parameters must keep the
     * query's column order and types or the function reference stops matching.
     */
    private fun ScheduleActivityCodesKeyValueMapper(
        uid: ScheduleActivityCodeUid,
        scheduleId: String,
        key: String,
        value: String,
        valueDescription: String?
    ) = ScheduleActivityCodesKeyValueModel(
        uid = uid,
        scheduleId = scheduleId,
        key = key,
        value = value,
        valueDescription = valueDescription
    )
}
