/*
 * Reads and writes rows of the CorrMessage table through a SQLDelight driver, converting each
 * column between its stored form and its domain type with the adapters held in CorrMessageAdapter.
 * Reads are returned as Query objects that run their SQL only when executed and register listeners
 * on the tables they read; selectAll and withThreadUid also join CorrAttachment to add a
 * per-message attachment count. Every write runs one statement on the driver and then calls
 * notifyQueries with the tables it touched, which tells listening queries to re-run. The mapper
 * overloads hand decoded column values to a caller lambda, while the parameterless overloads build
 * SelectAll, CorrMessage or WithThreadUid rows from them.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/**
 * Extends TransacterImpl, so callers can group several of these writes inside transaction blocks
 * on the same driver. The adapter supplies the encode and decode functions for every column whose
 * Kotlin type is not a plain string, boolean or long.
 */
public class CorrMessageQueries(
  driver: SqlDriver,
  internal val CorrMessageAdapter: CorrMessage.Adapter,
) : TransacterImpl(driver) {
  /**
   * The LEFT JOIN keeps messages that have no attachments: COUNT(CorrAttachment.uid) ignores the
   * NULLs the join produces, so such a message gets attachmentsCount 0 instead of being dropped.
   * Rows come newest createdAt first. Cursor indices 0 to 18 follow the CorrMessage column order,
   * and 19 is the computed count. Columns read with !! throw a NullPointerException if the stored
   * value is NULL. The table array makes the query re-run when either table is notified.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CorrMessageUid,
    threadId: CorrThreadUid?,
    subject: String,
    from: String?,
    to: List<String>,
    cc: List<String>,
    content: String,
    preview: String,
    sentAt: AbsoluteDateTime?,
    origin: String?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    hasAdditionalContent: Boolean,
    recipients: Recipients?,
    serialIdentifier: Int?,
    attachmentsCount: Long,
  ) -> T): Query<T> = Query(1669076583, arrayOf("CorrMessage", "CorrAttachment"), driver,
      "CorrMessage.sq", "selectAll", """
  |SELECT CorrMessage.*, COUNT(CorrAttachment.uid) AS attachmentsCount
  |FROM CorrMessage
  |LEFT JOIN CorrAttachment ON CorrAttachment.messageId = CorrMessage.uid
  |GROUP BY CorrMessage.uid ORDER BY CorrMessage.createdAt DESC
  """.trimMargin()) { cursor ->
    mapper(
      CorrMessageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { CorrMessageAdapter.threadIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      CorrMessageAdapter._toAdapter.decode(cursor.getString(4)!!),
      CorrMessageAdapter.ccAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)?.let { CorrMessageAdapter.sentAtAdapter.decode(it) },
      cursor.getString(9),
      CorrMessageAdapter.permittedActionsAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11),
      cursor.getString(12)?.let { CorrMessageAdapter.createdByAdapter.decode(it) },
      cursor.getString(13)?.let { CorrMessageAdapter.updatedByAdapter.decode(it) },
      cursor.getString(14)?.let { CorrMessageAdapter.createdAtAdapter.decode(it) },
      cursor.getString(15)?.let { CorrMessageAdapter.updatedAtAdapter.decode(it) },
      cursor.getBoolean(16)!!,
      cursor.getString(17)?.let { CorrMessageAdapter.recipientsAdapter.decode(it) },
      cursor.getLong(18)?.let { CorrMessageAdapter.serialIdentifierAdapter.decode(it) },
      cursor.getLong(19)!!
    )
  }

  /**
   * Builds a SelectAll row from the twenty decoded values, with the arguments in the same order as
   * the cursor columns.
   */
  public fun selectAll(): Query<SelectAll> = selectAll { uid, threadId, subject, from, to, cc,
      content, preview, sentAt, origin, permittedActions, identifier, createdBy, updatedBy,
      createdAt, updatedAt, hasAdditionalContent, recipients, serialIdentifier, attachmentsCount ->
    SelectAll(
      uid,
      threadId,
      subject,
      from,
      to,
      cc,
      content,
      preview,
      sentAt,
      origin,
      permittedActions,
      identifier,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt,
      hasAdditionalContent,
      recipients,
      serialIdentifier,
      attachmentsCount
    )
  }

  /**
   * Listens only on CorrMessage, so notifying just CorrAttachment does not re-run this count; the
   * !! holds because COUNT(*) always returns one non-null row.
   */
  public fun count(): Query<Long> = Query(1929678193, arrayOf("CorrMessage"), driver,
      "CorrMessage.sq", "count", "SELECT COUNT(*) FROM CorrMessage") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reads the same nineteen columns as selectAll, but with no join, so there is no
   * attachmentsCount at index 19. Binding the uid happens inside WithUidQuery, which also decides
   * which tables it listens on.
   */
  public fun <T : Any> withUid(messageId: CorrMessageUid, mapper: (
    uid: CorrMessageUid,
    threadId: CorrThreadUid?,
    subject: String,
    from: String?,
    to: List<String>,
    cc: List<String>,
    content: String,
    preview: String,
    sentAt: AbsoluteDateTime?,
    origin: String?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    hasAdditionalContent: Boolean,
    recipients: Recipients?,
    serialIdentifier: Int?,
  ) -> T): Query<T> = WithUidQuery(messageId) { cursor ->
    mapper(
      CorrMessageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { CorrMessageAdapter.threadIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      CorrMessageAdapter._toAdapter.decode(cursor.getString(4)!!),
      CorrMessageAdapter.ccAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)?.let { CorrMessageAdapter.sentAtAdapter.decode(it) },
      cursor.getString(9),
      CorrMessageAdapter.permittedActionsAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11),
      cursor.getString(12)?.let { CorrMessageAdapter.createdByAdapter.decode(it) },
      cursor.getString(13)?.let { CorrMessageAdapter.updatedByAdapter.decode(it) },
      cursor.getString(14)?.let { CorrMessageAdapter.createdAtAdapter.decode(it) },
      cursor.getString(15)?.let { CorrMessageAdapter.updatedAtAdapter.decode(it) },
      cursor.getBoolean(16)!!,
      cursor.getString(17)?.let { CorrMessageAdapter.recipientsAdapter.decode(it) },
      cursor.getLong(18)?.let { CorrMessageAdapter.serialIdentifierAdapter.decode(it) }
    )
  }

  /**
   * Same as the mapper overload, but builds a CorrMessage row.
   */
  public fun withUid(messageId: CorrMessageUid): Query<CorrMessage> = withUid(messageId) { uid,
      threadId, subject, from, to, cc, content, preview, sentAt, origin, permittedActions,
      identifier, createdBy, updatedBy, createdAt, updatedAt, hasAdditionalContent, recipients,
      serialIdentifier ->
    CorrMessage(
      uid,
      threadId,
      subject,
      from,
      to,
      cc,
      content,
      preview,
      sentAt,
      origin,
      permittedActions,
      identifier,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt,
      hasAdditionalContent,
      recipients,
      serialIdentifier
    )
  }

  /**
   * Uses the same column layout as selectAll, including attachmentsCount at index 19, but limits
   * rows to one thread. A null threadId selects the messages that have no thread rather than
   * matching nothing.
   */
  public fun <T : Any> withThreadUid(threadId: CorrThreadUid?, mapper: (
    uid: CorrMessageUid,
    threadId: CorrThreadUid?,
    subject: String,
    `from`: String?,
    to: List<String>,
    cc: List<String>,
    content: String,
    preview: String,
    sentAt: AbsoluteDateTime?,
    origin: String?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    hasAdditionalContent: Boolean,
    recipients: Recipients?,
    serialIdentifier: Int?,
    attachmentsCount: Long,
  ) -> T): Query<T> = WithThreadUidQuery(threadId) { cursor ->
    mapper(
      CorrMessageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { CorrMessageAdapter.threadIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      CorrMessageAdapter._toAdapter.decode(cursor.getString(4)!!),
      CorrMessageAdapter.ccAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)?.let { CorrMessageAdapter.sentAtAdapter.decode(it) },
      cursor.getString(9),
      CorrMessageAdapter.permittedActionsAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11),
      cursor.getString(12)?.let { CorrMessageAdapter.createdByAdapter.decode(it) },
      cursor.getString(13)?.let { CorrMessageAdapter.updatedByAdapter.decode(it) },
      cursor.getString(14)?.let { CorrMessageAdapter.createdAtAdapter.decode(it) },
      cursor.getString(15)?.let { CorrMessageAdapter.updatedAtAdapter.decode(it) },
      cursor.getBoolean(16)!!,
      cursor.getString(17)?.let { CorrMessageAdapter.recipientsAdapter.decode(it) },
      cursor.getLong(18)?.let { CorrMessageAdapter.serialIdentifierAdapter.decode(it) },
      cursor.getLong(19)!!
    )
  }

  /**
   * The lambda names its second value threadId_ so that it does not shadow the function's threadId
   * parameter.
   */
  public fun withThreadUid(threadId: CorrThreadUid?): Query<WithThreadUid> = withThreadUid(threadId)
      { uid, threadId_, subject, from, to, cc, content, preview, sentAt, origin, permittedActions,
      identifier, createdBy, updatedBy, createdAt, updatedAt, hasAdditionalContent, recipients,
      serialIdentifier, attachmentsCount ->
    WithThreadUid(
      uid,
      threadId_,
      subject,
      from,
      to,
      cc,
      content,
      preview,
      sentAt,
      origin,
      permittedActions,
      identifier,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt,
      hasAdditionalContent,
      recipients,
      serialIdentifier,
      attachmentsCount
    )
  }

  /**
   * INSERT OR REPLACE makes this an upsert: if the new row conflicts with an existing row on a
   * unique or primary key constraint, SQLite deletes that row and inserts this one.
   */
  public fun upsert(message: CorrMessage) {
    // The 19 passed here must equal the number of placeholders and of bind calls below; bind
    // indices are zero-based and follow the column list in the INSERT.
    driver.execute(206661901,
        """INSERT OR REPLACE INTO CorrMessage (uid, threadId, subject, _from, _to, cc, content, preview, sentAt, origin, permittedActions, identifier, createdBy, updatedBy, createdAt, updatedAt, hasAdditionalContent, recipients, serialIdentifier) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        19) {
          // Nullable fields are encoded only when present, and null is bound as SQL NULL
          // otherwise; the non-null list fields always go through their adapters.
          bindString(0, CorrMessageAdapter.uidAdapter.encode(message.uid))
          bindString(1, message.threadId?.let { CorrMessageAdapter.threadIdAdapter.encode(it) })
          bindString(2, message.subject)
          // The property and column are _from and _to, while the select mappers expose them as
          // from and to.
          bindString(3, message._from)
          // The to and cc lists are stored as a single encoded string each; the same adapters
          // decode them when rows are read.
          bindString(4, CorrMessageAdapter._toAdapter.encode(message._to))
          bindString(5, CorrMessageAdapter.ccAdapter.encode(message.cc))
          bindString(6, message.content)
          bindString(7, message.preview)
          bindString(8, message.sentAt?.let { CorrMessageAdapter.sentAtAdapter.encode(it) })
          bindString(9, message.origin)
          // The permitted actions list is encoded by its adapter into one string column and is
          // never null.
          bindString(10,
              CorrMessageAdapter.permittedActionsAdapter.encode(message.permittedActions))
          bindString(11, message.identifier)
          bindString(12, message.createdBy?.let { CorrMessageAdapter.createdByAdapter.encode(it) })
          bindString(13, message.updatedBy?.let { CorrMessageAdapter.updatedByAdapter.encode(it) })
          bindString(14, message.createdAt?.let { CorrMessageAdapter.createdAtAdapter.encode(it) })
          bindString(15, message.updatedAt?.let { CorrMessageAdapter.updatedAtAdapter.encode(it) })
          // Bound with bindBoolean to match the getBoolean read at index 16.
          bindBoolean(16, message.hasAdditionalContent)
          bindString(17,
              message.recipients?.let { CorrMessageAdapter.recipientsAdapter.encode(it) })
          // The adapter turns the Int into the Long that bindLong needs, and the reads turn it
          // back into an Int.
          bindLong(18, message.serialIdentifier?.let {
              CorrMessageAdapter.serialIdentifierAdapter.encode(it) })
        }
    // Only CorrMessage is notified, yet selectAll and withThreadUid still refresh because they
    // listen on CorrMessage as well as CorrAttachment.
    notifyQueries(206661901) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Removes every message whose uid is in the collection in a single statement.
   */
  public fun delete(uid: Collection<CorrMessageUid>) {
    // createArguments builds one placeholder per uid, so three uids give the clause "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // A null identifier keeps the driver from caching this statement, since the SQL text changes
    // with the size of the collection.
    driver.execute(null, """DELETE FROM CorrMessage WHERE uid IN $uidIndexes""", uid.size) {
      // Bind positions follow the iteration order of the collection, one per placeholder.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, CorrMessageAdapter.uidAdapter.encode(uid_))
      }
    }
    // Both tables are notified, so queries that listen only on CorrAttachment also re-run after
    // messages are removed.
    notifyQueries(-290400887) { emit ->
      emit("CorrAttachment")
      // Queries listening on CorrMessage, including all the reads in this class, re-run after the
      // delete.
      emit("CorrMessage")
    }
  }

  /**
   * Empties the whole CorrMessage table with no WHERE clause.
   */
  public fun deleteAll() {
    // No parameters are bound, so no binder lambda is passed.
    driver.execute(-1268624552, """DELETE FROM CorrMessage""", 0)
    // Uses the same table notifications as delete so that every dependent query refreshes.
    notifyQueries(-1268624552) { emit ->
      emit("CorrAttachment")
      // Queries listening on CorrMessage re-run even if the table was already empty.
      emit("CorrMessage")
    }
  }

  /**
   * Each update method follows the same pattern: set one column on the row with the given uid,
   * then notify CorrMessage. Listeners are notified even when no row matches the uid.
   */
  public fun updateFrom(from: String?, messageUid: CorrMessageUid) {
    driver.execute(1561946353, """
        |UPDATE CorrMessage
        |SET _from = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // A null argument is bound as SQL NULL, which clears the column.
          bindString(0, from)
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    // The notification is sent whether or not a row was changed.
    notifyQueries(1561946353) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Replaces only the content column and leaves preview as it is; updatePreview changes that
   * separately.
   */
  public fun updateContent(content: String?, messageUid: CorrMessageUid) {
    driver.execute(1814071762, """
        |UPDATE CorrMessage
        |SET content = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // Unlike the typed columns, content is stored as given with no adapter.
          bindString(0, content)
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(1814071762) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Sets the preview text independently of content, so the two can drift apart unless the caller
   * updates both.
   */
  public fun updatePreview(preview: String?, messageUid: CorrMessageUid) {
    driver.execute(544356641, """
        |UPDATE CorrMessage
        |SET preview = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, preview)
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(544356641) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Sets identifier, a column separate from serialIdentifier.
   */
  public fun updateIdentifier(identifier: String?, messageUid: CorrMessageUid) {
    driver.execute(1850453168, """
        |UPDATE CorrMessage
        |SET identifier = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, identifier)
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(1850453168) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Stores the value through the serial identifier adapter as an integer column, unlike the string
   * columns set by the other updates.
   */
  public fun updateSerialIdentifier(serialIdentifier: Int?, messageUid: CorrMessageUid) {
    driver.execute(-460503932, """
        |UPDATE CorrMessage
        |SET serialIdentifier = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // A null argument clears the column; otherwise the Int is encoded to the Long that
          // bindLong takes.
          bindLong(0, serialIdentifier?.let { CorrMessageAdapter.serialIdentifierAdapter.encode(it)
              })
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(-460503932) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Sets origin as a plain string with no adapter.
   */
  public fun updateOrigin(origin: String?, messageUid: CorrMessageUid) {
    driver.execute(-1950627155, """
        |UPDATE CorrMessage
        |SET origin = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, origin)
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(-1950627155) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Encodes the OxygenUid with createdByAdapter; a null argument clears the column.
   */
  public fun updateCreatedBy(createdBy: OxygenUid?, messageUid: CorrMessageUid) {
    driver.execute(571723896, """
        |UPDATE CorrMessage
        |SET createdBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, createdBy?.let { CorrMessageAdapter.createdByAdapter.encode(it) })
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(571723896) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Encodes the OxygenUid with updatedByAdapter; a null argument clears the column.
   */
  public fun updateUpdatedBy(updatedBy: OxygenUid?, messageUid: CorrMessageUid) {
    driver.execute(-1975842421, """
        |UPDATE CorrMessage
        |SET updatedBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, updatedBy?.let { CorrMessageAdapter.updatedByAdapter.encode(it) })
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(-1975842421) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Only updatedAt is set, so updatedBy must be updated with its own call.
   */
  public fun updateUpdatedAt(updatedAt: AbsoluteDateTime?, messageUid: CorrMessageUid) {
    driver.execute(-1975842457, """
        |UPDATE CorrMessage
        |SET updatedAt = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, updatedAt?.let { CorrMessageAdapter.updatedAtAdapter.encode(it) })
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(-1975842457) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Replaces the whole permitted actions list with the one given.
   */
  public fun updatePermittedActions(permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
      messageUid: CorrMessageUid) {
    driver.execute(-1435405684, """
        |UPDATE CorrMessage
        |SET permittedActions = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // The list is encoded into one string, so an empty list is stored as whatever the
          // adapter produces for it, not as NULL.
          bindString(0, CorrMessageAdapter.permittedActionsAdapter.encode(permittedActions))
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(-1435405684) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Replaces the whole to list, using the same adapter that decodes cursor column 4.
   */
  public fun updateTo(_to: List<String>, messageUid: CorrMessageUid) {
    driver.execute(600507778, """
        |UPDATE CorrMessage
        |SET _to = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, CorrMessageAdapter._toAdapter.encode(_to))
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(600507778) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Replaces the whole cc list, using the same adapter that decodes cursor column 5.
   */
  public fun updateCC(cc: List<String>, messageUid: CorrMessageUid) {
    driver.execute(600507207, """
        |UPDATE CorrMessage
        |SET cc = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, CorrMessageAdapter.ccAdapter.encode(cc))
          bindString(1, CorrMessageAdapter.uidAdapter.encode(messageUid))
        }
    notifyQueries(600507207) { emit ->
      emit("CorrMessage")
    }
  }

  /**
   * Holds the uid to bind so that each time the query runs it reads the current row; it is a Query
   * subclass rather than the plain Query used for selectAll because the SQL needs a bound
   * argument.
   */
  private inner class WithUidQuery<out T : Any>(
    public val messageId: CorrMessageUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on CorrMessage, because this query reads no attachment data.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("CorrMessage", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrMessage", listener = listener)
    }

    /**
     * Binds the encoded uid to the single placeholder. The numeric identifier lets the driver
     * reuse the prepared statement, since this SQL text never changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-607827572, """SELECT * FROM CorrMessage WHERE uid = ?""", mapper, 1) {
      bindString(0, CorrMessageAdapter.uidAdapter.encode(messageId))
    }

    /**
     * The label combines the query file name with the query name, as the Query constructor
     * arguments do for selectAll.
     */
    override fun toString(): String = "CorrMessage.sq:withUid"
  }

  /**
   * Holds an optional thread uid. Its SQL text depends on whether that uid is null, so execute
   * rebuilds the statement each time it runs.
   */
  private inner class WithThreadUidQuery<out T : Any>(
    public val threadId: CorrThreadUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables, because changes to attachments alter attachmentsCount.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("CorrMessage", "CorrAttachment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrMessage", "CorrAttachment", listener = listener)
    }

    // A null thread id has to be matched with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CorrMessage.*, COUNT(CorrAttachment.uid) AS attachmentsCount
    |FROM CorrMessage LEFT JOIN CorrAttachment ON CorrAttachment.messageId = CorrMessage.uid
    |WHERE threadId ${if (threadId == null) "IS" else "="} ? GROUP BY CorrMessage.uid ORDER BY CorrMessage.createdAt DESC
    """.trimMargin(), mapper, 1) {
      // When threadId is null, NULL is bound and compared with IS, giving "threadId IS NULL";
      // otherwise the encoded uid is compared with "=".
      bindString(0, threadId?.let { CorrMessageAdapter.threadIdAdapter.encode(it) })
    }

    /**
     * Same label format as WithUidQuery.
     */
    override fun toString(): String = "CorrMessage.sq:withThreadUid"
  }
}
