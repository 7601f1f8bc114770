/*
 * Reads and writes workplan handoffs for one project through SQLDelight-generated queries. Each
 * result row is turned into a ScheduleWorkplanHandoffModel, and reads come back wrapped in
 * ListQuery. Writes call the queries object directly. Bulk deletes go through the inherited
 * chunkedTransaction. That queries object is also the transacter, so the base class opens its
 * transactions on the same database these statements use.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanHandoffModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoffsQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class ScheduleWorkplanHandoffsRepositoryImpl(
    projectUid: ProjectUid,
    private val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries
) : ProjectScopedRepository<ScheduleWorkplanHandoff>(
    projectUid
), ScheduleWorkplanHandoffsRepository {
    override val transacter: Transacter = scheduleWorkplanHandoffsQueries

    override fun upsert(item: ScheduleWorkplanHandoff) {
        scheduleWorkplanHandoffsQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<ScheduleWorkplanHandoffModel> {
        return ListQuery(
            scheduleWorkplanHandoffsQueries.selectAll(::handoffsModelMapper)
        )
    }

    override fun deleteAll() = scheduleWorkplanHandoffsQueries.deleteAll()

    /**
     * The uid list goes to the inherited chunkedTransaction, which receives the generated delete
     * query as the operation to run.
     */
    override fun delete(handoffUids: List<ScheduleWorkplanHandoffUid>) =
        chunkedTransaction(handoffUids, scheduleWorkplanHandoffsQueries::delete)

    /**
     * Runs the withTaskUid query to keep only handoffs for the given task. It uses the same mapper
     * as the unfiltered selectAll, so both return the same model shape.
     */
    override fun selectAll(taskUid: ScheduleWorkplanTaskUid): ListQuery<ScheduleWorkplanHandoffModel> =
        ListQuery(
            scheduleWorkplanHandoffsQueries.withTaskUid(taskUid, ::handoffsModelMapper)
        )

    /**
     * The generated queries pass row columns here by position, so the parameter order must match
     * the selected column order. Only planId may be null, while source and target are always set.
     */
    private fun handoffsModelMapper(
        uid: ScheduleWorkplanHandoffUid,
        planId: ScheduleWorkplanPlanUid?,
        source: ScheduleWorkplanTaskUid,
        target: ScheduleWorkplanTaskUid
    ): ScheduleWorkplanHandoffModel =
        ScheduleWorkplanHandoffModel(
            uid,
            planId,
            source,
            target
        )
}
