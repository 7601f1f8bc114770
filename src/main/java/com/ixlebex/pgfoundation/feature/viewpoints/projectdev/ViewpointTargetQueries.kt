/*
 * Reads and writes rows of the ViewpointTarget table through a SqlDriver, converting the three id
 * columns between their typed forms and stored strings with the adapters held in
 * ViewpointTargetAdapter. Each read comes in two forms: a generic one that hands the twelve
 * decoded columns to a caller's mapper, and a plain one that feeds them to the ViewpointTarget
 * constructor. getOne and getByViewable run through private Query subclasses that bind their
 * argument on every execution, while all uses the library Query with a fixed table list. Every
 * read listens on the ViewpointTarget table and upsert notifies that table after writing, so
 * observers of any read are told to re-run.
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

/**
 * Inherits transaction support from TransacterImpl over the same driver; the adapter must supply
 * encode and decode for uid, viewableUid and viewpointUid, which are stored as strings.
 */
public class ViewpointTargetQueries(
  driver: SqlDriver,
  private val ViewpointTargetAdapter: ViewpointTarget.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so indices 0 to 11 assume SELECT * returns them in the order uid
   * through isRootTarget; a different table column order would misassign values. A null in any
   * column other than visibility or filters fails at its !! with a NullPointerException, and the
   * mapper runs once per row as results are consumed.
   */
  public fun <T : Any> all(mapper: (
    uid: ViewpointTargetUid,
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
  ) -> T): Query<T> = Query(-1389016231, arrayOf("ViewpointTarget"), driver, "ViewpointTarget.sq",
      "all", "SELECT * FROM ViewpointTarget") { cursor ->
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
      cursor.getBoolean(11)!!
    )
  }

  /**
   * The mapper passes arguments straight to the constructor; several neighbouring parameters are
   * plain Strings, so a swapped pair would still compile.
   */
  public fun all(): Query<ViewpointTarget> = all { uid, baseEntityUid, versionUrn, lineageUrn,
      folder, viewableUid, viewableGuid, viewableName, viewpointUid, visibility, filters,
      isRootTarget ->
    ViewpointTarget(
      uid,
      baseEntityUid,
      versionUrn,
      lineageUrn,
      folder,
      viewableUid,
      viewableGuid,
      viewableName,
      viewpointUid,
      visibility,
      filters,
      isRootTarget
    )
  }

  /**
   * The uid is encoded with the same adapter upsert uses, so the equality test compares like
   * stored text; an unknown uid yields no row.
   */
  public fun <T : Any> getOne(uid: ViewpointTargetUid, mapper: (
    uid: ViewpointTargetUid,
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
  ) -> T): Query<T> = GetOneQuery(uid) { cursor ->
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
      cursor.getBoolean(11)!!
    )
  }

  /**
   * The lambda parameter is named uid_ so it does not shadow this function's uid argument.
   */
  public fun getOne(uid: ViewpointTargetUid): Query<ViewpointTarget> = getOne(uid) { uid_,
      baseEntityUid, versionUrn, lineageUrn, folder, viewableUid, viewableGuid, viewableName,
      viewpointUid, visibility, filters, isRootTarget ->
    ViewpointTarget(
      uid_,
      baseEntityUid,
      versionUrn,
      lineageUrn,
      folder,
      viewableUid,
      viewableGuid,
      viewableName,
      viewpointUid,
      visibility,
      filters,
      isRootTarget
    )
  }

  /**
   * Filters by equality on the encoded viewableUid string, and the mapper runs for each matching
   * row.
   */
  public fun <T : Any> getByViewable(viewableUid: BubbleViewableUid, mapper: (
    uid: ViewpointTargetUid,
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
      cursor.getBoolean(11)!!
    )
  }

  /**
   * viewableUid_ avoids shadowing the function argument, as uid_ does in getOne.
   */
  public fun getByViewable(viewableUid: BubbleViewableUid): Query<ViewpointTarget> =
      getByViewable(viewableUid) { uid, baseEntityUid, versionUrn, lineageUrn, folder, viewableUid_,
      viewableGuid, viewableName, viewpointUid, visibility, filters, isRootTarget ->
    ViewpointTarget(
      uid,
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
      isRootTarget
    )
  }

  /**
   * With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a unique or primary
   * key and inserts this one, so a repeated write overwrites instead of failing.
   */
  public fun upsert(
    uid: ViewpointTargetUid,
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
  ) {
    // The trailing 12 is the parameter count and has to match the twelve placeholders.
    driver.execute(-1891021705,
        """
    |INSERT OR REPLACE INTO ViewpointTarget (uid, baseEntityUid, versionUrn, lineageUrn, folder, viewableUid, viewableGuid, viewableName, viewpointUid, visibility, filters, isRootTarget)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 12) {
          // Bind indices are zero-based and follow the column order written in the INSERT list.
          bindString(0, ViewpointTargetAdapter.uidAdapter.encode(uid))
          bindString(1, baseEntityUid)
          bindString(2, versionUrn)
          bindString(3, lineageUrn)
          bindString(4, folder)
          bindString(5, ViewpointTargetAdapter.viewableUidAdapter.encode(viewableUid))
          bindString(6, viewableGuid)
          bindString(7, viewableName)
          bindString(8, ViewpointTargetAdapter.viewpointUidAdapter.encode(viewpointUid))
          // bindString takes a nullable value here, so an absent visibility or filters is stored
          // as SQL NULL.
          bindString(9, visibility)
          bindString(10, filters)
          bindBoolean(11, isRootTarget)
        }
    // Runs after the write so listeners registered on the ViewpointTarget table by all three reads
    // re-query; without it observed queries would keep stale results.
    notifyQueries(-1891021705) { emit ->
      emit("ViewpointTarget")
    }
  }

  /**
   * Keeps the uid so each execution binds it afresh; listeners attach to the whole table, so a
   * write to any row, not only this uid, triggers a refresh.
   */
  private inner class GetOneQuery<out T : Any>(
    public val uid: ViewpointTargetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ViewpointTarget", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ViewpointTarget", listener = listener)
    }

    /**
     * Binds the encoded uid to the single placeholder, then the outer getOne cursor mapper reads
     * each returned row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1992987256, """SELECT * FROM ViewpointTarget WHERE uid = ?""", mapper,
        1) {
      bindString(0, ViewpointTargetAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "ViewpointTarget.sq:getOne"
  }

  /**
   * Same listener behaviour as GetOneQuery: any notified write to the table refreshes it, whatever
   * viewableUid was changed.
   */
  private inner class GetByViewableQuery<out T : Any>(
    public val viewableUid: BubbleViewableUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ViewpointTarget", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ViewpointTarget", listener = listener)
    }

    /**
     * Encodes viewableUid with the adapter used on insert so the stored and bound strings agree.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1784618332, """SELECT * FROM ViewpointTarget WHERE viewableUid = ?""",
        mapper, 1) {
      bindString(0, ViewpointTargetAdapter.viewableUidAdapter.encode(viewableUid))
    }

    override fun toString(): String = "ViewpointTarget.sq:getByViewable"
  }
}
