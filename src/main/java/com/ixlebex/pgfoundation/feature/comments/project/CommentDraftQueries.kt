/*
 * Stores and reads comment drafts in the CommentDraft table, with lookups and deletes matched on
 * destination uid plus comment type. Reads return lazy Query objects that map each row by column
 * position and decode the comment type through the adapter. Writes run a statement and then notify
 * the CommentDraft table, so any query listening on that table re-runs, including lookups for
 * other destinations.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.models.comment.CommentType

class CommentDraftQueries(
  driver: SqlDriver,
  private val CommentDraftAdapter: CommentDraft.Adapter
) : TransacterImpl(driver) {
  fun selectAll(): Query<CommentDraft> = selectAll { destinationUid, commentDestinationType, text, richText, destinationParentUid ->
    CommentDraft(
      destinationUid = destinationUid,
      commentDestinationType = commentDestinationType,
      text = text,
      richText = richText,
      destinationParentUid = destinationParentUid
    )
  }

  /**
   * Columns are read by position 0 to 4 from SELECT *, so this mapping depends on the table's
   * column order. The first two columns are force-unwrapped, so a null in either throws.
   */
  fun <T : Any> selectAll(mapper: (
    destinationUid: String,
    commentDestinationType: CommentType,
    text: String?,
    richText: String?,
    destinationParentUid: String?
  ) -> T): Query<T> = Query(-1_566_837_660, arrayOf("CommentDraft"), driver, "CommentDraft.sq", "selectAll",
      """SELECT * FROM CommentDraft""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      CommentDraftAdapter.commentDestinationTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * The mapper's underscored parameters hold the row's stored values rather than the call's
   * arguments; the suffix keeps them from shadowing those arguments.
   */
  fun forDestination(destinationUid: String, commentDestinationType: CommentType):
      Query<CommentDraft> = forDestination(destinationUid, commentDestinationType) { destinationUid_, commentDestinationType_, text, richText, destinationParentUid ->
    CommentDraft(
      destinationUid = destinationUid_,
      commentDestinationType = commentDestinationType_,
      text = text,
      richText = richText,
      destinationParentUid = destinationParentUid
    )
  }

  fun <T : Any> forDestination(
    destinationUid: String,
    commentDestinationType: CommentType,
    mapper: (
      destinationUid: String,
      commentDestinationType: CommentType,
      text: String?,
      richText: String?,
      destinationParentUid: String?
    ) -> T
  ): Query<T> = ForDestinationQuery(destinationUid, commentDestinationType) { cursor ->
    mapper(
      cursor.getString(0)!!,
      CommentDraftAdapter.commentDestinationTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * INSERT OR REPLACE replaces a row that conflicts on a unique or primary key instead of failing.
   * Saving a second draft with the same key therefore overwrites the first.
   */
  fun upsert(draft: CommentDraft) {
    driver.execute(793613360,
        """INSERT OR REPLACE INTO CommentDraft (destinationUid, commentDestinationType, text, richText, destinationParentUid) VALUES (?, ?, ?, ?, ?)""",
        5) {
      bindString(0, draft.destinationUid)
      bindString(1, CommentDraftAdapter.commentDestinationTypeAdapter.encode(draft.commentDestinationType))
      // A null text or richText is bound as SQL NULL.
      bindString(2, draft.text)
      bindString(3, draft.richText)
      bindString(4, draft.destinationParentUid)
    }
    // Emitting the table name wakes every listener registered on CommentDraft, not only those
    // watching this draft's destination.
    notifyQueries(793613360) { emit ->
      emit("CommentDraft")
    }
  }

  fun deleteAll() {
    driver.execute(-209571499, """DELETE FROM CommentDraft""", 0)
    notifyQueries(-209571499) { emit ->
      emit("CommentDraft")
    }
  }

  /**
   * The type is encoded with the same adapter used by upsert, so the stored string and the bound
   * argument compare equal.
   */
  fun delete(destinationUid: String, commentDestinationType: CommentType) {
    driver.execute(296550572,
        """DELETE FROM CommentDraft WHERE destinationUid = ? AND commentDestinationType = ?""", 2) {
      bindString(0, destinationUid)
      bindString(1, CommentDraftAdapter.commentDestinationTypeAdapter.encode(commentDestinationType))
    }
    notifyQueries(296550572) { emit ->
      emit("CommentDraft")
    }
  }

  /**
   * It is inner so it can use the outer driver and adapter. Its arguments are kept and bound again
   * on every execution.
   */
  private inner class ForDestinationQuery<out T : Any>(
    val destinationUid: String,
    val commentDestinationType: CommentType,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listeners attach to the whole table, matching the table name that writes emit.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CommentDraft", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CommentDraft", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(358195590,
        """SELECT * FROM CommentDraft WHERE destinationUid = ? AND commentDestinationType = ?""", mapper, 2) {
      bindString(0, destinationUid)
      bindString(1, CommentDraftAdapter.commentDestinationTypeAdapter.encode(commentDestinationType))
    }

    override fun toString(): String = "CommentDraft.sq:forDestination"
  }
}
