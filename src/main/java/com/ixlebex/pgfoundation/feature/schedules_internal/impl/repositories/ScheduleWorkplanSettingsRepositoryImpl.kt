/*
 * Stores and reads one project's workplan settings, WBS entries and non-working dates through
 * three generated query objects. The settings queries also serve as the transaction handle. Server
 * data is written in one transaction: the settings row goes through the inherited project-scoped
 * save, then the WBS and non-working-date rows are upserted one by one. Reads turn each settings
 * row into a model by decoding its two JSON array columns, while the WBS list query maps plain
 * columns. Deleting everything clears all three tables together.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanSettingsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanWbsModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDateQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettingsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbsQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanNonWorkingDatesJson
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanWbsDbJson
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

internal class ScheduleWorkplanSettingsRepositoryImpl(
    projectUid: ProjectUid,
    private val settingsQueries: ScheduleWorkplanSettingsQueries,
    private val wbsQueries: ScheduleWorkplanWbsQueries,
    private val nonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries,
) : ProjectScopedRepository<ScheduleWorkplanSettings>(projectUid),
    ScheduleWorkplanSettingsRepository {

    /**
     * Transactions opened through this handle below also wrap the calls made on the WBS and
     * non-working-date query objects.
     */
    override val transacter: Transacter = settingsQueries

    override fun upsert(item: ScheduleWorkplanSettings) {
        settingsQueries.upsert(item)
    }

    override fun select(): OneQuery<ScheduleWorkplanSettingsModel> =
        OneQuery(settingsQueries.select(::settingsModelMapper))

    override fun deleteAll() {
        // All three tables are cleared in one transaction, so a failure part way rolls back the
        // deletes already done.
        transacter.transaction {
            settingsQueries.deleteAll()
            wbsQueries.deleteAll()
            nonWorkingDateQueries.deleteAll()
        }
    }

    override fun delete(settingsUids: List<ScheduleWorkplanSettingsUid>) {
        // Only settings rows are removed through the inherited chunkedTransaction helper, while
        // WBS and non-working-date rows are left in place.
        chunkedTransaction(settingsUids, settingsQueries::delete)
    }

    override fun getWbsTree(): ListQuery<ScheduleWorkplanWbsModel> =
        ListQuery(wbsQueries.selectAll(::wbsModelMapper))

    override fun saveFromServer(
        settings: ScheduleWorkplanSettings,
        wbs: Iterable<ScheduleWorkplanWbs>,
        nonWorkingDates: Iterable<ScheduleWorkplanNonWorkingDate>,
    ) {
        transacter.transaction {
            // The single settings row reuses the base class's save path but runs inside this outer
            // transaction, so it commits or fails together with the rows that follow.
            super.saveFromServer(listOf(settings))
            // Each entry is upserted on its own, so an empty iterable writes nothing and leaves
            // existing rows untouched.
            wbs.forEach(wbsQueries::upsert)
            nonWorkingDates.forEach(nonWorkingDateQueries::upsert)
        }
    }

    // Builds the settings model from a row; the JSON columns hold arrays whose null-like entries are skipped.
    private fun settingsModelMapper(
        uid: ScheduleWorkplanSettingsUid,
        version: String,
        projectId: ProjectUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        firstDayOfTheWeek: DbEnum<ScheduleWorkplanWeekDay>,
        workingDays: List<DbEnum<ScheduleWorkplanWeekDay>>,
        nonWorkingDatesJson: String,
        wbsTreeJson: String,
    ): ScheduleWorkplanSettingsModel {
        // The column must hold a JSON array, or jsonArray throws. Elements flagged by
        // recursiveIsObjNull become null and are dropped by filterNotNull without being decoded.
        // For example, an array with one real entry and one null-like entry yields a single
        // DateRange.
        val nonWorkingDates = PG_JSON.parseToJsonElement(nonWorkingDatesJson)
            .jsonArray
            .mapTo(mutableListOf()) { it.takeUnless { recursiveIsObjNull(it) }?.let { PG_JSON.decodeFromJsonElement<ScheduleWorkplanNonWorkingDatesJson>(it) } }
            .filterNotNull()
            .map { DateRange(from = it.startDate, to = it.endDate) }

        // Decoded entries are grouped by parentUid, so root entries sit under the null key. For
        // example, A (no parent), B and C (parent A) give {null: [A], A: [B, C]}. Order within
        // each list follows the array, not childOrdinal.
        val wbsTree = PG_JSON.parseToJsonElement(wbsTreeJson)
            .jsonArray
            .mapTo(mutableListOf()) { it.takeUnless { recursiveIsObjNull(it) }?.let { PG_JSON.decodeFromJsonElement<ScheduleWorkplanWbsDbJson>(it) } }
            .filterNotNull()
            .map { ScheduleWorkplanWbsModel(it.uid, it.parentUid, it.name, it.childOrdinal) }
            .groupByTo(mutableMapOf()) { it.parentUid }

        // MONDAY is passed to enumValue for the first weekday. Working days whose enumValue is
        // null are dropped, and repeated days collapse in the set.
        return ScheduleWorkplanSettingsModel(
            uid = uid,
            version = version,
            projectId = projectId,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            firstDayOfTheWeek = firstDayOfTheWeek.enumValue(ScheduleWorkplanWeekDay.MONDAY),
            workingDays = workingDays.mapNotNullTo(mutableSetOf()) { it.enumValue() },
            nonWorkingDates = nonWorkingDates,
            wbsTreeMap = wbsTree
        )
    }

    /**
     * Copies the WBS row columns into the model in the same field order used for the JSON-decoded
     * entries in the settings mapper.
     */
    private fun wbsModelMapper(
        uid: ScheduleWorkplanWbsUid,
        parentUid: ScheduleWorkplanWbsUid?,
        name: String,
        childOrdinal: Int,
    ): ScheduleWorkplanWbsModel = ScheduleWorkplanWbsModel(
        uid,
        parentUid,
        name,
        childOrdinal,
    )
}
