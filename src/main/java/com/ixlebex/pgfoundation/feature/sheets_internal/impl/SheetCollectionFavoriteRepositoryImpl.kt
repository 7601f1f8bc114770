/*
 * Manages favorite sheet collections for one project: local reads, upserts and deletes go straight
 * to SheetCollectionFavoriteQueries, which also serves as the transacter. Creating or removing a
 * favorite does not write locally here; instead it builds a push operation, hands it this
 * repository and the download sync state repository, queues it with the push consumer and returns
 * the operation's uid. Favorite status is derived from whether a row exists for the collection
 * uid.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetCollectionFavoriteModel
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionFavoriteRepository
import com.ixlebex.pgfoundation.feature.sheets_internal.push.DeleteSheetCollectionFavoriteOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.FavoriteSheetCollectionOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.SheetCollectionFavoriteCreatable
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

internal class SheetCollectionFavoriteRepositoryImpl(
  projectUid: ProjectUid,
  private val pushOperationConsumerProvider: () -> PushOperationConsumer,
  private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
  private val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries
) : ProjectScopedRepository<SheetCollectionFavorite>(projectUid),
  Deletable<SheetCollectionUid>,
  Upsertable<SheetCollectionFavorite>,
  SheetCollectionFavoriteRepository {

  override val transacter: Transacter = sheetCollectionFavoriteQueries

  /**
   * A single key reuses the list delete by wrapping it in a one-element list.
   */
  override fun delete(key: SheetCollectionUid) = sheetCollectionFavoriteQueries.delete(listOf(key))

  fun delete(uids: List<SheetCollectionUid>) {
    sheetCollectionFavoriteQueries.delete(uids)
  }

  fun deleteAll() {
    sheetCollectionFavoriteQueries.deleteAll()
  }

  /**
   * Each selected row is turned into a SheetCollectionFavoriteModel by the private mapper below.
   */
  override fun all(): ListQuery<SheetCollectionFavoriteModel> =
    ListQuery(sheetCollectionFavoriteQueries.selectAllSheetCollectionFavorites(::sheetCollectionFavoriteModelMapper))

  override fun upsert(item: SheetCollectionFavorite) = sheetCollectionFavoriteQueries.upsert(item)

  fun getBySheetCollectionUid(uid: SheetCollectionUid) =
    OneQuery(sheetCollectionFavoriteQueries.getBySheetCollectionUid(uid))

  /**
   * A collection counts as favorited only when a row exists; maybe() yields null when the query
   * finds none.
   */
  override fun isSheetCollectionFavorited(sheetCollectionUid: SheetCollectionUid): Boolean =
    getBySheetCollectionUid(sheetCollectionUid).maybe() != null

  /**
   * Both timestamps come from separate now() calls, so they can differ slightly. The returned uid
   * identifies the queued operation, not a stored row.
   */
  override fun createSheetCollectionFavorite(
    operationDescription: String,
    sheetCollectionUid: SheetCollectionUid
  ): OperationUid =
    FavoriteSheetCollectionOperation(
      description = operationDescription,
      repository = this,
      downloadSyncStateRepository = projectDownloadSyncStateRepository,
      creatable =
      SheetCollectionFavoriteCreatable(
        id = sheetCollectionUid,
        createdAt = AbsoluteDateTime.now(),
        updatedAt = AbsoluteDateTime.now()
      )
    ).apply {
      // The provider is invoked on every call, so the consumer is fetched when the operation is
      // queued rather than when the repository is built.
      pushOperationConsumerProvider.invoke().add(this)
    }.uid

  /**
   * Same pattern as creation: the delete operation gets this repository and the sync state
   * repository, is queued, and its uid is returned.
   */
  override fun removeSheetCollectionFavorite(
    operationDescription: String,
    sheetCollectionUid: SheetCollectionUid
  ): OperationUid =
    DeleteSheetCollectionFavoriteOperation(
      operationDescription,
      sheetCollectionUid,
      this,
      projectDownloadSyncStateRepository
    ).apply {
      pushOperationConsumerProvider.invoke().add(this)
    }.uid

  /**
   * Parameters follow the select's column order, since the generated query passes each row's
   * values here positionally.
   */
  private fun sheetCollectionFavoriteModelMapper(
    sheetCollectionUid: SheetCollectionUid,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime
  ): SheetCollectionFavoriteModel =
    SheetCollectionFavoriteModel(
      sheetCollectionUid = sheetCollectionUid,
      createdAt = createdAt,
      updatedAt = updatedAt
    )
}
