/*
 * Wraps SQL access to the Surface table on a SqlDriver. Reads return Query objects whose mapper
 * lambdas decode cursor columns by index through the Surface.Adapter converters. Writes call
 * driver.execute and then notifyQueries for "Surface", so queries listening on that table run
 * again. Each typed overload builds a Surface from its generic version. Column indexes in the
 * readers and binders must follow the column order of SELECT * and of the INSERT list.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public class SurfaceQueries(
  driver: SqlDriver,
  private val SurfaceAdapter: Surface.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 (uid) and 9 (type) are unwrapped with !!, so a row with either one null throws.
   * Nullable adapted columns are decoded only when non-null, and the rest pass through unchanged.
   * The number is the statement identifier the driver caches by, and "Surface" is the table whose
   * change notifications refresh this query.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: SurfaceUid,
    createdBy: String?,
    deleted: Boolean?,
    deletedBy: String?,
    width: Float?,
    height: Float?,
    baseEntityUid: String?,
    viewableGuid: String?,
    parentUid: SurfaceUid?,
    type: DbEnum<SurfaceType>,
    updatedBy: String?,
  ) -> T): Query<T> = Query(1_911_203_263, arrayOf("Surface"), driver, "Surface.sq", "selectAll",
      "SELECT * FROM Surface") { cursor ->
    mapper(
      SurfaceAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getBoolean(2),
      cursor.getString(3),
      cursor.getDouble(4)?.let { SurfaceAdapter.widthAdapter.decode(it) },
      cursor.getDouble(5)?.let { SurfaceAdapter.heightAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { SurfaceAdapter.parentUidAdapter.decode(it) },
      SurfaceAdapter.typeAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)
    )
  }

  public fun selectAll(): Query<Surface> = selectAll { uid, createdBy, deleted, deletedBy, width,
      height, baseEntityUid, viewableGuid, parentUid, type, updatedBy ->
    Surface(
      uid,
      createdBy,
      deleted,
      deletedBy,
      width,
      height,
      baseEntityUid,
      viewableGuid,
      parentUid,
      type,
      updatedBy
    )
  }

  /**
   * Decodes rows exactly like selectAll. The uid is bound only when BySurfaceUidQuery executes, so
   * every re-run reuses the same surfaceUid.
   */
  public fun <T : Any> bySurfaceUid(surfaceUid: SurfaceUid, mapper: (
    uid: SurfaceUid,
    createdBy: String?,
    deleted: Boolean?,
    deletedBy: String?,
    width: Float?,
    height: Float?,
    baseEntityUid: String?,
    viewableGuid: String?,
    parentUid: SurfaceUid?,
    type: DbEnum<SurfaceType>,
    updatedBy: String?,
  ) -> T): Query<T> = BySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      SurfaceAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getBoolean(2),
      cursor.getString(3),
      cursor.getDouble(4)?.let { SurfaceAdapter.widthAdapter.decode(it) },
      cursor.getDouble(5)?.let { SurfaceAdapter.heightAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { SurfaceAdapter.parentUidAdapter.decode(it) },
      SurfaceAdapter.typeAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)
    )
  }

  public fun bySurfaceUid(surfaceUid: SurfaceUid): Query<Surface> =
      bySurfaceUid(surfaceUid) { uid, createdBy, deleted, deletedBy, width, height, baseEntityUid,
      viewableGuid, parentUid, type, updatedBy ->
    Surface(
      uid,
      createdBy,
      deleted,
      deletedBy,
      width,
      height,
      baseEntityUid,
      viewableGuid,
      parentUid,
      type,
      updatedBy
    )
  }

  /**
   * INSERT OR REPLACE deletes any row that conflicts on a unique or primary key before inserting,
   * so one call serves both insert and update.
   */
  public fun upsert(surface: Surface) {
    driver.execute(-1_748_707_147,
        """INSERT OR REPLACE INTO Surface (uid, createdBy, deleted, deletedBy, width, height, baseEntityUid, viewableGuid, parentUid, type, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 11) {
      bindString(0, SurfaceAdapter.uidAdapter.encode(surface.uid))
      bindString(1, surface.createdBy)
      bindBoolean(2, surface.deleted)
      bindString(3, surface.deletedBy)
      bindDouble(4, surface.width?.let { SurfaceAdapter.widthAdapter.encode(it) })
      bindDouble(5, surface.height?.let { SurfaceAdapter.heightAdapter.encode(it) })
      bindString(6, surface.baseEntityUid)
      bindString(7, surface.viewableGuid)
      bindString(8, surface.parentUid?.let { SurfaceAdapter.parentUidAdapter.encode(it) })
      bindString(9, SurfaceAdapter.typeAdapter.encode(surface.type))
      bindString(10, surface.updatedBy)
    }
    // The key passed here matches the execute identifier. Emitting "Surface" marks every listening
    // query on that table stale.
    notifyQueries(-1_748_707_147) { emit ->
      emit("Surface")
    }
  }

  public fun deleteAll() {
    driver.execute(-1_026_497_872, """DELETE FROM Surface""", 0)
    notifyQueries(-1_026_497_872) { emit ->
      emit("Surface")
    }
  }

  /**
   * createArguments gives one placeholder per element, and the loop binds each encoded uid at its
   * own index. For example, three uids give (?, ?, ?), bound at indexes 0, 1 and 2.
   */
  public fun delete(uid: Collection<SurfaceUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the collection size, so this
    // statement is not cached by identifier.
    driver.execute(null, """
        |DELETE FROM Surface WHERE uid IN $uidIndexes
        """.trimMargin(), uid.size) {
          uid.forEachIndexed { index, uid_ ->
              bindString(index, SurfaceAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(2_049_197_361) { emit ->
      emit("Surface")
    }
  }

  /**
   * The listener is attached to the whole "Surface" table, so a write to any row re-executes this
   * query, even when a different uid changed.
   */
  private inner class BySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Surface", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Surface", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_995_460_832, """SELECT * FROM Surface WHERE uid = ?""", mapper, 1) {
      bindString(0, SurfaceAdapter.uidAdapter.encode(surfaceUid))
    }

    override fun toString(): String = "Surface.sq:bySurfaceUid"
  }
}
