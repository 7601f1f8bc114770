/*
 * Reads, writes and deletes rows of the CorrAttachment table through the SqlDriver held by
 * TransacterImpl, turning each stored string column into its typed value with the matching
 * CorrAttachmentAdapter field, and back again when binding. Each read comes in two forms. The
 * generic form decodes the 13 columns, in a fixed order, into a caller-supplied mapper. The
 * convenience form feeds that mapper straight into the CorrAttachment constructor. Every write
 * method follows its statement with notifyQueries on "CorrAttachment", so live Query objects
 * listening on that table run again. The thread query also listens on "CorrMessage", because its
 * rows depend on a join with that table.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CorrAttachmentUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.S3Location

/**
 * Takes two adapter sets. CorrAttachmentAdapter handles every column of CorrAttachment.
 * CorrMessageAdapter is used only to encode the threadId parameter of the thread query.
 */
public class CorrAttachmentQueries(
    driver: SqlDriver,
    private val CorrAttachmentAdapter: CorrAttachment.Adapter,
    private val CorrMessageAdapter: CorrMessage.Adapter,
) : TransacterImpl(driver) {
  /**
   * Decodes by column index, so SELECT * must return columns in this order: 0 uid, 1 name, 2
   * isEmbedded, 3 url, 4 folderUrn, 5 messageId, 6 permittedActions, 7 isFailed, 8 s3Location, 9
   * createdBy, 10 updatedBy, 11 createdAt, 12 updatedAt. Columns 0, 2, 6 and 7 are read with !!,
   * so a NULL in any of them throws instead of reaching the mapper. The nullable columns go
   * through their adapter only when the value is present. Rows come newest createdAt first.
   */
  public fun <T : Any> selectAll(mapper: (
    CorrAttachmentUid,
    String?,
    isEmbedded: Boolean,
    URN?,
    String?,
    CorrMessageUid?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    isFailed: Boolean,
    S3Location?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
  ) -> T): Query<T> = Query(659094909, arrayOf("CorrAttachment"), driver, "CorrAttachment.sq",
      "selectAll", "SELECT * FROM CorrAttachment ORDER BY createdAt DESC", { cursor ->
    mapper(
      CorrAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3)?.let { CorrAttachmentAdapter.urlAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { CorrAttachmentAdapter.messageIdAdapter.decode(it) },
      CorrAttachmentAdapter.permittedActionsAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { CorrAttachmentAdapter.s3LocationAdapter.decode(it) },
      cursor.getString(9)?.let { CorrAttachmentAdapter.createdByAdapter.decode(it) },
      cursor.getString(10)?.let { CorrAttachmentAdapter.updatedByAdapter.decode(it) },
      cursor.getString(11)?.let { CorrAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(12)?.let { CorrAttachmentAdapter.updatedAtAdapter.decode(it) }
    )
  }
  )

  /**
   * The lambda parameters are passed positionally to CorrAttachment, so reordering either list
   * silently swaps fields of the same type, such as createdBy and updatedBy.
   */
  public fun selectAll(): Query<CorrAttachment> = selectAll { uid, name, isEmbedded, URL, folderUrn,
      messageId, permittedActions, isFailed, s3Location, createdBy, updatedBy, createdAt, updatedAt
    ->
    CorrAttachment(
      uid,
      name,
      isEmbedded,
      URL,
      folderUrn,
      messageId,
      permittedActions,
      isFailed,
      s3Location,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt
    )
  }

  /**
   * COUNT(*) always yields exactly one non-null row, which is why the !! on column 0 cannot fail
   * here.
   */
  public fun count(): Query<Long> = Query(1214017415, arrayOf("CorrAttachment"), driver,
      "CorrAttachment.sq", "count", "SELECT COUNT(*) FROM CorrAttachment") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the same 13-column decoding as selectAll. The attachmentId is stored on the query object
   * and bound each time the query executes, so a re-run after a notification looks up the same uid
   * again.
   */
  public fun <T : Any> withUid(attachmentId: CorrAttachmentUid, mapper: (
    CorrAttachmentUid,
    String?,
    isEmbedded: Boolean,
    URN?,
    String?,
    CorrMessageUid?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    isFailed: Boolean,
    S3Location?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
  ) -> T): Query<T> = WithUidQuery(attachmentId) { cursor ->
    mapper(
      CorrAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3)?.let { CorrAttachmentAdapter.urlAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { CorrAttachmentAdapter.messageIdAdapter.decode(it) },
      CorrAttachmentAdapter.permittedActionsAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { CorrAttachmentAdapter.s3LocationAdapter.decode(it) },
      cursor.getString(9)?.let { CorrAttachmentAdapter.createdByAdapter.decode(it) },
      cursor.getString(10)?.let { CorrAttachmentAdapter.updatedByAdapter.decode(it) },
      cursor.getString(11)?.let { CorrAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(12)?.let { CorrAttachmentAdapter.updatedAtAdapter.decode(it) }
    )
  }

  public fun withUid(attachmentId: CorrAttachmentUid): Query<CorrAttachment> =
      withUid(attachmentId) { uid, name, isEmbedded, URL, folderUrn, messageId, permittedActions,
          isFailed, s3Location, createdBy, updatedBy, createdAt, updatedAt ->
    CorrAttachment(
      uid,
      name,
      isEmbedded,
      URL,
      folderUrn,
      messageId,
      permittedActions,
      isFailed,
      s3Location,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt
    )
  }

  /**
   * A null messageId is allowed and selects the attachments whose messageId column is NULL, not an
   * empty result.
   */
  public fun <T : Any> withMessageUid(messageId: CorrMessageUid?, mapper: (
    CorrAttachmentUid,
    String?,
    isEmbedded: Boolean,
    URN?,
    String?,
    CorrMessageUid?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    isFailed: Boolean,
    S3Location?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
  ) -> T): Query<T> = WithMessageUidQuery(messageId) { cursor ->
    mapper(
      CorrAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3)?.let { CorrAttachmentAdapter.urlAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { CorrAttachmentAdapter.messageIdAdapter.decode(it) },
      CorrAttachmentAdapter.permittedActionsAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { CorrAttachmentAdapter.s3LocationAdapter.decode(it) },
      cursor.getString(9)?.let { CorrAttachmentAdapter.createdByAdapter.decode(it) },
      cursor.getString(10)?.let { CorrAttachmentAdapter.updatedByAdapter.decode(it) },
      cursor.getString(11)?.let { CorrAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(12)?.let { CorrAttachmentAdapter.updatedAtAdapter.decode(it) }
    )
  }

  /**
   * The row's message id is named messageId1 so it does not shadow the method parameter; both hold
   * the same value for matched rows.
   */
  public fun withMessageUid(messageId: CorrMessageUid?): Query<CorrAttachment> =
      withMessageUid(messageId) { uid, name, isEmbedded, URL, folderUrn, messageId1, permittedActions,
      isFailed, s3Location, createdBy, updatedBy, createdAt, updatedAt ->
    CorrAttachment(
      uid,
      name,
      isEmbedded,
      URL,
      folderUrn,
      messageId1,
      permittedActions,
      isFailed,
      s3Location,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt
    )
  }

  /**
   * Returns the attachments of every message whose threadId matches, found through an inner join
   * on CorrAttachment.messageId. Attachments with a NULL messageId never join, so they never
   * appear, even when threadId is null.
   */
  public fun <T : Any> allAttachmentsForThread(threadId: CorrThreadUid?, mapper: (
    CorrAttachmentUid,
    String?,
    isEmbedded: Boolean,
    URN?,
    String?,
    CorrMessageUid?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    isFailed: Boolean,
    S3Location?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
  ) -> T): Query<T> = AllAttachmentsForThreadQuery(threadId) { cursor ->
    mapper(
      CorrAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3)?.let { CorrAttachmentAdapter.urlAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { CorrAttachmentAdapter.messageIdAdapter.decode(it) },
      CorrAttachmentAdapter.permittedActionsAdapter.decode(cursor.getString(6)!!),
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { CorrAttachmentAdapter.s3LocationAdapter.decode(it) },
      cursor.getString(9)?.let { CorrAttachmentAdapter.createdByAdapter.decode(it) },
      cursor.getString(10)?.let { CorrAttachmentAdapter.updatedByAdapter.decode(it) },
      cursor.getString(11)?.let { CorrAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(12)?.let { CorrAttachmentAdapter.updatedAtAdapter.decode(it) }
    )
  }

  public fun allAttachmentsForThread(threadId: CorrThreadUid?): Query<CorrAttachment> =
      allAttachmentsForThread(threadId) { uid, name, isEmbedded, URL, folderUrn, messageId,
      permittedActions, isFailed, s3Location, createdBy, updatedBy, createdAt, updatedAt ->
    CorrAttachment(
      uid,
      name,
      isEmbedded,
      URL,
      folderUrn,
      messageId,
      permittedActions,
      isFailed,
      s3Location,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt
    )
  }

  /**
   * INSERT OR REPLACE replaces the whole row when the new values conflict with an existing one, so
   * every column is rewritten. A null field on the passed attachment clears that column rather
   * than keeping the stored value.
   */
  public fun upsert(attachment: CorrAttachment): Unit {
    // The 13 bind indexes below follow the column list in this statement, not the mapper order of
    // the reads, although the two orders currently agree.
    driver.execute(-503985737, """INSERT OR REPLACE INTO CorrAttachment (uid, name, isEmbedded, url, folderUrn, messageId, permittedActions, isFailed, s3Location, createdBy, updatedBy, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 13) {
      bindString(0, CorrAttachmentAdapter.uidAdapter.encode(attachment.uid))
      bindString(1, attachment.name)
      bindBoolean(2, attachment.isEmbedded)
      bindString(3, attachment.url?.let { CorrAttachmentAdapter.urlAdapter.encode(it) })
      bindString(4, attachment.folderUrn)
      bindString(5, attachment.messageId?.let { CorrAttachmentAdapter.messageIdAdapter.encode(it)
          })
      bindString(6, CorrAttachmentAdapter.permittedActionsAdapter.encode(attachment.permittedActions))
      bindBoolean(7, attachment.isFailed)
      bindString(8, attachment.s3Location?.let { CorrAttachmentAdapter.s3LocationAdapter.encode(it)
          })
      bindString(9, attachment.createdBy?.let { CorrAttachmentAdapter.createdByAdapter.encode(it) })
      bindString(10, attachment.updatedBy?.let { CorrAttachmentAdapter.updatedByAdapter.encode(it) })
      bindString(11, attachment.createdAt?.let { CorrAttachmentAdapter.createdAtAdapter.encode(it)
          })
      bindString(12, attachment.updatedAt?.let { CorrAttachmentAdapter.updatedAtAdapter.encode(it) })
    }
    // Notification runs after the statement, so listeners re-query data that already includes the
    // new row.
    notifyQueries(-503985737, { emit ->
      emit("CorrAttachment")
    })
  }

  /**
   * createArguments builds one placeholder per uid, for example three uids give "(?, ?, ?)".
   * Because the SQL text changes with the count, the statement is executed with a null identifier
   * instead of a fixed cached one.
   */
  public fun delete(uid: Collection<CorrAttachmentUid>): Unit {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM CorrAttachment WHERE uid IN $uidIndexes""", uid.size) {
          // The forEachIndexed index lines up with the placeholder positions, so the first uid
          // binds to index 0 and the rest follow in iteration order of the collection.
          uid.forEachIndexed { index, uid_ ->
        bindString(index, CorrAttachmentAdapter.uidAdapter.encode(uid_))
      }
    }
    // Notifies under its own fixed identifier even though the statement itself ran uncached, so
    // CorrAttachment listeners still refresh.
    notifyQueries(-1001048525, { emit ->
      emit("CorrAttachment")
    })
  }

  public fun deleteAll(): Unit {
    // Takes no parameters, so no binder block is passed and the count is 0.
    driver.execute(2016361070, """DELETE FROM CorrAttachment""", 0)
    notifyQueries(2016361070, { emit ->
      emit("CorrAttachment")
    })
  }

  /**
   * Holds the uid for a single-row lookup and registers listeners only on CorrAttachment, so any
   * write method in this class invalidates it.
   */
  private inner class WithUidQuery<out T : Any>(
    public val attachmentId: CorrAttachmentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CorrAttachment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrAttachment", listener = listener)
    }

    /**
     * Re-encodes attachmentId through uidAdapter on every execution, matching how upsert encodes
     * uid, so a stored row compares equal.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1163067870, """SELECT * FROM CorrAttachment WHERE uid = ?""", mapper, 1) {
      bindString(0, CorrAttachmentAdapter.uidAdapter.encode(attachmentId))
    }

    override fun toString(): String = "CorrAttachment.sq:withUid"
  }

  private inner class WithMessageUidQuery<out T : Any>(
    public val messageId: CorrMessageUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CorrAttachment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrAttachment", listener = listener)
    }

    // A null id is matched with IS, since "= NULL" never matches in SQL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT * FROM CorrAttachment WHERE messageId ${ if (messageId ==
        null) "IS" else "=" } ?""", mapper, 1) {
      // Binds SQL NULL when messageId is null, which pairs with the IS operator chosen above so
      // the clause reads "messageId IS NULL".
      bindString(0, messageId?.let { CorrAttachmentAdapter.messageIdAdapter.encode(it) })
    }

    override fun toString(): String = "CorrAttachment.sq:withMessageUid"
  }

  /**
   * Listens on both tables because the result changes when a message moves between threads, not
   * only when attachments change.
   */
  private inner class AllAttachmentsForThreadQuery<out T : Any>(
    public val threadId: CorrThreadUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CorrAttachment", "CorrMessage", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrAttachment", "CorrMessage", listener = listener)
    }

    /**
     * The SQL text switches between IS and = depending on threadId, so there is no single
     * statement to cache and the identifier is null. A null threadId therefore matches messages
     * whose threadId is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CorrAttachment.*
    |    FROM CorrMessage
    |    INNER JOIN CorrAttachment ON CorrAttachment.messageId = CorrMessage.uid
    |    WHERE CorrMessage.threadId ${ if (threadId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // threadId belongs to the CorrMessage table, so it is encoded with CorrMessageAdapter rather
      // than any attachment adapter.
      bindString(0, threadId?.let { CorrMessageAdapter.threadIdAdapter.encode(it) })
    }

    override fun toString(): String = "CorrAttachment.sq:allAttachmentsForThread"
  }
}
