/*
 * Runs SQL against the MeetingAssignee table through a SqlDriver, converting each column between
 * stored strings and domain types with the adapters passed in. Each read returns a Query: the
 * generic form hands the decoded columns to a caller's mapper, and the plain form uses that mapper
 * to build MeetingAssignee rows. Each write executes its statement and then calls notifyQueries
 * for "MeetingAssignee", so queries listening on that table re-run. The by-meeting query joins
 * through MeetingItem and MeetingTopic, so it listens on all three tables.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * MeetingTopicAdapter is used only to encode the meeting id bound in the by-meeting join.
 */
public class MeetingAssigneeQueries(
  driver: SqlDriver,
  private val MeetingAssigneeAdapter: MeetingAssignee.Adapter,
  private val MeetingTopicAdapter: MeetingTopic.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 4, in table order from SELECT *. The first four are
   * non-null-asserted, so a NULL in any of them throws. A NULL updatedAt is passed to the mapper
   * as null without being decoded.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: MeetingAssigneeUid,
    itemId: MeetingItemUid,
    participantId: MeetingParticipantUid,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(873511962, arrayOf("MeetingAssignee"), driver, "MeetingAssignee.sq",
      "selectAll", "SELECT * FROM MeetingAssignee") { cursor ->
    mapper(
      MeetingAssigneeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAssigneeAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      MeetingAssigneeAdapter.participantIdAdapter.decode(cursor.getString(2)!!),
      MeetingAssigneeAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { MeetingAssigneeAdapter.updatedAtAdapter.decode(it) }
    )
  }

  public fun selectAll(): Query<MeetingAssignee> = selectAll { uid, itemId, participantId,
      createdAt, updatedAt ->
    MeetingAssignee(
      uid, 
      itemId, 
      participantId, 
      createdAt, 
      updatedAt)
    }

  /**
   * Decodes columns the same positional way as selectAll, while the SQL, the parameter binding and
   * the table listeners live in ByMeetingIdQuery.
   */
  public fun <T : Any> byMeetingId(meetingId: MeetingUid, mapper: (
    uid: MeetingAssigneeUid,
    itemId: MeetingItemUid,
    participantId: MeetingParticipantUid,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = ByMeetingIdQuery(meetingId) { cursor ->
    mapper(
      MeetingAssigneeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAssigneeAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      MeetingAssigneeAdapter.participantIdAdapter.decode(cursor.getString(2)!!),
      MeetingAssigneeAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { MeetingAssigneeAdapter.updatedAtAdapter.decode(it) }
    )
  }

  public fun byMeetingId(meetingId: MeetingUid): Query<MeetingAssignee> = byMeetingId(meetingId) {
      uid, itemId, participantId, createdAt, updatedAt ->
    MeetingAssignee(
      uid, 
      itemId, 
      participantId, 
      createdAt, 
      updatedAt)
    }

  /**
   * With INSERT OR REPLACE, a row that conflicts with a unique constraint is replaced rather than
   * making the insert fail.
   */
  public fun upsert(MeetingAssignee: MeetingAssignee) {
    driver.execute(572971066, """INSERT OR REPLACE INTO MeetingAssignee (uid, itemId, participantId, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(0, MeetingAssigneeAdapter.uidAdapter.encode(MeetingAssignee.uid))
          bindString(1, MeetingAssigneeAdapter.itemIdAdapter.encode(MeetingAssignee.itemId))
          bindString(2, MeetingAssigneeAdapter.participantIdAdapter.encode(MeetingAssignee.participantId))
          bindString(3, MeetingAssigneeAdapter.createdAtAdapter.encode(MeetingAssignee.createdAt))
          // A null updatedAt binds SQL NULL, which selectAll and byMeetingId read back as null.
          bindString(4, MeetingAssignee.updatedAt?.let { MeetingAssigneeAdapter.updatedAtAdapter.encode(it) })
      }
    notifyQueries(572971066,  { emit  ->
      emit("MeetingAssignee")
    })
  }

  /**
   * createArguments builds one placeholder per uid, so three uids give three placeholders bound at
   * indexes 0, 1 and 2. The null identifier means the driver does not cache this statement,
   * because its text changes with the collection size.
   */
  public fun delete(uid: Collection<MeetingAssigneeUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null,
        """DELETE FROM MeetingAssignee WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
                  bindString(index + 0, MeetingAssigneeAdapter.uidAdapter.encode(uid_))
          }}
    notifyQueries(75908278,  { emit  ->
      emit("MeetingAssignee")
    })
  }

  public fun deleteAll() {
    // Has no parameters, so it passes a count of 0 and no binder.
    driver.execute(-2064189173, """DELETE FROM MeetingAssignee""", 0)
    notifyQueries(-2064189173,  { emit  ->
      emit("MeetingAssignee")
    })
  }

  /**
   * Registers listeners on all three joined tables, so a change to an item or topic also
   * invalidates this query, not only a change to an assignee.
   */
  private inner class ByMeetingIdQuery<out T : Any>(
    public val meetingId: MeetingUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("MeetingAssignee", "MeetingItem", "MeetingTopic", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MeetingAssignee", "MeetingItem", "MeetingTopic", listener = listener)
    }

    /**
     * The implicit inner join returns an assignee only when its item exists and that item's topic
     * has the given meetingId. Assignees whose item or topic row is missing are left out.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(488023540, """
    |SELECT a.* FROM MeetingAssignee a, MeetingItem i, MeetingTopic t
    |    WHERE a.itemId = i.uid AND i.topicId = t.uid AND t.meetingId = ?
    """.trimMargin(), mapper, 1) {
      // The single parameter is encoded with the topic adapter because it is compared against
      // t.meetingId.
      bindString(0, MeetingTopicAdapter.meetingIdAdapter.encode(meetingId))
    }

    override fun toString(): String = "MeetingAssignee.sq:byMeetingId"
  }
}
