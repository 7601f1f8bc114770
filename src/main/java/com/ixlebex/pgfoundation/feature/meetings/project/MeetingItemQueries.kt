/*
 * Reads and writes rows of the MeetingItem table through a SQLDelight SqlDriver, turning typed ids
 * and AbsoluteDateTime values into stored strings and back with the injected adapters. Each read
 * comes in two forms: a generic one that decodes the fourteen columns by position and passes them
 * to a caller's mapper, and a plain one that feeds that mapper into the MeetingItem constructor.
 * Reads return Query objects, so nothing runs until the caller executes them. The three
 * parameterised reads are inner classes that keep their argument and re-run with it. Every write
 * ends with notifyQueries on MeetingItem, so registered listeners re-run their queries.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The driver goes to TransacterImpl, and every statement below runs on it. MeetingItemAdapter
 * encodes and decodes this table's typed columns. MeetingTopicAdapter is used only to encode the
 * meeting id for the join in byMeetingId.
 */
public class MeetingItemQueries(
  driver: SqlDriver,
  private val MeetingItemAdapter: MeetingItem.Adapter,
  private val MeetingTopicAdapter: MeetingTopic.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are decoded by position, so index 0 must be uid and index 13 must be flagged in the
   * table's SELECT * order. Non-null columns use !!, so a NULL in uid, topicId, orderIndex,
   * status, createdAt, createdBy or flagged throws before the mapper is called. Nullable dueDate
   * and updatedAt skip their adapter when NULL. The number passed to Query identifies the
   * statement to the driver, and the table list says which table's changes re-run it.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: MeetingItemUid,
    topicId: MeetingTopicUid,
    orderIndex: Long,
    message: String?,
    status: String,
    notes: String?,
    noteTaker: String?,
    crossSeriesId: String?,
    dueDate: AbsoluteDateTime?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    flagged: Boolean,
  ) -> T): Query<T> = Query(-1_821_866_410, arrayOf("MeetingItem"), driver, "MeetingItem.sq",
      "selectAll", "SELECT * FROM MeetingItem") { cursor ->
    mapper(
      MeetingItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingItemAdapter.topicIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { MeetingItemAdapter.dueDateAdapter.decode(it) },
      MeetingItemAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let { MeetingItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getBoolean(13)!!
    )
  }

  /**
   * Passes the decoded columns straight into MeetingItem in the same order, giving one MeetingItem
   * per row.
   */
  public fun selectAll(): Query<MeetingItem> = selectAll { uid, topicId, orderIndex, message,
      status, notes, noteTaker, crossSeriesId, dueDate, createdAt, createdBy, updatedAt, updatedBy,
      flagged ->
    MeetingItem(
      uid,
      topicId,
      orderIndex,
      message,
      status,
      notes,
      noteTaker,
      crossSeriesId,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      flagged
    )
  }

  /**
   * Decodes columns exactly as selectAll does, but WithUidQuery binds itemUid each time the query
   * executes. The result holds every row whose uid column matches.
   */
  public fun <T : Any> withUid(itemUid: MeetingItemUid, mapper: (
    uid: MeetingItemUid,
    topicId: MeetingTopicUid,
    orderIndex: Long,
    message: String?,
    status: String,
    notes: String?,
    noteTaker: String?,
    crossSeriesId: String?,
    dueDate: AbsoluteDateTime?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    flagged: Boolean,
  ) -> T): Query<T> = WithUidQuery(itemUid) { cursor ->
    mapper(
      MeetingItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingItemAdapter.topicIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { MeetingItemAdapter.dueDateAdapter.decode(it) },
      MeetingItemAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let { MeetingItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getBoolean(13)!!
    )
  }

  /**
   * Same mapping to MeetingItem as the plain selectAll, restricted to the given uid.
   */
  public fun withUid(itemUid: MeetingItemUid): Query<MeetingItem> = withUid(itemUid) { uid, topicId,
      orderIndex, message, status, notes, noteTaker, crossSeriesId, dueDate, createdAt, createdBy,
      updatedAt, updatedBy, flagged ->
    MeetingItem(
      uid,
      topicId,
      orderIndex,
      message,
      status,
      notes,
      noteTaker,
      crossSeriesId,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      flagged
    )
  }

  /**
   * Rows come from a join with MeetingTopic, but the mapper sees only the item's fourteen columns
   * because the SQL selects i.* alone.
   */
  public fun <T : Any> byMeetingId(meetingId: MeetingUid, mapper: (
    uid: MeetingItemUid,
    topicId: MeetingTopicUid,
    orderIndex: Long,
    message: String?,
    status: String,
    notes: String?,
    noteTaker: String?,
    crossSeriesId: String?,
    dueDate: AbsoluteDateTime?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    flagged: Boolean,
  ) -> T): Query<T> = ByMeetingIdQuery(meetingId) { cursor ->
    mapper(
      MeetingItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingItemAdapter.topicIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { MeetingItemAdapter.dueDateAdapter.decode(it) },
      MeetingItemAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let { MeetingItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getBoolean(13)!!
    )
  }

  /**
   * Builds MeetingItem values for every item whose topic belongs to the given meeting.
   */
  public fun byMeetingId(meetingId: MeetingUid): Query<MeetingItem> = byMeetingId(meetingId) { uid,
      topicId, orderIndex, message, status, notes, noteTaker, crossSeriesId, dueDate, createdAt,
      createdBy, updatedAt, updatedBy, flagged ->
    MeetingItem(
      uid,
      topicId,
      orderIndex,
      message,
      status,
      notes,
      noteTaker,
      crossSeriesId,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      flagged
    )
  }

  /**
   * Filters on the item's own topicId column, so unlike byMeetingId, an item is returned even when
   * no matching MeetingTopic row exists.
   */
  public fun <T : Any> byTopicId(topicUid: MeetingTopicUid, mapper: (
    uid: MeetingItemUid,
    topicId: MeetingTopicUid,
    orderIndex: Long,
    message: String?,
    status: String,
    notes: String?,
    noteTaker: String?,
    crossSeriesId: String?,
    dueDate: AbsoluteDateTime?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    flagged: Boolean,
  ) -> T): Query<T> = ByTopicIdQuery(topicUid) { cursor ->
    mapper(
      MeetingItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingItemAdapter.topicIdAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { MeetingItemAdapter.dueDateAdapter.decode(it) },
      MeetingItemAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let { MeetingItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getBoolean(13)!!
    )
  }

  /**
   * Plain form of byTopicId, producing MeetingItem values.
   */
  public fun byTopicId(topicUid: MeetingTopicUid): Query<MeetingItem> = byTopicId(topicUid) { uid,
      topicId, orderIndex, message, status, notes, noteTaker, crossSeriesId, dueDate, createdAt,
      createdBy, updatedAt, updatedBy, flagged ->
    MeetingItem(
      uid,
      topicId,
      orderIndex,
      message,
      status,
      notes,
      noteTaker,
      crossSeriesId,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      flagged
    )
  }

  /**
   * INSERT OR REPLACE replaces a row that clashes on a unique or primary key as a whole. Every
   * column, including createdAt and createdBy, then takes the passed item's value.
   */
  public fun upsert(MeetingItem: MeetingItem) {
    driver.execute(1_669_437_310,
        """INSERT OR REPLACE INTO MeetingItem (uid, topicId, orderIndex, message, status, notes, noteTaker, crossSeriesId, dueDate, createdAt, createdBy, updatedAt, updatedBy, flagged) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        14) {
          bindString(0, MeetingItemAdapter.uidAdapter.encode(MeetingItem.uid))
          bindString(1, MeetingItemAdapter.topicIdAdapter.encode(MeetingItem.topicId))
          bindLong(2, MeetingItem.orderIndex)
          // bindString with a null message, notes, noteTaker, crossSeriesId or updatedBy stores
          // SQL NULL.
          bindString(3, MeetingItem.message)
          bindString(4, MeetingItem.status)
          bindString(5, MeetingItem.notes)
          bindString(6, MeetingItem.noteTaker)
          bindString(7, MeetingItem.crossSeriesId)
          // A nullable date is encoded only when present; null binds NULL, matching the ?.let on
          // the read side.
          bindString(8, MeetingItem.dueDate?.let { MeetingItemAdapter.dueDateAdapter.encode(it) })
          bindString(9, MeetingItemAdapter.createdAtAdapter.encode(MeetingItem.createdAt))
          bindString(10, MeetingItem.createdBy)
          bindString(11, MeetingItem.updatedAt?.let { MeetingItemAdapter.updatedAtAdapter.encode(it) })
          bindString(12, MeetingItem.updatedBy)
          bindBoolean(13, MeetingItem.flagged)
        }
    // Uses the same identifier as the insert. Listeners on MeetingItem are told to re-run,
    // including ByMeetingIdQuery.
    notifyQueries(1_669_437_310) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * createArguments makes one placeholder per uid, so the SQL text changes with the collection
   * size. Passing null as the identifier keeps the driver from caching this statement. For
   * example, three uids bind at indexes 0, 1 and 2 in iteration order. An empty collection binds
   * nothing.
   */
  public fun delete(uid: Collection<MeetingItemUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM MeetingItem WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, parameter ->
          bindString(index, MeetingItemAdapter.uidAdapter.encode(parameter))
        }
    }
    // The notification uses a fixed number even though the execute call above has no identifier.
    notifyQueries(1_172_374_522) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * Takes no parameters and removes every row, then notifies MeetingItem listeners.
   */
  public fun deleteAll() {
    driver.execute(-464_600_249, """DELETE FROM MeetingItem""", 0)
    notifyQueries(-464_600_249) { emit ->
      emit("MeetingItem")
    }
  }

  // Shifts items after orderIndex down by one when deleted = 1, otherwise up by one.
  public fun renumberItems(deleted: Long, orderIndex: Long) {
    // Example: with rows at orderIndex 2, 3, 4 and 5, renumberItems(1, 3) turns 4 and 5 into 3 and
    // 4, while renumberItems(0, 3) turns them into 5 and 6. Rows at or below 3 stay put because
    // the comparison is strict. Any deleted value other than 1 takes the ELSE branch. The WHERE
    // has no topic condition, so matching rows in every topic move.
    driver.execute(2_047_639_733,
        """
    |UPDATE MeetingItem
    |    SET orderIndex = CASE WHEN ? = 1
    |    THEN (orderIndex - 1)
    |    ELSE (orderIndex + 1) END
    |    WHERE orderIndex > ?
    """.trimMargin(), 2) {
          bindLong(0, deleted)
          bindLong(1, orderIndex)
        }
    notifyQueries(2_047_639_733) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * Sets only message for the matching uid. A null message stores NULL. If the uid matches no row,
   * nothing changes, but listeners are still notified.
   */
  public fun updateMessage(message: String?, meetingItemUid: MeetingItemUid) {
    driver.execute(-275_171_889,
        """
    |UPDATE MeetingItem
    |     SET message = ?
    |     WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, message)
          bindString(1, MeetingItemAdapter.uidAdapter.encode(meetingItemUid))
        }
    notifyQueries(-275_171_889) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * status is non-null here, which matches the !! read of column 4 in the selects.
   */
  public fun updateStatus(status: String, meetingItemUid: MeetingItemUid) {
    driver.execute(2_115_879_210,
        """
    |UPDATE MeetingItem
    |    SET status = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, status)
          bindString(1, MeetingItemAdapter.uidAdapter.encode(meetingItemUid))
        }
    notifyQueries(2_115_879_210) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * Passing null clears the due date; otherwise the adapter encodes the value into its stored
   * string.
   */
  public fun updateDueDate(dueDate: AbsoluteDateTime?, meetingItemUid: MeetingItemUid) {
    driver.execute(770_966_922,
        """
    |UPDATE MeetingItem
    |    SET dueDate = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, dueDate?.let { MeetingItemAdapter.dueDateAdapter.encode(it) })
          bindString(1, MeetingItemAdapter.uidAdapter.encode(meetingItemUid))
        }
    notifyQueries(770_966_922) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * bindBoolean writes flagged in the form that cursor.getBoolean reads back at column 13.
   */
  public fun updateFlagged(flagged: Boolean, meetingItemUid: MeetingItemUid) {
    driver.execute(-2_009_301_470,
        """
    |UPDATE MeetingItem
    |    SET flagged = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
          bindBoolean(0, flagged)
          bindString(1, MeetingItemAdapter.uidAdapter.encode(meetingItemUid))
        }
    notifyQueries(-2_009_301_470) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * Updates topicId, message, status, dueDate and flagged of one item in a single statement.
   * orderIndex, notes, noteTaker, crossSeriesId and the created and updated fields stay as they
   * were. An item moved to another topic this way keeps its orderIndex.
   */
  public fun setNonModifiableFields(
    topicId: MeetingTopicUid,
    message: String?,
    status: String,
    dueDate: AbsoluteDateTime?,
    flagged: Boolean,
    meetingItemUid: MeetingItemUid,
  ) {
    driver.execute(1_280_348_759,
        """
    |UPDATE MeetingItem
    |    SET topicId = ?,
    |        message = ?,
    |        status = ?,
    |        dueDate = ?,
    |        flagged = ?
    |    WHERE uid = ?
    """.trimMargin(), 6) {
          // Values bind in the order of the SET list, and the uid comes last for the WHERE clause.
          bindString(0, MeetingItemAdapter.topicIdAdapter.encode(topicId))
          bindString(1, message)
          bindString(2, status)
          bindString(3, dueDate?.let { MeetingItemAdapter.dueDateAdapter.encode(it) })
          bindBoolean(4, flagged)
          bindString(5, MeetingItemAdapter.uidAdapter.encode(meetingItemUid))
        }
    notifyQueries(1_280_348_759) { emit ->
      emit("MeetingItem")
    }
  }

  /**
   * Declared inner so it can reach the outer driver and adapters. itemUid stays on the query, so
   * each re-run after a change notification binds the same uid. It listens on MeetingItem only,
   * the one table its SQL reads.
   */
  private inner class WithUidQuery<out T : Any>(
    public val itemUid: MeetingItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingItem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingItem", listener = listener)
    }

    /**
     * Runs on every execution of the query and encodes the stored uid through the uid adapter
     * before binding.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_788_537_147, """SELECT * FROM MeetingItem WHERE uid = ?""", mapper, 1) {
      bindString(0, MeetingItemAdapter.uidAdapter.encode(itemUid))
    }

    /**
     * This label names the query's source and statement, for example in logs.
     */
    override fun toString(): String = "MeetingItem.sq:withUid"
  }

  /**
   * Registers on both MeetingItem and MeetingTopic because the join reads both tables. A change
   * notified for either table re-runs it.
   */
  private inner class ByMeetingIdQuery<out T : Any>(
    public val meetingId: MeetingUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingItem", "MeetingTopic", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingItem", "MeetingTopic", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(94_687_536,
        """
    |SELECT i.* FROM MeetingItem i, MeetingTopic t
    |    WHERE i.topicId = t.uid AND t.meetingId = ?
    """.trimMargin(), mapper, 1) {
      // The parameter is compared with MeetingTopic.meetingId, so it is encoded with the topic
      // table's adapter rather than the item one.
      bindString(0, MeetingTopicAdapter.meetingIdAdapter.encode(meetingId))
    }

    override fun toString(): String = "MeetingItem.sq:byMeetingId"
  }

  /**
   * Listens on MeetingItem only, since its SQL reads no other table.
   */
  private inner class ByTopicIdQuery<out T : Any>(
    public val topicUid: MeetingTopicUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingItem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingItem", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-190_693_980, """SELECT * FROM MeetingItem WHERE topicId = ?""", mapper, 1) {
      // topicUid goes through the same topicId adapter that decodes column 1, so stored and bound
      // forms match.
      bindString(0, MeetingItemAdapter.topicIdAdapter.encode(topicUid))
    }

    override fun toString(): String = "MeetingItem.sq:byTopicId"
  }
}
