/*
 * Gives one project's sheet history rows a repository over SQLDelight. Reads go through generated
 * select queries and are mapped into SheetHistoryModel, while writes upsert or delete rows
 * directly. Unlike the favorite repository in this package, no method here queues push operations,
 * so every change stays local.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetHistoryModel
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistoryQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetHistoryRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

internal class SheetHistoryRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val sheetHistoryQueries: SheetHistoryQueries,
    private val sheetCompositeQueries: SheetCompositeQueries,
) : ProjectScopedRepository<SheetHistory>(projectUid),
    Deletable<SheetHistoryUid>,
    Upsertable<SheetHistory>,
    SheetHistoryRepository {
    override val transacter: Transacter = sheetHistoryQueries

    override fun all(): ListQuery<SheetHistoryModel> = ListQuery(
        sheetHistoryQueries.selectAllSheetHistories(::sheetHistoryModelMapper)
    )

    /**
     * Returns a single-row query for the uid, built with the same mapper as all() so both reads
     * yield identical models.
     */
    override fun getByUid(sheetHistoryUid: SheetHistoryUid): OneQuery<SheetHistoryModel> =
        OneQuery(sheetHistoryQueries.selectSheetHistoryByUid(sheetHistoryUid, ::sheetHistoryModelMapper))

    /**
     * Delegates to the list delete with one element, so single and batch deletes share one
     * statement.
     */
    override fun delete(key: SheetHistoryUid) =
        sheetHistoryQueries.delete(listOf(key))

    fun delete(uids: List<SheetHistoryUid>) =
        sheetHistoryQueries.delete(uids)

    fun deleteAll() =
        sheetHistoryQueries.deleteAll()

    override fun upsert(item: SheetHistory) =
        sheetHistoryQueries.upsert(item)

    /**
     * isFavorite arrives as a query column rather than being looked up per row through the
     * favorites repository.
     */
    private fun sheetHistoryModelMapper(
        uid: SheetHistoryUid,
        name: String,
        isFavorite: Boolean,
    ) =
        SheetHistoryModel(
            uid = uid,
            name = name,
            isFavorite = isFavorite,
        )
}
