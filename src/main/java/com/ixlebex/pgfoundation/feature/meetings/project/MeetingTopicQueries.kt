/*
 * Reads and writes meeting topic rows in the MeetingTopic table through a SqlDriver. It also
 * deletes rows in MeetingItem by topic. Every column crossing the driver goes through the adapters
 * for uids, meeting ids and timestamps: encoded before binding and decoded when read. Each write
 * ends by notifying listeners of the table it touched, so that live Query objects on that table
 * run again. The mapper overloads decode cursor columns by position; the plain overloads wrap
 * those columns in MeetingTopic.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Transactions come from TransacterImpl. MeetingItemAdapter is used only to encode the topic id
 * when deleting items.
 */
class MeetingTopicQueries(
    driver: SqlDriver,
    internal val MeetingTopicAdapter: MeetingTopic.Adapter,
    private val MeetingItemAdapter: MeetingItem.Adapter,
) : TransacterImpl(driver) {
    /**
     * Column indexes 0 to 7 follow the table's column order as returned by SELECT *. Columns 0 to
     * 5 are asserted non-null with !!, while updatedAt and updatedBy may be null. The query
     * re-runs whenever MeetingTopic is notified.
     */
    public fun <T : Any> selectAll(mapper: (
        uid: MeetingTopicUid,
        meetingId: MeetingUid,
        orderIndex: Long,
        name: String,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
    ) -> T): Query<T> = Query(-576050410, arrayOf("MeetingTopic"), driver, "MeetingTopic.sq", "selectAll", "SELECT * FROM MeetingTopic") { cursor ->
      mapper(
        MeetingTopicAdapter.uidAdapter.decode(cursor.getString(0)!!),
          MeetingTopicAdapter.meetingIdAdapter.decode(cursor.getString(1)!!),
          cursor.getLong(2)!!,
          cursor.getString(3)!!,
          MeetingTopicAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
          cursor.getString(5)!!,
          cursor.getString(6)?.let { MeetingTopicAdapter.updatedAtAdapter.decode(it) },
          cursor.getString(7)
      )
    }

  public fun selectAll(): Query<MeetingTopic> = selectAll { uid, meetingId, orderIndex, name,
      createdAt, createdBy, updatedAt, updatedBy ->
    MeetingTopic(
      uid,
      meetingId,
      orderIndex,
      name,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Filters on the encoded topicUid through WithUidQuery. Decoding matches selectAll column for
   * column, so the two must change together.
   */
  public fun <T : Any> withUid(topicUid: MeetingTopicUid, mapper: (
    uid: MeetingTopicUid,
    meetingId: MeetingUid,
    orderIndex: Long,
    name: String,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = WithUidQuery(topicUid) { cursor ->
    mapper(
      MeetingTopicAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingTopicAdapter.meetingIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      MeetingTopicAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { MeetingTopicAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  public fun withUid(topicUid: MeetingTopicUid): Query<MeetingTopic> = withUid(topicUid) { uid,
      meetingId, orderIndex, name, createdAt, createdBy, updatedAt, updatedBy ->
    MeetingTopic(
      uid,
      meetingId,
      orderIndex,
      name,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy
    )
  }

  public fun <T : Any> byMeetingId(meetingId: MeetingUid, mapper: (
    uid: MeetingTopicUid,
    meetingId: MeetingUid,
    orderIndex: Long,
    name: String,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = ByMeetingIdQuery(meetingId) { cursor ->
    mapper(
      MeetingTopicAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingTopicAdapter.meetingIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      MeetingTopicAdapter.createdAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { MeetingTopicAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  public fun byMeetingId(meetingId: MeetingUid): Query<MeetingTopic> = byMeetingId(meetingId) {
      // The row's meeting id is named meetingId_ so it does not shadow the meetingId parameter of
      // the enclosing function.
      uid, meetingId_, orderIndex, name, createdAt, createdBy, updatedAt, updatedBy ->
    MeetingTopic(
      uid,
      meetingId_,
      orderIndex,
      name,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy
    )
  }

  public fun upsert(topic: MeetingTopic) {
    // With INSERT OR REPLACE, a row that clashes with an existing one on a unique constraint makes
    // SQLite delete the old row first. This lets the same call serve both insert and overwrite.
    driver.execute(-311416130, """
        |INSERT OR REPLACE INTO MeetingTopic (uid, meetingId, orderIndex, name, createdAt, createdBy, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      bindString(0, MeetingTopicAdapter.uidAdapter.encode(topic.uid))
      bindString(1, MeetingTopicAdapter.meetingIdAdapter.encode(topic.meetingId))
      bindLong(2, topic.orderIndex)
      bindString(3, topic.name)
      bindString(4,
          MeetingTopicAdapter.createdAtAdapter.encode(topic.createdAt))
      bindString(5, topic.createdBy)
      // A null updatedAt skips the adapter and binds SQL NULL, mirroring the nullable decode in
      // the selects.
      bindString(6,
          topic.updatedAt?.let { MeetingTopicAdapter.updatedAtAdapter.encode(it) })
      bindString(7, topic.updatedBy)
    }
    // Emitting MeetingTopic wakes every listener registered on that table, including WithUidQuery
    // and ByMeetingIdQuery instances.
    notifyQueries(-311416130) { emit ->
      emit("MeetingTopic")
    }
  }

  public fun delete(uid: Collection<MeetingTopicUid>) {
    // Builds one placeholder per uid. For example, three uids give an IN list of three
    // placeholders, bound at indexes 0, 1 and 2 below.
    val uidIndexes = createArguments(count = uid.size)
    // No statement identifier is passed, because the SQL text varies with the number of uids and
    // so cannot be cached under one key.
    driver.execute(null, """DELETE FROM MeetingTopic WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, uid_ ->
            bindString(index, MeetingTopicAdapter.uidAdapter.encode(uid_))
        }
    }
    notifyQueries(-808478918) { emit ->
      emit("MeetingTopic")
    }
  }

  /**
   * Removes MeetingItem rows for the topic and leaves the MeetingTopic row in place. Only
   * MeetingItem listeners are notified, so topic queries do not re-run.
   */
  public fun deleteItemsForTopic(topicId: MeetingTopicUid) {
    driver.execute(-1852237652, """DELETE FROM MeetingItem WHERE topicId = ?""", 1) {
      bindString(0, MeetingItemAdapter.topicIdAdapter.encode(topicId))
    }
    notifyQueries(-1852237652) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * Clears every topic row with no filter. This statement does not touch MeetingItem rows.
   */
  public fun deleteAll() {
    driver.execute(781215751, """DELETE FROM MeetingTopic""", 0)
    notifyQueries(781215751) { emit ->
      emit("MeetingTopic")
    }
  }

  /**
   * Changes only name. updatedAt and updatedBy keep whatever values they had.
   */
  public fun updateName(name: String, meetingTopicUid: MeetingTopicUid) {
    driver.execute(682708227, """
    |UPDATE MeetingTopic
    |    SET name = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, name)
      bindString(1, MeetingTopicAdapter.uidAdapter.encode(meetingTopicUid))
    }
    notifyQueries(682708227) { emit ->
      emit("MeetingTopic")
    }
  }

  /**
   * Overwrites every column except uid on the row matching meetingTopicUid. If no row matches,
   * nothing is inserted.
   */
  public fun setNonModifiableFields(
    name: String,
    meetingId: MeetingUid,
    orderIndex: Long,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    meetingTopicUid: MeetingTopicUid,
  ) {
    driver.execute(-282024553, """
    |UPDATE MeetingTopic
    |    SET name = ?,
    |        meetingId = ?,
    |        orderIndex = ?,
    |        createdAt = ?,
    |        createdBy = ?,
    |        updatedAt = ?,
    |        updatedBy = ?
    |    WHERE uid = ?
    """.trimMargin(), 8) {
      bindString(0, name)
      bindString(1, MeetingTopicAdapter.meetingIdAdapter.encode(meetingId))
      bindLong(2, orderIndex)
      bindString(3, MeetingTopicAdapter.createdAtAdapter.encode(createdAt))
      bindString(4, createdBy)
      bindString(5,
          updatedAt?.let { MeetingTopicAdapter.updatedAtAdapter.encode(it) })
      bindString(6, updatedBy)
      // The uid is bound last, at index 7, because the WHERE placeholder follows the seven SET
      // placeholders.
      bindString(7, MeetingTopicAdapter.uidAdapter.encode(meetingTopicUid))
    }
    notifyQueries(-282024553) { emit ->
      emit("MeetingTopic")
    }
  }

  /**
   * Stores the uid at construction, so each execution, including re-runs after a notification,
   * filters on that same uid. It listens on the whole MeetingTopic table, so a change to any topic
   * triggers a re-run.
   */
  private inner class WithUidQuery<out T : Any>(
    public val topicUid: MeetingTopicUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("MeetingTopic", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MeetingTopic", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(511622651, """SELECT * FROM MeetingTopic WHERE uid = ?""", mapper, 1) {
      bindString(0, MeetingTopicAdapter.uidAdapter.encode(topicUid))
    }

    override fun toString(): String = "MeetingTopic.sq:withUid"
  }

  /**
   * Works like WithUidQuery but filters on the encoded meeting id. It also re-runs on any
   * MeetingTopic change, not only changes to topics of this meeting.
   */
  private inner class ByMeetingIdQuery<out T : Any>(
    public val meetingId: MeetingUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("MeetingTopic", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MeetingTopic", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-972012048, """SELECT * FROM MeetingTopic WHERE meetingId = ?""",
        mapper, 1) {
      bindString(0, MeetingTopicAdapter.meetingIdAdapter.encode(meetingId))
    }

    /**
     * Labels the query by file and query name, which helps tell queries apart in logs.
     */
    override fun toString(): String = "MeetingTopic.sq:byMeetingId"
  }
}
