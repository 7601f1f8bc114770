/*
 * Stores one project's sheet favorites in a SQLDelight table and turns favorite and unfavorite
 * requests into push operations. Reads and direct writes (upsert, delete, deleteAll) go straight
 * to the generated queries. createSheetFavorite and removeSheetFavorite only build an operation,
 * hand it this repository and the download sync-state repository, and queue it on the push
 * consumer. Rows are looked up by sheet history uid, and the favorite columns are mapped into
 * SheetFavoriteModel for callers.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetFavoriteModel
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetFavoriteRepository
import com.ixlebex.pgfoundation.feature.sheets_internal.push.DeleteSheetFavoriteOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.FavoriteSheetOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.SheetFavoriteCreatable
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

internal class SheetFavoriteRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val sheetFavoriteQueries: SheetFavoriteQueries,
) : ProjectScopedRepository<SheetFavorite>(projectUid),
    Deletable<SheetHistoryUid>,
    Upsertable<SheetFavorite>,
    SheetFavoriteRepository {
    /**
     * The generated queries object also acts as the Transacter, so transactions opened through
     * this repository run against the same database as its queries.
     */
    override val transacter: Transacter = sheetFavoriteQueries

    /**
     * Wraps the single key in a list so that single and batch deletes share one query.
     */
    override fun delete(key: SheetHistoryUid) =
        sheetFavoriteQueries.delete(listOf(key))

    fun delete(uids: List<SheetHistoryUid>) =
        sheetFavoriteQueries.delete(uids)

    fun deleteAll() =
        sheetFavoriteQueries.deleteAll()

    override fun all(): ListQuery<SheetFavoriteModel> = ListQuery(
        sheetFavoriteQueries.selectAllSheetFavorites(::sheetFavoriteModelMapper)
    )

    override fun upsert(item: SheetFavorite) =
        sheetFavoriteQueries.upsert(item)

    fun getBySheetHistoryUid(uid: SheetHistoryUid): OneQuery<SheetFavorite> =
        OneQuery(sheetFavoriteQueries.getBySheetHistoryUid(uid))

    /**
     * True when the by-uid lookup yields a row; no other column is checked.
     */
    override fun isSheetHistoryFavorited(sheetHistoryUid: SheetHistoryUid) =
        getBySheetHistoryUid(sheetHistoryUid).maybe() != null

    /**
     * Queues a favorite operation and returns its uid so the caller can track it; nothing is
     * written to the favorites table here.
     */
    override fun createSheetFavorite(
        operationDescription: String,
        sheetHistoryUid: SheetHistoryUid,
    ): OperationUid {
        val contract = SheetFavoriteCreatable(
            sheetHistoryUid = sheetHistoryUid,
            createdAt = AbsoluteDateTime.now(),
            updatedAt = AbsoluteDateTime.now(),
        )
        val operation = FavoriteSheetOperation(
            description = operationDescription,
            creatable = contract,
            repository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepository,
        )

        // The provider is called on each request, so the consumer is looked up at call time rather
        // than fixed at construction.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun removeSheetFavorite(
        operationDescription: String,
        sheetHistoryUid: SheetHistoryUid,
    ): OperationUid {
        // Unlike creation, removal carries only the sheet history uid and no timestamps.
        val operation = DeleteSheetFavoriteOperation(
            description = operationDescription,
            uid = sheetHistoryUid,
            repository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepository,
        )

        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Receives the columns in the order selectAllSheetFavorites returns them and builds the public
     * model from them.
     */
    private fun sheetFavoriteModelMapper(
        sheetHistoryUid: SheetHistoryUid,
        createdAt: AbsoluteDateTime,
        updatedAt: AbsoluteDateTime,
    ) =
        SheetFavoriteModel(
            sheetHistoryUid = sheetHistoryUid,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
}
