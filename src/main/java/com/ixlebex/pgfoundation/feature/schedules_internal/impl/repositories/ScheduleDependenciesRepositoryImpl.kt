/*
 * Project-scoped repository for schedule dependencies that turns each call into a SQLDelight query
 * on ScheduleDependenciesQueries. Read methods return ListQuery or OneQuery wrappers whose rows
 * are built by the private mapper. upsert and deleteAll write directly, while delete goes through
 * the base class's chunkedTransaction with the queries object as its transacter.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleDependenciesUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleDependencyModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependenciesQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class ScheduleDependenciesRepositoryImpl(
    projectUid: ProjectUid,
    private val scheduleDependenciesQueries: ScheduleDependenciesQueries,
) : ProjectScopedRepository<ScheduleDependencies>(projectUid), ScheduleDependenciesRepository {
    /**
     * SQLDelight query classes are themselves Transacter instances, so the queries object serves
     * as the transaction handle without a separate database reference.
     */
    override val transacter: Transacter = scheduleDependenciesQueries

    override fun upsert(item: ScheduleDependencies) {
        scheduleDependenciesQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<ScheduleDependencyModel> = ListQuery(
        query = scheduleDependenciesQueries.selectAll(mapper = ::scheduleDependencyModelMapper),
    )

    override fun deleteAll() {
        scheduleDependenciesQueries.deleteAll()
    }

    override fun dependencyWithUid(uid: ScheduleDependenciesUid): OneQuery<ScheduleDependencyModel> = OneQuery(
        query = scheduleDependenciesQueries.withUid(ScheduleDependenciesUid = uid, mapper = ::scheduleDependencyModelMapper),
    )

    override fun dependencyWithSource(
        scheduleId: String,
        source: String,
    ): ListQuery<ScheduleDependencyModel> = ListQuery(
        query = scheduleDependenciesQueries.withSource(scheduleId = scheduleId, source = source, mapper = ::scheduleDependencyModelMapper),
    )

    override fun dependencyWithTarget(
        scheduleId: String,
        target: String,
    ): ListQuery<ScheduleDependencyModel> = ListQuery(
        query = scheduleDependenciesQueries.withTarget(scheduleId = scheduleId, target = target, mapper = ::scheduleDependencyModelMapper),
    )

    /**
     * The uid list and the delete query are handed to the inherited chunkedTransaction rather than
     * deleted here one call at a time.
     */
    override fun delete(dependencyUids: List<ScheduleDependenciesUid>) {
        chunkedTransaction(
            dependencyUids,
            scheduleDependenciesQueries::delete,
        )
    }

    /**
     * Parameter order must match the column order of every select this is passed to (selectAll,
     * withUid, withSource and withTarget), since SQLDelight supplies columns by position. source
     * and target are both String, so swapping them would still compile.
     */
    private fun scheduleDependencyModelMapper(
        uid: ScheduleDependenciesUid,
        source: String,
        target: String,
        typeLabel: String,
        isDriving: Boolean,
        scheduleId: String,
    ) = ScheduleDependencyModel(uid, source, target, typeLabel, isDriving, scheduleId)
}
