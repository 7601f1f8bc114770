/*
 * Runs the statements for CorrThread and its thread-list reads through a SQLDelight driver.
 * Readers hand their mapper to cursor-mapping objects built with this instance, and most updates
 * pass binder objects built the same way together with notifier objects. threadList joins each
 * thread to its messages, its type and a derived last message, meaning a message of that thread
 * with no later sentAt, then groups by thread uid. Because all three joins are LEFT JOINs, a
 * thread with no messages still appears, with a count of 0 and null last-message fields. Both
 * thread-list reads watch CorrThread, CorrMessage, CorrType and CorrAttachment, while the
 * single-row read watches CorrThread only.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

/**
 * Runs the statements for the CorrThread table and the thread list. The row mappers, binders and
 * notifiers beside this file read CorrThreadAdapter, and the thread-list readers also read
 * CorrMessageAdapter for the last message's sentAt.
 */
public class CorrThreadQueries(
  driver: SqlDriver,
  internal val CorrThreadAdapter: CorrThread.Adapter,
  internal val CorrMessageAdapter: CorrMessage.Adapter,
) : TransacterImpl(driver) {
  /**
   * Sixteen parameters fit Kotlin's fixed-arity function types, so unlike threadList this mapper
   * needs no FunctionN cast. Because SqlCursor reads by index, the column order of SELECT * must
   * line up with the mapper's parameters.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CorrThreadUid,
    subject: String?,
    origin: String?,
    dueDate: AbsoluteDateTime?,
    restricted: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    attachmentsFolder: String?,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    status: String,
    isArchived: Boolean,
    typeId: String?,
    serialIdentifier: Int?,
  ) -> T): Query<T> = Query(-1893262331, arrayOf("CorrThread"), driver, "CorrThread.sq",
      "selectAll", "SELECT * FROM CorrThread", CorrThreadQueriesSelectAll1(mapper, this))

  /**
   * Built on WithUidQuery, which binds the encoded uid and listens only on CorrThread.
   * WithUidCursorMapper receives this instance together with the mapper.
   */
  public fun <T : Any> withUid(uid: CorrThreadUid, mapper: (
    uid: CorrThreadUid,
    subject: String?,
    origin: String?,
    dueDate: AbsoluteDateTime?,
    restricted: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    attachmentsFolder: String?,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    status: String,
    isArchived: Boolean,
    typeId: String?,
    serialIdentifier: Int?,
  ) -> T): Query<T> = WithUidQuery(uid, WithUidCursorMapper(mapper, this))

  /**
   * The columns of thread_list_model, selected directly: each thread with its message count, its
   * type's initials and title, and its last message's preview, sentAt, attachment flag and sender.
   * The mapper has 23 parameters, so it reaches the row reader as a FunctionN.
   */
  @Suppress("UNCHECKED_CAST")
  public fun <T : Any> threadList(mapper: (
    uid: CorrThreadUid,
    subject: String?,
    origin: String?,
    dueDate: AbsoluteDateTime?,
    restricted: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    attachmentsFolder: String?,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    status: String,
    isArchived: Boolean,
    typeId: String?,
    serialIdentifier: Int?,
    message_count: Long,
    initials: String?,
    title: String?,
    preview: String?,
    sentAt: AbsoluteDateTime?,
    has_attachments: Long?,
    _from: String?,
  ) -> T): Query<T> = Query(1370914735, arrayOf("CorrThread", "CorrMessage", "CorrType",
      "CorrAttachment"), driver, "CorrThread.sq", "threadList", """
  |SELECT
  |    CorrThread.*,
  |    COUNT(DISTINCT CorrMessage.uid) AS message_count,
  |    CorrType.initials,
  |    CorrType.title,
  |    lastMessage.preview,
  |    lastMessage.sentAt,
  |    lastMessage.has_attachments,
  |    lastMessage._from
  |FROM
  |    CorrThread
  |LEFT JOIN
  |    CorrMessage ON CorrThread.uid = CorrMessage.threadId
  |LEFT JOIN
  |    CorrType ON CorrThread.typeId = CorrType.uid
  |LEFT JOIN
  |    (
  |        SELECT
  |            m1.threadId,
  |            m1.preview,
  |            m1.sentAt,
  |            CASE WHEN COUNT(a1.uid) > 0 THEN 1 ELSE 0 END AS has_attachments,
  |            m1._from
  |        FROM
  |            CorrMessage AS m1
  |        LEFT JOIN
  |            CorrMessage AS m2 ON m1.threadId = m2.threadId AND m1.sentAt < m2.sentAt
  |        LEFT JOIN
  |            CorrAttachment AS a1 ON m1.uid = a1.messageId
  |        WHERE
  |            m2.sentAt IS NULL
  |        GROUP BY
  |            m1.threadId,
  |            m1.preview,
  |            m1.sentAt,
  |            m1._from
  |    ) AS lastMessage ON CorrThread.uid = lastMessage.threadId
  |GROUP BY
  |    CorrThread.uid
  """.trimMargin(), CorrThreadQueriesThreadList1(mapper as FunctionN<T>, this))

  /**
   * Reads the thread_list_model view, whose columns are the same 23 as threadList.
   */
  public fun <T : Any> viewThreadList(mapper: (
    uid: CorrThreadUid,
    subject: String?,
    origin: String?,
    dueDate: AbsoluteDateTime?,
    restricted: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    attachmentsFolder: String?,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    status: String,
    isArchived: Boolean,
    typeId: String?,
    serialIdentifier: Int?,
    message_count: Long,
    initials: String?,
    title: String?,
    preview: String?,
    sentAt: AbsoluteDateTime?,
    has_attachments: Long?,
    _from: String?,
  ) -> T): Query<T> = Query(-1140409187, arrayOf("CorrThread", "CorrMessage", "CorrType",
      "CorrAttachment"), driver, "CorrThread.sq", "viewThreadList",
      "SELECT * FROM thread_list_model", ViewThreadListCursorMapper(mapper, this))

  /**
   * INSERT OR REPLACE rewrites every column from thread when a row with the same uid exists.
   */
  public fun upsert(thread: CorrThread) {
    // Sixteen bindings at indices 0 to 15, in the order of the column list. restricted and
    // isArchived use bindBoolean, serialIdentifier uses bindLong, and all the rest are strings.
    driver.execute(-1531993393,
        """INSERT OR REPLACE INTO CorrThread (uid, subject, origin, dueDate, restricted, permittedActions, attachmentsFolder, identifier, createdBy, updatedBy, createdAt, updatedAt, status, isArchived, typeId, serialIdentifier) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        16) {
          bindString(0, CorrThreadAdapter.uidAdapter.encode(thread.uid))
          bindString(1, thread.subject)
          bindString(2, thread.origin)
          bindString(3, thread.dueDate?.let { CorrThreadAdapter.dueDateAdapter.encode(it) })
          bindBoolean(4, thread.restricted)
          // permittedActions is non-null, so even an empty list goes through the adapter into a
          // single string column instead of being bound as NULL.
          bindString(5, CorrThreadAdapter.permittedActionsAdapter.encode(thread.permittedActions))
          bindString(6, thread.attachmentsFolder)
          bindString(7, thread.identifier)
          // Each nullable audit value reaches its adapter only when present; a null binds SQL
          // NULL.
          bindString(8, thread.createdBy?.let { CorrThreadAdapter.createdByAdapter.encode(it) })
          bindString(9, thread.updatedBy?.let { CorrThreadAdapter.updatedByAdapter.encode(it) })
          bindString(10, thread.createdAt?.let { CorrThreadAdapter.createdAtAdapter.encode(it) })
          bindString(11, thread.updatedAt?.let { CorrThreadAdapter.updatedAtAdapter.encode(it) })
          bindString(12, thread.status)
          bindBoolean(13, thread.isArchived)
          bindString(14, thread.typeId)
          // serialIdentifier is an Int? that the adapter encodes into the Long that bindLong
          // takes. A null skips the adapter.
          bindLong(15, thread.serialIdentifier?.let {
              CorrThreadAdapter.serialIdentifierAdapter.encode(it) })
        }
    // UpsertNotifier is passed as the table provider, so it decides which tables listeners hear
    // about after an upsert.
    notifyQueries(-1531993393, UpsertNotifier)
  }

  /**
   * One placeholder per uid, so the SQL text changes with the collection size and runs with a
   * null identifier.
   */
  public fun delete(uid: Collection<CorrThreadUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM CorrThread WHERE uid IN $uidIndexes""", uid.size) {
      // Binds each encoded uid at its iteration index, one uid per placeholder.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, CorrThreadAdapter.uidAdapter.encode(uid_))
      }
    }
    // The notice goes out whether or not any of the listed uids existed.
    notifyQueries(-1169722229) { emit ->
      emit("CorrThread")
    }
  }

  public fun deleteAll() {
    // No parameters are bound. Both thread-list queries also watch CorrThread, so they re-run
    // after this.
    driver.execute(1717384026, """DELETE FROM CorrThread""", 0)
    notifyQueries(1717384026) { emit ->
      emit("CorrThread")
    }
  }

  /**
   * Each single-column update below follows this shape: the SQL puts the new value at parameter 0
   * and the uid at parameter 1. A uid with no row changes nothing, yet the notice is still sent.
   */
  public fun updateOrigin(origin: String?, uid: CorrThreadUid) {
    driver.execute(-672802583, """
        |UPDATE CorrThread
        |SET origin = ?
        |WHERE uid = ?
        """.trimMargin(), 2, UpdateOriginBinder(origin, this, uid))
    // UpdateOriginNotifier supplies the table names for this notice.
    notifyQueries(-672802583, UpdateOriginNotifier)
  }

  public fun updateIdentifier(identifier: String?, uid: CorrThreadUid) {
    // The binder object receives the value, this instance and the uid, like the origin update's
    // binder.
    driver.execute(-1108125612, """
        |UPDATE CorrThread
        |SET identifier = ?
        |WHERE uid = ?
        """.trimMargin(), 2, CorrThreadQueriesUpdateIdentifier1(identifier, this, uid))
    // The notice is sent after execute returns, whether or not a row matched.
    notifyQueries(-1108125612, CorrThreadQueriesUpdateIdentifier2)
  }

  public fun updateSubject(subject: String?, uid: CorrThreadUid) {
    // subject is nullable in the signature, matching the nullable subject column that the readers
    // decode.
    driver.execute(-1449227541, """
        |UPDATE CorrThread
        |SET subject = ?
        |WHERE uid = ?
        """.trimMargin(), 2, UpdateSubjectBinder(subject, this, uid))
    notifyQueries(-1449227541, UpdateSubjectNotifier)
  }

  /**
   * status is non-null here, as it is in every reader's mapper, where status is the only non-null
   * String column.
   */
  public fun updateStatus(status: String, uid: CorrThreadUid) {
    driver.execute(-1706018640, """
        |UPDATE CorrThread
        |SET status = ?
        |WHERE uid = ?
        """.trimMargin(), 2, UpdateStatusBinder(status, this, uid))
    // UpdateStatusNotifier decides which tables listeners hear about after a status change.
    notifyQueries(-1706018640, UpdateStatusNotifier)
  }

  public fun updateAttachmentsFolder(attachmentsFolder: String?, uid: CorrThreadUid) {
    // attachmentsFolder is nullable, so callers can pass null to this statement.
    driver.execute(1216370090, """
        |UPDATE CorrThread
        |SET attachmentsFolder = ?
        |WHERE uid = ?
        """.trimMargin(), 2, CorrThreadQueriesUpdateAttachmentsFolder1(attachmentsFolder, this,
        uid))
    notifyQueries(1216370090, CorrThreadQueriesUpdateAttachmentsFolder2)
  }

  public fun updateIsArchived(isArchived: Boolean, uid: CorrThreadUid) {
    // isArchived is a non-null Boolean, matching the non-null isArchived parameter the readers
    // produce.
    driver.execute(-1316187418, """
        |UPDATE CorrThread
        |SET isArchived = ?
        |WHERE uid = ?
        """.trimMargin(), 2, CorrThreadQueriesUpdateIsArchived1(isArchived, this, uid))
    notifyQueries(-1316187418, UpdateIsArchivedNotifier)
  }

  /**
   * createdAt is nullable in the signature and in the readers' mappers.
   */
  public fun updateCreatedAt(createdAt: AbsoluteDateTime?, uid: CorrThreadUid) {
    driver.execute(1478632180, """
        |UPDATE CorrThread
        |SET createdAt = ?
        |WHERE uid = ?
        """.trimMargin(), 2, CorrThreadQueriesUpdateCreatedAt1(createdAt, this, uid))
    notifyQueries(1478632180, CorrThreadQueriesUpdateCreatedAt2)
  }

  /**
   * createdBy takes an OxygenUid?, the same type the readers decode from that column.
   */
  public fun updateCreatedBy(createdBy: OxygenUid?, uid: CorrThreadUid) {
    driver.execute(1478632179, """
        |UPDATE CorrThread
        |SET createdBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2, CorrThreadQueriesUpdateCreatedBy1(createdBy, this, uid))
    notifyQueries(1478632179, CorrThreadQueriesUpdateCreatedBy2)
  }

  /**
   * The bindings here are written inline rather than through a binder object.
   */
  public fun updateUpdatedBy(updatedBy: OxygenUid?, uid: CorrThreadUid) {
    driver.execute(-1057543154, """
        |UPDATE CorrThread
        |SET updatedBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // A null updatedBy skips the adapter and sets the column to SQL NULL.
          bindString(0, updatedBy?.let { CorrThreadAdapter.updatedByAdapter.encode(it) })
          // The uid goes through the same uidAdapter as upsert, so it matches stored keys.
          bindString(1, CorrThreadAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1057543154, UpdateUpdatedByNotifier)
  }

  public fun updateUpdatedAt(updatedAt: AbsoluteDateTime?, uid: CorrThreadUid) {
    // Same inline binding as updateUpdatedBy, with updatedAtAdapter used for the timestamp.
    driver.execute(-1057543190, """
        |UPDATE CorrThread
        |SET updatedAt = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, updatedAt?.let { CorrThreadAdapter.updatedAtAdapter.encode(it) })
          bindString(1, CorrThreadAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1057543190, UpdateUpdatedAtNotifier)
  }

  /**
   * Carries the uid so every run binds it afresh. Listeners are keyed on CorrThread only, so
   * changes to messages, types or attachments do not re-run a single-thread query.
   */
  private inner class WithUidQuery<out T : Any>(
    public val uid: CorrThreadUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CorrThread", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrThread", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2079419626, """SELECT * FROM CorrThread WHERE uid = ?""", mapper, 1) {
      // The uid is encoded with uidAdapter so the bound string matches the one upsert stored.
      bindString(0, CorrThreadAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "CorrThread.sq:withUid"
  }
}
