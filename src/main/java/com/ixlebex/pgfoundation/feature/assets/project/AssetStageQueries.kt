/*
 * Reads and writes rows of the AssetStage table through a SqlDriver, turning each column to and
 * from its Kotlin type with the adapters held in AssetStage.Adapter. Each read builds a private
 * Query subclass: its execute binds one lookup key and runs a SELECT *, and its mapper decodes
 * twenty cursor columns by position. The mapper then feeds either a caller lambda or the
 * AssetStage constructor. Each write runs one statement, then calls notifyQueries with the
 * "AssetStage" table name. That reaches the listeners the query classes registered under that same
 * name, so observed queries are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The driver goes to TransacterImpl, which supplies notifyQueries and createArguments.
 * AssetStageAdapter is used in both directions, so a value written by upsert is read back through
 * the same adapter.
 */
public class AssetStageQueries(
  driver: SqlDriver,
  private val AssetStageAdapter: AssetStage.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0–5 are read with !!, so a NULL in any of them throws a NullPointerException during
   * mapping. The later columns are decoded only when present, through ?.let, so NULL stays null.
   * The integer columns come from the cursor as Long and the adapters turn them into Int.
   */
  public fun <T : Any> stageByUid(assetStageUid: AssetStageUid, mapper: (
    uid: AssetStageUid,
    assetUid: AssetUid,
    boundType: String,
    boundId: String,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    isActive: Boolean?,
    version: Int?,
    completedWork: Int?,
    unitOfWork: String?,
    startedAt: AbsoluteDateTime?,
    startedBy: String?,
    completedAt: AbsoluteDateTime?,
    completedBy: String?,
    completionStatus: String?,
    maxWork: Int?,
  ) -> T): Query<T> = StageByUidQuery(assetStageUid) { cursor ->
    mapper(
      AssetStageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetStageAdapter.assetUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      AssetStageAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { AssetStageAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)?.let { AssetStageAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10),
      cursor.getLong(11)?.let { AssetStageAdapter.versionAdapter.decode(it) },
      cursor.getLong(12)?.let { AssetStageAdapter.completedWorkAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14)?.let { AssetStageAdapter.startedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)?.let { AssetStageAdapter.completedAtAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getLong(19)?.let { AssetStageAdapter.maxWorkAdapter.decode(it) }
    )
  }

  /**
   * Builds an AssetStage straight from the twenty decoded values. The caller still chooses how to
   * run the Query, so a missing uid becomes an empty result rather than an error at this point.
   */
  public fun stageByUid(assetStageUid: AssetStageUid): Query<AssetStage> = stageByUid(
      assetStageUid = assetStageUid,
  ) { uid, assetUid, boundType, boundId, createdAt, createdBy, updatedAt, updatedBy, deletedAt,
      deletedBy, isActive, version, completedWork, unitOfWork, startedAt, startedBy, completedAt,
      completedBy, completionStatus, maxWork ->
    AssetStage(
      uid,
      assetUid,
      boundType,
      boundId,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      isActive,
      version,
      completedWork,
      unitOfWork,
      startedAt,
      startedBy,
      completedAt,
      completedBy,
      completionStatus,
      maxWork
    )
  }

  /**
   * This uses the same positional decoding as stageByUid, but the query can yield any number of
   * rows, one mapper call per row.
   */
  public fun <T : Any> stagesByAssetUid(assetUid: AssetUid, mapper: (
    uid: AssetStageUid,
    assetUid: AssetUid,
    boundType: String,
    boundId: String,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    isActive: Boolean?,
    version: Int?,
    completedWork: Int?,
    unitOfWork: String?,
    startedAt: AbsoluteDateTime?,
    startedBy: String?,
    completedAt: AbsoluteDateTime?,
    completedBy: String?,
    completionStatus: String?,
    maxWork: Int?,
  ) -> T): Query<T> = StagesByAssetUidQuery(assetUid) { cursor ->
    mapper(
      AssetStageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetStageAdapter.assetUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      AssetStageAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { AssetStageAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)?.let { AssetStageAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10),
      cursor.getLong(11)?.let { AssetStageAdapter.versionAdapter.decode(it) },
      cursor.getLong(12)?.let { AssetStageAdapter.completedWorkAdapter.decode(it) },
      cursor.getString(13),
      cursor.getString(14)?.let { AssetStageAdapter.startedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)?.let { AssetStageAdapter.completedAtAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getLong(19)?.let { AssetStageAdapter.maxWorkAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameter is named assetUid_ so it does not shadow the function's assetUid
   * argument.
   */
  public fun stagesByAssetUid(assetUid: AssetUid): Query<AssetStage> = stagesByAssetUid(
      assetUid = assetUid,
  ) { uid, assetUid_, boundType, boundId, createdAt, createdBy, updatedAt, updatedBy, deletedAt,
      deletedBy, isActive, version, completedWork, unitOfWork, startedAt, startedBy, completedAt,
      completedBy, completionStatus, maxWork ->
    AssetStage(
      uid,
      assetUid_,
      boundType,
      boundId,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      isActive,
      version,
      completedWork,
      unitOfWork,
      startedAt,
      startedBy,
      completedAt,
      completedBy,
      completionStatus,
      maxWork
    )
  }

  /**
   * Writes a whole row. If the insert conflicts on a unique or primary key, INSERT OR REPLACE
   * deletes the old row and inserts this one, so every column is overwritten rather than merged.
   */
  public fun upsert(stage: AssetStage) {
    // The number identifies this statement to the driver for caching. The final 20 is the count of
    // bound parameters.
    driver.execute(836504365, """
        |INSERT OR REPLACE INTO AssetStage (uid, assetUid, boundType, boundId, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy, isActive, version, completedWork, unitOfWork, startedAt, startedBy, completedAt, completedBy, completionStatus, maxWork) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 20) {
          // The bind indexes are zero-based and follow the order of the column list above, which
          // is also the order the read mappers decode by position.
          bindString(0, AssetStageAdapter.uidAdapter.encode(stage.uid))
          bindString(1, AssetStageAdapter.assetUidAdapter.encode(stage.assetUid))
          bindString(2, stage.boundType)
          bindString(3, stage.boundId)
          bindString(4, AssetStageAdapter.createdAtAdapter.encode(stage.createdAt))
          bindString(5, stage.createdBy)
          bindString(6, stage.updatedAt?.let { AssetStageAdapter.updatedAtAdapter.encode(it) })
          bindString(7, stage.updatedBy)
          bindString(8, stage.deletedAt?.let { AssetStageAdapter.deletedAtAdapter.encode(it) })
          bindString(9, stage.deletedBy)
          // A null isActive is bound as SQL NULL, and the reader's getBoolean gives it back as
          // null.
          bindBoolean(10, stage.isActive)
          // The version value is widened to Long by its adapter before binding. The reader narrows
          // it back, so the two adapter directions must agree.
          bindLong(11, stage.version?.let { AssetStageAdapter.versionAdapter.encode(it) })
          bindLong(12, stage.completedWork?.let { AssetStageAdapter.completedWorkAdapter.encode(it) })
          bindString(13, stage.unitOfWork)
          bindString(14, stage.startedAt?.let { AssetStageAdapter.startedAtAdapter.encode(it) })
          bindString(15, stage.startedBy)
          bindString(16, stage.completedAt?.let { AssetStageAdapter.completedAtAdapter.encode(it) })
          bindString(17, stage.completedBy)
          bindString(18, stage.completionStatus)
          bindLong(19, stage.maxWork?.let { AssetStageAdapter.maxWorkAdapter.encode(it) })
        }
    // This emits the table name that both query classes listen on, so every open stage query is
    // refreshed after an upsert.
    notifyQueries(836504365) { emit ->
      emit("AssetStage")
    }
  }

  /**
   * Removes every row whose uid is in the collection. Duplicate uids just bind the same value
   * twice.
   */
  public fun delete(uid: Collection<AssetStageUid>) {
    // This builds one placeholder per element, for example "(?, ?, ?)" for three uids.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the collection size, so a single
    // cached statement could not serve every call.
    driver.execute(null, """DELETE FROM AssetStage WHERE uid IN $uidIndexes""", uid.size) {
          // The position in the collection gives the bind index, so each uid fills the placeholder
          // with the same index.
          uid.forEachIndexed { index, uid ->
              bindString(index + 0, AssetStageAdapter.uidAdapter.encode(uid))
            }
        }
    // Deletes notify the "AssetStage" listeners just as upsert does, so queries holding removed
    // rows re-run.
    notifyQueries(339441577) { emit ->
      emit("AssetStage")
    }
  }

  /**
   * This deletes every row in the table, taking no parameters and applying no filter.
   */
  public fun deleteAll() {
    driver.execute(1951071544, """DELETE FROM AssetStage""", 0)
    notifyQueries(1951071544) { emit ->
      emit("AssetStage")
    }
  }

  /**
   * The query registers its listeners under the "AssetStage" name. Any write that emits that name
   * marks it for re-execution, whichever uid the write touched.
   */
  private inner class StageByUidQuery<out T : Any>(
    public val assetStageUid: AssetStageUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetStage", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStage", listener = listener)
    }

    /**
     * The uid is encoded with the same adapter upsert uses, so the bound text matches the stored
     * text exactly.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-317224167, """
    |SELECT *
    |FROM AssetStage
    |WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, AssetStageAdapter.uidAdapter.encode(assetStageUid))
    }

    /**
     * Returns a label naming the source file and query, which identifies this query when it is
     * printed.
     */
    public override fun toString(): String = "AssetStage.sq:stageByUid"
  }

  /**
   * This works like StageByUidQuery but filters on assetUid, so it may match many rows.
   */
  private inner class StagesByAssetUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetStage", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStage", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(846113866, """
    |SELECT *
    |FROM AssetStage
    |WHERE assetUid = ?
    """.trimMargin(), mapper, 1) {
      // This encodes with assetUidAdapter, the adapter upsert uses for column 1, so the comparison
      // matches stored values.
      bindString(0, AssetStageAdapter.assetUidAdapter.encode(assetUid))
    }

    public override fun toString(): String = "AssetStage.sq:stagesByAssetUid"
  }
}
