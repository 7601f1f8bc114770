/*
 * Reads and writes the AssetModelSyncRecord table through a SqlDriver. Readers decode each column
 * through the table adapter and hand the values to a caller-supplied mapper. Writers encode values
 * through the same adapter, bind them, then notify listeners on the table so that live queries
 * re-run. The two readers select the same seven columns and differ only in the assetId filter,
 * which byAssetUid keeps in its own Query subclass. Statements here run one by one; grouping them
 * needs the transaction method inherited from TransacterImpl.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.models.URN

/**
 * Queries on the AssetModelSyncRecord table. Both readers return uid, version, modelLineageUrn,
 * syncedModelVersionUrn, modelSvf2Id, syncedModelVersionNumber and viewIds in that order.
 */
public class AssetModelSyncRecordQueries(
  driver: SqlDriver,
  private val AssetModelSyncRecordAdapter: AssetModelSyncRecord.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0, 2 and 3 are decoded after !!, so a NULL in uid or either URN column throws
   * NullPointerException. Columns 1, 4 and 5 pass through as nullable Long, and viewIds is decoded
   * only when present.
   */
  public fun <T : Any> byAssetUid(assetId: AssetUid, mapper: (
    uid: AssetModelSyncRecordUid,
    version: Long?,
    modelLineageUrn: URN,
    syncedModelVersionUrn: URN,
    modelSvf2Id: Long?,
    syncedModelVersionNumber: Long?,
    viewIds: List<String>?,
  ) -> T): Query<T> = ByAssetUidQuery(assetId) { cursor ->
    mapper(
      AssetModelSyncRecordAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      AssetModelSyncRecordAdapter.modelLineageUrnAdapter.decode(cursor.getString(2)!!),
      AssetModelSyncRecordAdapter.syncedModelVersionUrnAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6)?.let { AssetModelSyncRecordAdapter.viewIdsAdapter.decode(it) }
    )
  }

  /**
   * There is no WHERE and no ORDER BY, so this returns every row in whatever order SQLite gives,
   * decoded the same way as in byAssetUid.
   */
  public fun <T : Any> getAll(mapper: (
    uid: AssetModelSyncRecordUid,
    version: Long?,
    modelLineageUrn: URN,
    syncedModelVersionUrn: URN,
    modelSvf2Id: Long?,
    syncedModelVersionNumber: Long?,
    viewIds: List<String>?,
  ) -> T): Query<T> = Query(1623146254, arrayOf("AssetModelSyncRecord"), driver,
      "AssetModelSyncRecord.sq", "getAll", """
  |SELECT uid, version, modelLineageUrn, syncedModelVersionUrn, modelSvf2Id, syncedModelVersionNumber, viewIds
  |FROM AssetModelSyncRecord
  """.trimMargin()) { cursor ->
    mapper(
      AssetModelSyncRecordAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      AssetModelSyncRecordAdapter.modelLineageUrnAdapter.decode(cursor.getString(2)!!),
      AssetModelSyncRecordAdapter.syncedModelVersionUrnAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6)?.let { AssetModelSyncRecordAdapter.viewIdsAdapter.decode(it) }
    )
  }

  /**
   * INSERT OR REPLACE replaces a row that conflicts on a unique or primary key as a whole, so all
   * 15 columns come from record and nothing is kept from the old row.
   */
  public fun upsert(record: AssetModelSyncRecord) {
    driver.execute(-760193297, """
        |INSERT OR REPLACE INTO AssetModelSyncRecord (uid, createdAt, createdBy, updatedAt, updatedBy, deletedAt, isActive, version, projectId, modelLineageUrn, modelSvf2Id, assetId, syncedModelVersionUrn, syncedModelVersionNumber, viewIds) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
          // Bind indices 0 to 14 follow the column list above; adding a column means changing the
          // list, the count 15 and these indices together.
          bindString(0, AssetModelSyncRecordAdapter.uidAdapter.encode(record.uid))
          bindString(1, AssetModelSyncRecordAdapter.createdAtAdapter.encode(record.createdAt))
          bindString(2, record.createdBy)
          // Optional values are encoded only when present; a null binds SQL NULL.
          bindString(3, record.updatedAt?.let { AssetModelSyncRecordAdapter.updatedAtAdapter.encode(it) })
          bindString(4, record.updatedBy)
          bindString(5, record.deletedAt?.let { AssetModelSyncRecordAdapter.deletedAtAdapter.encode(it) })
          bindBoolean(6, record.isActive)
          bindLong(7, record.version)
          bindString(8, AssetModelSyncRecordAdapter.projectIdAdapter.encode(record.projectId))
          bindString(9, AssetModelSyncRecordAdapter.modelLineageUrnAdapter.encode(record.modelLineageUrn))
          bindLong(10, record.modelSvf2Id)
          bindString(11, AssetModelSyncRecordAdapter.assetIdAdapter.encode(record.assetId))
          bindString(12, AssetModelSyncRecordAdapter.syncedModelVersionUrnAdapter.encode(record.syncedModelVersionUrn))
          bindLong(13, record.syncedModelVersionNumber)
          bindString(14, record.viewIds?.let { AssetModelSyncRecordAdapter.viewIdsAdapter.encode(it) })
        }
    // Notifying with the table name makes listening getAll and byAssetUid queries re-run.
    notifyQueries(-760193297) { emit ->
      emit("AssetModelSyncRecord")
    }
  }

  public fun delete(uid: Collection<AssetModelSyncRecordUid>) {
    // createArguments builds one placeholder per uid, so three uids give (?, ?, ?). The SQL text
    // varies with the count, which is why execute gets no identifier here.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM AssetModelSyncRecord WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
              bindString(index, AssetModelSyncRecordAdapter.uidAdapter.encode(uid_))
            }
        }
    notifyQueries(1895284813) { emit ->
      emit("AssetModelSyncRecord")
    }
  }

  public fun deleteAll() {
    // Removes every row, whatever its project or asset.
    driver.execute(-238612222, """DELETE FROM AssetModelSyncRecord""", 0)
    notifyQueries(-238612222) { emit ->
      emit("AssetModelSyncRecord")
    }
  }

  private inner class ByAssetUidQuery<out T : Any>(
    public val assetId: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is tied to the whole table, so a write to any asset's record wakes this query,
     * not only rows with this assetId.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetModelSyncRecord", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetModelSyncRecord", listener = listener)
    }

    /**
     * The SQL runs anew on each execute and binds the assetId held by this instance.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1358411027, """
    |SELECT uid, version, modelLineageUrn, syncedModelVersionUrn, modelSvf2Id, syncedModelVersionNumber, viewIds
    |FROM AssetModelSyncRecord
    |WHERE assetId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, AssetModelSyncRecordAdapter.assetIdAdapter.encode(assetId))
    }

    public override fun toString(): String = "AssetModelSyncRecord.sq:byAssetUid"
  }
}
