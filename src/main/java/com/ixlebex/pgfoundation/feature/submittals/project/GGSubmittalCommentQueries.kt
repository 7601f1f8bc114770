/*
 * Defines the typed SQL access layer for the GGSubmittalComment table on a SqlDriver, turning each
 * row's seven columns into a GGSubmittalComment or a caller-chosen type. Reads return Query
 * objects that run only when executed, while writes run at once. Values pass through the adapter
 * in GGSubmittalCommentAdapter in both directions: encoded to strings when bound and decoded when
 * read. After every write, notifyQueries signals listeners on the "GGSubmittalComment" table so
 * that observed queries over it can re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter's uid, itemId, createdAt and updatedAt converters must be the exact inverses of each
 * other's encodings, because every read decodes what the writes here encoded.
 */
public class GGSubmittalCommentQueries(
  driver: SqlDriver,
  private val GGSubmittalCommentAdapter: GGSubmittalComment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads by column position through SELECT *, so the mapper's argument order depends on the
   * table's physical column order (uid, itemId, body, createdBy, createdAt, updatedAt, updatedBy).
   * Columns 0 and 1 are asserted non-null with !!, so a row with a null uid or itemId throws
   * instead of mapping.
   */
  public fun <T : Any> selectAll(mapper: (
    GGSubmittalCommentUid,
    GGSubmittalItemUid,
    String?,
    String?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
    String?,
  ) -> T): Query<T> = Query(-1455602938, arrayOf("GGSubmittalComment"), driver, "GGSubmittalComment.sq",
      "selectAll", "SELECT * FROM GGSubmittalComment") { cursor ->
    mapper(
      GGSubmittalCommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalCommentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let {  GGSubmittalCommentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(5)?.let {  GGSubmittalCommentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  /**
   * Convenience overload that maps each row straight into GGSubmittalComment, keeping the argument
   * order of the generic overload.
   */
  public fun selectAll(): Query<GGSubmittalComment> = selectAll { uid, itemId, body, createdBy,
      createdAt, updatedAt, updatedBy ->
    GGSubmittalComment(
      uid, 
      itemId, 
      body, 
      createdBy, 
      createdAt, 
      updatedAt, 
      updatedBy
    )
  }

  /**
   * Same row decoding as selectAll, but restricted to one uid through CommentForUidQuery. The
   * mapper runs once per matching row, so it yields no result when the uid is absent.
   */
  public fun <T : Any> commentForUid(uid: GGSubmittalCommentUid, mapper: (
    GGSubmittalCommentUid,
    GGSubmittalItemUid,
    String?,
    String?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
    String?,
  ) -> T): Query<T> = CommentForUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalCommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalCommentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let {  GGSubmittalCommentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(5)?.let {  GGSubmittalCommentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  /**
   * The lambda names its first parameter uid_ so that it does not shadow the uid argument of this
   * function.
   */
  public fun commentForUid(uid: GGSubmittalCommentUid): Query<GGSubmittalComment> =
      commentForUid(uid) { uid_, itemId, body, createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalComment(
      uid_, 
      itemId, 
      body, 
      createdBy, 
      createdAt, 
      updatedAt, 
      updatedBy
    )
  }

  /**
   * Unlike selectAll, the columns are listed by name, so the cursor indexes 0 to 6 stay correct
   * even if the table's column order changes.
   */
  public fun <T : Any> selectAllComments(mapper: (
    GGSubmittalCommentUid,
    GGSubmittalItemUid,
    String?,
    String?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
    String?,
  ) -> T): Query<T> = Query(1591156506, arrayOf("GGSubmittalComment"), driver,
      "GGSubmittalComment.sq", "selectAllComments", """
  |SELECT
  | GGSubmittalComment.uid,
  | GGSubmittalComment.itemId,
  | GGSubmittalComment.body,
  | GGSubmittalComment.createdBy,
  | GGSubmittalComment.createdAt,
  | GGSubmittalComment.updatedAt,
  | GGSubmittalComment.updatedBy
  |FROM GGSubmittalComment
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalCommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalCommentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let {  GGSubmittalCommentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(5)?.let {  GGSubmittalCommentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  /**
   * Maps each row into GGSubmittalComment, with the same result shape as selectAll().
   */
  public fun selectAllComments(): Query<GGSubmittalComment> = selectAllComments { uid, itemId, body,
      createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalComment(
      uid, 
      itemId, 
      body, 
      createdBy, 
      createdAt, 
      updatedAt, 
      updatedBy
    )
  }

  /**
   * INSERT OR REPLACE means a row that conflicts on a unique key is removed and the new one
   * inserted, so the call inserts or overwrites in one statement.
   */
  public fun upsert(comment: GGSubmittalComment) {
    driver.execute(-1211787058, """
        |INSERT OR REPLACE INTO GGSubmittalComment (uid, itemId, body, createdBy, createdAt, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          // Bind indexes 0 to 6 must follow the column list in the INSERT text; swapping two binds
          // would store values in the wrong columns without any error.
          bindString(0, GGSubmittalCommentAdapter.uidAdapter.encode(comment.uid))
          bindString(1, GGSubmittalCommentAdapter.itemIdAdapter.encode(comment.itemId))
          bindString(2, comment.body)
          bindString(3, comment.createdBy)
          // A null timestamp binds SQL NULL instead of being passed to the adapter, which only
          // ever sees non-null values.
          bindString(4, comment.createdAt?.let { GGSubmittalCommentAdapter.createdAtAdapter.encode(it)
              })
          bindString(5, comment.updatedAt?.let { GGSubmittalCommentAdapter.updatedAtAdapter.encode(it)
              })
          bindString(6, comment.updatedBy)
        }
    // Notification follows the write, so listeners re-query only after the row has changed.
    notifyQueries(-1211787058) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * Builds one placeholder per element, so three uids give three placeholders, bound in iteration
   * order. Duplicate uids simply repeat a placeholder value.
   */
  public fun delete(uid: Collection<GGSubmittalCommentUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // Passes null instead of a fixed identifier because the statement text changes with the
    // collection size, so one prepared statement cannot serve every call.
    driver.execute(null, """DELETE FROM GGSubmittalComment WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, uid_ ->
      bindString(index, GGSubmittalCommentAdapter.uidAdapter.encode(uid_))
    }}
    notifyQueries(-1708849846) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * Removes every row with no bound arguments, then notifies the same way as the other writes.
   */
  public fun deleteAll() {
    driver.execute(-98336777, """DELETE FROM GGSubmittalComment""", 0)
    notifyQueries(-98336777) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * The parameter order is easy to misread. commentUid is the new value and uid selects the
   * existing row, so (B, A) renames the row A to B.
   */
  public fun setSubmittalCommentUid(commentUid: GGSubmittalCommentUid, uid: GGSubmittalCommentUid) {
    driver.execute(-2025827531, """
        |UPDATE GGSubmittalComment
        | SET uid = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
          // Index 0 fills SET and index 1 fills WHERE, matching the order of the placeholders in
          // the statement.
          bindString(0, GGSubmittalCommentAdapter.uidAdapter.encode(commentUid))
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-2025827531) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * Moves the comment to another item. If no row has this uid, nothing is updated, but listeners
   * are still notified.
   */
  public fun setSubmittalCommentItemId(itemId: GGSubmittalItemUid, uid: GGSubmittalCommentUid) {
    driver.execute(1119213193, """
        |UPDATE GGSubmittalComment
        | SET itemId = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, GGSubmittalCommentAdapter.itemIdAdapter.encode(itemId))
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1119213193) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * Body may be null, which clears the column.
   */
  public fun setSubmittalCommentBody(body: String?, uid: GGSubmittalCommentUid) {
    driver.execute(1623295837, """
        |UPDATE GGSubmittalComment
        |  SET body = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, body)
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1623295837) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * createdBy is stored as given, with no adapter, because the column holds a plain string.
   */
  public fun setSubmittalCommentCreatedBy(createdBy: String?, uid: GGSubmittalCommentUid) {
    driver.execute(-885425020, """
        |UPDATE GGSubmittalComment
        |  SET createdBy = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, createdBy)
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-885425020) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * A null createdAt writes SQL NULL. Otherwise the adapter encodes it the same way upsert does.
   */
  public fun setSubmittalCommentCreatedAt(createdAt: AbsoluteDateTime?, uid: GGSubmittalCommentUid) {
    driver.execute(-885425056, """
        |UPDATE GGSubmittalComment
        |  SET createdAt = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, createdAt?.let { GGSubmittalCommentAdapter.createdAtAdapter.encode(it) })
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-885425056) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * Encodes updatedAt with the updatedAt adapter, which selectAll also uses to decode it.
   */
  public fun setSubmittalCommentUpdatedAt(updatedAt: AbsoluteDateTime?, uid: GGSubmittalCommentUid) {
    driver.execute(861975923, """
        |UPDATE GGSubmittalComment
        |  SET updatedAt = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, updatedAt?.let { GGSubmittalCommentAdapter.updatedAtAdapter.encode(it) })
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(861975923) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * updatedBy is a plain nullable string, bound without any conversion.
   */
  public fun setSubmittalCommentUpdatedBy(updatedBy: String?, uid: GGSubmittalCommentUid) {
    driver.execute(861975959, """
        |UPDATE GGSubmittalComment
        |  SET updatedBy = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, updatedBy)
          bindString(1, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(861975959) { emit ->
      emit("GGSubmittalComment")
    }
  }

  /**
   * Query subclass that keeps the uid it binds, so each execution selects that comment again with
   * the value fixed at creation.
   */
  private inner class CommentForUidQuery<out T : Any>(
    public val uid: GGSubmittalCommentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the whole table, not to the single row, so any write to any comment signals this
     * query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalComment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalComment", listener = listener)
    }

    /**
     * Binds the uid as the only placeholder each time the query runs and passes the cursor mapper
     * through to the driver.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(298808711,
        """
    |SELECT
    |    uid,
    |    itemId,
    |    body,
    |    createdBy,
    |    createdAt,
    |    updatedAt,
    |    updatedBy
    |FROM GGSubmittalComment WHERE uid=?
    """.trimMargin(), mapper, 1) {
      bindString(0, GGSubmittalCommentAdapter.uidAdapter.encode(uid))
    }

    /**
     * Gives the query a readable name made of the source file and the query name.
     */
    override fun toString(): String = "GGSubmittalComment.sq:commentForUid"
  }
}
