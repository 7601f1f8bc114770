/*
 * Reads and writes ScheduleActivityComment rows through a SqlDriver, turning each result row into
 * either a caller-chosen value or a ScheduleActivityComment. Read methods return Query objects
 * that run their SQL only when executed and that listen on the ScheduleActivityComment table.
 * Write methods run at once and then call notifyQueries with that table name, so those listeners
 * can re-run. The uid and createdAt values pass through the injected adapter both ways: encoded to
 * strings on write and decoded on read.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ScheduleActivityCommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Extends TransacterImpl, which supplies the driver, notifyQueries and createArguments used below.
 */
public class ScheduleActivityCommentQueries(
  driver: SqlDriver,
  private val ScheduleActivityCommentAdapter: ScheduleActivityComment.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns by position 0 to 5, expecting the same order as the upsert column
   * list. uid, activityId and scheduleId are asserted non-null with !!. body, createdBy and
   * createdAt may be null, and createdAt is decoded only when present. Rows come back newest first
   * because of DESC.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleActivityCommentUid,
    activityId: String,
    scheduleId: String,
    body: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(824_213_275, arrayOf("ScheduleActivityComment"), driver,
      "ScheduleActivityComment.sq", "selectAll",
      "SELECT * FROM ScheduleActivityComment ORDER BY createdAt DESC") { cursor ->
    mapper(
      ScheduleActivityCommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { ScheduleActivityCommentAdapter.createdAtAdapter.decode(it) }
    )
  }

  public fun selectAll(): Query<ScheduleActivityComment> = selectAll { uid, activityId, scheduleId,
      body, createdBy, createdAt ->
    ScheduleActivityComment(
      uid,
      activityId,
      scheduleId,
      body,
      createdBy,
      createdAt
    )
  }

  /**
   * Uses the same row mapping as selectAll, but hands it to WithUidQuery, which binds the uid as a
   * parameter rather than placing it in the SQL text.
   */
  public fun <T : Any> withUid(ScheduleActivityCcommentUid: ScheduleActivityCommentUid, mapper: (
    uid: ScheduleActivityCommentUid,
    activityId: String,
    scheduleId: String,
    body: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
  ) -> T): Query<T> = WithUidQuery(ScheduleActivityCcommentUid) { cursor ->
    mapper(
      ScheduleActivityCommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { ScheduleActivityCommentAdapter.createdAtAdapter.decode(it) }
    )
  }

  public fun withUid(ScheduleActivityCcommentUid: ScheduleActivityCommentUid): Query<ScheduleActivityComment> =
      withUid(ScheduleActivityCcommentUid) { uid_, activityId, scheduleId, body, createdBy, createdAt ->
    ScheduleActivityComment(
      uid_,
      activityId,
      scheduleId,
      body,
      createdBy,
      createdAt
    )
  }

  /**
   * Binds scheduleId first and activityId second, matching the two placeholders in
   * WithActivityUidQuery.
   */
  public fun <T : Any> withActivityUid(
    scheduleId: String,
    activityId: String,
    mapper: (
      uid: ScheduleActivityCommentUid,
      activityId: String,
      scheduleId: String,
      body: String?,
      createdBy: String?,
      createdAt: AbsoluteDateTime?,
    ) -> T,
  ): Query<T> = WithActivityUidQuery(scheduleId, activityId) { cursor ->
    mapper(
      ScheduleActivityCommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { ScheduleActivityCommentAdapter.createdAtAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameters carry trailing underscores so they do not shadow this method's own
   * scheduleId and activityId.
   */
  public fun withActivityUid(scheduleId: String, activityId: String): Query<ScheduleActivityComment>
      =
      withActivityUid(scheduleId, activityId) { uid, activityId_, scheduleId_, body, createdBy,
          createdAt ->
    ScheduleActivityComment(
      uid,
      activityId_,
      scheduleId_,
      body,
      createdBy,
      createdAt
    )
  }

  /**
   * A row that conflicts on a unique key is replaced rather than rejected, so calling this again
   * with the same comment overwrites it.
   */
  public fun upsert(ScheduleActivityComment: ScheduleActivityComment) {
    driver.execute(-84_878_119,
        "INSERT OR REPLACE INTO ScheduleActivityComment (uid, activityId, scheduleId, body, createdBy, createdAt) VALUES (?, ?, ?, ?, ?, ?)",
        6) {
          bindString(0, ScheduleActivityCommentAdapter.uidAdapter.encode(ScheduleActivityComment.uid))
          bindString(1, ScheduleActivityComment.activityId)
          bindString(2, ScheduleActivityComment.scheduleId)
          bindString(3, ScheduleActivityComment.body)
          bindString(4, ScheduleActivityComment.createdBy)
          // createdAt is encoded only when it is set. A null createdAt binds SQL NULL, as do a
          // null body and a null createdBy.
          bindString(5, ScheduleActivityComment.createdAt?.let { ScheduleActivityCommentAdapter.createdAtAdapter.encode(it) }
          )
        }
    // Emits the table name, so every Query in this class that listens on ScheduleActivityComment
    // is told to refresh.
    notifyQueries(-84_878_119) { emit -> emit("ScheduleActivityComment") }
  }

  public fun delete(uid: Collection<ScheduleActivityCommentUid>) {
    // For three uids this builds a list of three placeholders, which the loop below binds at
    // indexes 0, 1 and 2.
    val uidIndexes = createArguments(count = uid.size)
    // The placeholder count depends on uid.size, so the SQL text changes from call to call and is
    // run with a null identifier. Listeners are still notified under a fixed id.
    driver.execute(null,
        "DELETE FROM ScheduleActivityComment WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, parameter ->
            bindString(index, ScheduleActivityCommentAdapter.uidAdapter.encode(parameter))
          }
        }
    notifyQueries(-581_940_907) { emit -> emit("ScheduleActivityComment") }
  }

  public fun deleteAll() {
    // Takes no parameters, hence the bind count of 0.
    driver.execute(-2_113_487_860, """DELETE FROM ScheduleActivityComment""", 0)
    notifyQueries(-2_113_487_860) { emit -> emit("ScheduleActivityComment") }
  }

  /**
   * Stores the uid so that execute can bind it each time the query runs. The query re-runs on any
   * change to the table, not only on changes to this row.
   */
  private inner class WithUidQuery<out T : Any>(
    public val ScheduleActivityCcommentUid: ScheduleActivityCommentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleActivityComment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleActivityComment", listener = listener)
    }

    /**
     * Orders by createdAt ascending, unlike selectAll, which returns newest first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_055_633_600,
        "SELECT * FROM ScheduleActivityComment WHERE uid = ?\nORDER BY createdAt", mapper, 1) {
          bindString(0, ScheduleActivityCommentAdapter.uidAdapter.encode(ScheduleActivityCcommentUid))
        }

    override fun toString(): String = "ScheduleActivityComment.sq:withUid"
  }

  /**
   * Stores both ids and, like WithUidQuery, registers its listeners on the whole
   * ScheduleActivityComment table.
   */
  private inner class WithActivityUidQuery<out T : Any>(
    public val scheduleId: String,
    public val activityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleActivityComment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleActivityComment", listener = listener)
    }

    /**
     * Returns the matching comments oldest first. Both ids must match exactly, so a correct
     * activityId paired with a different scheduleId yields no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_013_179_825,
        "SELECT * FROM ScheduleActivityComment WHERE scheduleId = ? AND activityId = ?\nORDER BY createdAt",
        mapper, 2) {
          bindString(0, scheduleId)
          bindString(1, activityId)
        }

    override fun toString(): String = "ScheduleActivityComment.sq:withActivityUid"
  }
}
