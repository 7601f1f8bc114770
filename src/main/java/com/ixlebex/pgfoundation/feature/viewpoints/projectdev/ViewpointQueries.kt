/*
 * Reads and writes the Viewpoint table, and joins it with ViewpointTarget, through a SqlDriver.
 * The two adapters passed in convert custom-typed columns to and from strings. Each read comes in
 * two forms: a generic one that decodes cursor columns by position and passes them to the caller's
 * mapper, and a plain one that uses the Viewpoint or GetByViewable constructor as that mapper.
 * Reads return lazy Query objects, and parameterised reads use private inner Query subclasses that
 * bind their argument each time they run. upsert writes one row and then notifies listeners on the
 * Viewpoint table, so live queries over it can re-run.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointSource

/**
 * The adapters encode and decode the uid, source, createdAt, updatedAt, viewableUid and
 * viewpointUid columns as strings, and the driver is reached through TransacterImpl's driver
 * property inside every query.
 */
public class ViewpointQueries(
  driver: SqlDriver,
  private val ViewpointTargetAdapter: ViewpointTarget.Adapter,
  private val ViewpointAdapter: Viewpoint.Adapter,
) : TransacterImpl(driver) {
  /**
   * Because SELECT * is read by index, positions 0 to 14 must follow the table's column order.
   * Each column except tags (5) is asserted with !!, so a NULL in any of them throws
   * NullPointerException when the row is mapped, not when the query is built.
   */
  public fun <T : Any> all(mapper: (
    uid: ViewpointUid,
    name: String,
    description: String,
    type: String,
    published: Boolean,
    tags: String?,
    source: DbEnum<ViewpointSource>,
    camera: String,
    sectionPlanes: String,
    sectionFloor: String,
    globalFilters: String,
    createdBy: String,
    createdAt: AbsoluteDateTime,
    updatedBy: String,
    updatedAt: AbsoluteDateTime,
  ) -> T): Query<T> = Query(-886782102, arrayOf("Viewpoint"), driver, "Viewpoint.sq", "all",
      "SELECT * FROM Viewpoint") { cursor ->
    mapper(
      ViewpointAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      ViewpointAdapter.sourceAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      ViewpointAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      ViewpointAdapter.updatedAtAdapter.decode(cursor.getString(14)!!)
    )
  }

  /**
   * The lambda parameters feed the Viewpoint constructor in the same order, so a column added to
   * the table needs matching changes here and in the mapper above.
   */
  public fun all(): Query<Viewpoint> = all { uid, name, description, type,
      published, tags, source, camera, sectionPlanes, sectionFloor, globalFilters, createdBy,
      createdAt, updatedBy, updatedAt ->
    Viewpoint(
      uid,
      name,
      description,
      type,
      published,
      tags,
      source,
      camera,
      sectionPlanes,
      sectionFloor,
      globalFilters,
      createdBy,
      createdAt,
      updatedBy,
      updatedAt
    )
  }

  /**
   * The cursor holds twelve ViewpointTarget columns at 0 to 11, followed by v.* at 12 to 26, so
   * each Viewpoint field sits at its all() index plus 12. For example, createdAt, read from 12 in
   * all(), is read from 24 here. Only visibility (9), filters (10) and tags (17) may be null. Each
   * matching target yields one row, so a viewpoint with several targets on the same viewable
   * appears once per target.
   */
  public fun <T : Any> getByViewable(viewableUid: BubbleViewableUid, mapper: (
    targetUid: ViewpointTargetUid,
    baseEntityUid: String,
    versionUrn: String,
    lineageUrn: String,
    folder: String,
    viewableUid: BubbleViewableUid,
    viewableGuid: String,
    viewableName: String,
    viewpointUid: ViewpointUid,
    visibility: String?,
    filters: String?,
    isRootTarget: Boolean,
    uid: ViewpointUid,
    name: String,
    description: String,
    type: String,
    published: Boolean,
    tags: String?,
    source: DbEnum<ViewpointSource>,
    camera: String,
    sectionPlanes: String,
    sectionFloor: String,
    globalFilters: String,
    createdBy: String,
    createdAt: AbsoluteDateTime,
    updatedBy: String,
    updatedAt: AbsoluteDateTime,
  ) -> T): Query<T> = GetByViewableQuery(viewableUid) { cursor ->
    mapper(
      ViewpointTargetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      ViewpointTargetAdapter.viewableUidAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      ViewpointTargetAdapter.viewpointUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      ViewpointAdapter.uidAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17),
      ViewpointAdapter.sourceAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)!!,
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22)!!,
      cursor.getString(23)!!,
      ViewpointAdapter.createdAtAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25)!!,
      ViewpointAdapter.updatedAtAdapter.decode(cursor.getString(26)!!)
    )
  }

  /**
   * The sixth lambda parameter is named viewableUid_ so it does not shadow this function's
   * viewableUid argument.
   */
  public fun getByViewable(viewableUid: BubbleViewableUid): Query<GetByViewable> =
      getByViewable(viewableUid) { targetUid, baseEntityUid, versionUrn, lineageUrn, folder,
      viewableUid_, viewableGuid, viewableName, viewpointUid, visibility, filters, isRootTarget,
      uid, name, description, type, published, tags, source, camera, sectionPlanes,
      sectionFloor, globalFilters, createdBy, createdAt, updatedBy, updatedAt ->
    GetByViewable(
      targetUid,
      baseEntityUid,
      versionUrn,
      lineageUrn,
      folder,
      viewableUid_,
      viewableGuid,
      viewableName,
      viewpointUid,
      visibility,
      filters,
      isRootTarget,
      uid,
      name,
      description,
      type,
      published,
      tags,
      source,
      camera,
      sectionPlanes,
      sectionFloor,
      globalFilters,
      createdBy,
      createdAt,
      updatedBy,
      updatedAt
    )
  }

  /**
   * The index layout matches all(). A uid that matches no row gives an empty result rather than an
   * error.
   */
  public fun <T : Any> get(uid: ViewpointUid, mapper: (
    uid: ViewpointUid,
    name: String,
    description: String,
    type: String,
    published: Boolean,
    tags: String?,
    source: DbEnum<ViewpointSource>,
    camera: String,
    sectionPlanes: String,
    sectionFloor: String,
    globalFilters: String,
    createdBy: String,
    createdAt: AbsoluteDateTime,
    updatedBy: String,
    updatedAt: AbsoluteDateTime,
  ) -> T): Query<T> = GetQuery(uid) { cursor ->
    mapper(
      ViewpointAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      ViewpointAdapter.sourceAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      ViewpointAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      ViewpointAdapter.updatedAtAdapter.decode(cursor.getString(14)!!)
    )
  }

  /**
   * uid_ avoids shadowing the uid argument, which the GetQuery has already captured.
   */
  public fun get(uid: ViewpointUid): Query<Viewpoint> = get(uid) { uid_, name,
      description, type, published, tags, source, camera, sectionPlanes, sectionFloor,
      globalFilters, createdBy, createdAt, updatedBy, updatedAt ->
    Viewpoint(
      uid_,
      name,
      description,
      type,
      published,
      tags,
      source,
      camera,
      sectionPlanes,
      sectionFloor,
      globalFilters,
      createdBy,
      createdAt,
      updatedBy,
      updatedAt
    )
  }

  /**
   * INSERT OR REPLACE overwrites every column, including createdBy and createdAt. A caller that
   * updates an existing viewpoint must pass back the stored creation values to keep them.
   */
  public fun upsert(
    uid: ViewpointUid,
    name: String,
    description: String,
    type: String,
    published: Boolean,
    tags: String?,
    source: DbEnum<ViewpointSource>,
    camera: String,
    sectionPlanes: String,
    sectionFloor: String,
    globalFilters: String,
    createdBy: String,
    createdAt: AbsoluteDateTime,
    updatedBy: String,
    updatedAt: AbsoluteDateTime,
  ) {
    // The statement binds 15 zero-based parameters, one per placeholder in column order, so the
    // count and indexes must change together with the column list.
    driver.execute(794823366, """
        |INSERT OR REPLACE INTO Viewpoint (uid, name, description, type, published, tags, source, camera, sectionPlanes, sectionFloor, globalFilters, createdBy, createdAt, updatedBy, updatedAt)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
          bindString(0, ViewpointAdapter.uidAdapter.encode(uid))
          bindString(1, name)
          bindString(2, description)
          bindString(3, type)
          bindBoolean(4, published)
          // tags is nullable, and binding null writes SQL NULL, which the readers accept at cursor
          // index 5.
          bindString(5, tags)
          bindString(6, ViewpointAdapter.sourceAdapter.encode(source))
          bindString(7, camera)
          bindString(8, sectionPlanes)
          bindString(9, sectionFloor)
          bindString(10, globalFilters)
          bindString(11, createdBy)
          bindString(12, ViewpointAdapter.createdAtAdapter.encode(createdAt))
          bindString(13, updatedBy)
          bindString(14, ViewpointAdapter.updatedAtAdapter.encode(updatedAt))
        }
    // This runs only after the write and uses the same identifier as the execute call. Emitting
    // "Viewpoint" wakes the listeners that all(), get and getByViewable register on that table.
    // Without it, their results would stay stale.
    notifyQueries(794823366) { emit ->
      emit("Viewpoint")
    }
  }

  /**
   * viewableUid is kept as a field so every re-execution after a change notification binds the
   * same value again.
   */
  private inner class GetByViewableQuery<out T : Any>(
    public val viewableUid: BubbleViewableUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // The join's result can change when either table changes, so the listener is registered on
      // both tables, and removeListener must name the same tables.
      driver.addListener("ViewpointTarget", "Viewpoint", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ViewpointTarget", "Viewpoint", listener = listener)
    }

    /**
     * The inner join drops viewpoints that have no target and targets whose viewpointUid matches
     * no viewpoint. The v.* placed after the explicit vt columns is what the mapper's offset of 12
     * relies on.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-23773835, """
    |SELECT
    |vt.uid AS targetUid,
    |vt.baseEntityUid,
    |vt.versionUrn,
    |vt.lineageUrn,
    |vt.folder,
    |vt.viewableUid,
    |vt.viewableGuid,
    |vt.viewableName,
    |vt.viewpointUid,
    |vt.visibility,
    |vt.filters,
    |vt.isRootTarget,
    |v.*
    |FROM Viewpoint AS v
    |INNER JOIN ViewpointTarget AS vt
    |ON v.uid = vt.viewpointUid
    |WHERE vt.viewableUid = ?
    """.trimMargin(), mapper, 1) {
      // The value is encoded with the ViewpointTarget viewableUid adapter so that it compares
      // equal to the stored form of vt.viewableUid.
      bindString(0, ViewpointTargetAdapter.viewableUidAdapter.encode(viewableUid))
    }

    override fun toString(): String = "Viewpoint.sq:getByViewable"
  }

  /**
   * The uid is kept as a field so every re-run after a Viewpoint change looks up the same row.
   */
  private inner class GetQuery<out T : Any>(
    public val uid: ViewpointUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // This query reads only Viewpoint, so it listens on that table alone, which upsert's
      // notification covers.
      driver.addListener("Viewpoint", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Viewpoint", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-886776545, """SELECT * FROM Viewpoint WHERE uid = ?""", mapper, 1) {
          // The uid is encoded with the same adapter upsert uses, so the comparison matches what
          // was stored.
          bindString(0, ViewpointAdapter.uidAdapter.encode(uid))
        }

    override fun toString(): String = "Viewpoint.sq:get"
  }
}
