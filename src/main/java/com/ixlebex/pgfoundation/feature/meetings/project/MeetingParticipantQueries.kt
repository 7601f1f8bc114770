/*
 * Wraps the SQL statements for the MeetingParticipant table around a SqlDriver. Each read returns
 * a Query whose cursor mapper takes the 13 columns by position and decodes uid, meetingUid,
 * createdAt and updatedAt through the injected adapter. Each write runs its statement and then
 * calls notifyQueries with the key "MeetingParticipant". Every read query registers its listeners
 * under that same key, so any write tells all live queries on this table to re-run. The positional
 * reads rely on the column order of SELECT * matching the order of the mapper parameters.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter converts between domain types and the strings the driver stores, in both directions;
 * the same adapter must be used for reads and writes or stored values will not round-trip.
 */
public class MeetingParticipantQueries(
  driver: SqlDriver,
  private val MeetingParticipantAdapter: MeetingParticipant.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column indexes 0, 1, 9 and 10 are force-unwrapped, so a NULL in uid, meetingUid, createdAt or
   * createdBy throws while mapping rather than yielding a row; index 11 is decoded only when
   * present, so a NULL updatedAt maps to null.
   */
  public fun <T : Any> selectAll(mapper: (
    MeetingParticipantUid,
    MeetingUid,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    AbsoluteDateTime,
    String,
    AbsoluteDateTime?,
    String?,
  ) -> T): Query<T> = Query(1_719_459_090, arrayOf("MeetingParticipant"), driver,
      "MeetingParticipant.sq", "selectAll", "SELECT * FROM MeetingParticipant") { cursor ->
    mapper(
      MeetingParticipantAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingParticipantAdapter.meetingUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      MeetingParticipantAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let {
        MeetingParticipantAdapter.updatedAtAdapter.decode(it)
      },
      cursor.getString(12)
    )
  }

  /**
   * Convenience overload that feeds the columns straight into the MeetingParticipant constructor,
   * in the same order as the generic mapper receives them.
   */
  public fun selectAll(): Query<MeetingParticipant> = selectAll { uid, meetingUid, status,
      firstName, lastName, company, email, autodeskId, type, createdAt, createdBy, updatedAt,
      updatedBy ->
    MeetingParticipant(uid, meetingUid, status, firstName, lastName, company, email, autodeskId,
        type, createdAt, createdBy, updatedAt, updatedBy)
  }

  /**
   * Delegates to ByMeetingUidQuery instead of a plain Query so that the meetingUid is bound on
   * every execution, including re-runs triggered by notifications.
   */
  public fun <T : Any> byMeetingUid(meetingUid: MeetingUid, mapper: (
    MeetingParticipantUid,
    MeetingUid,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    AbsoluteDateTime,
    String,
    AbsoluteDateTime?,
    String?,
  ) -> T): Query<T> = ByMeetingUidQuery(meetingUid) { cursor ->
    mapper(
      MeetingParticipantAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingParticipantAdapter.meetingUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      MeetingParticipantAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let {
        MeetingParticipantAdapter.updatedAtAdapter.decode(it)
      },
      cursor.getString(12)
    )
  }

  /**
   * The lambda parameter is named meetingUid_ so it does not shadow this function's meetingUid
   * argument.
   */
  public fun byMeetingUid(meetingUid: MeetingUid): Query<MeetingParticipant> = byMeetingUid(meetingUid)
  { uid, meetingUid_, status, firstName, lastName, company, email, autodeskId, type, createdAt,
      createdBy, updatedAt, updatedBy ->
    MeetingParticipant(uid, meetingUid_, status, firstName, lastName, company, email, autodeskId,
        type, createdAt, createdBy, updatedAt, updatedBy)
  }

  /**
   * Returns the rows whose uid equals participantUid; the decoding is identical to the two reads
   * above.
   */
  public fun <T : Any> withUid(participantUid: MeetingParticipantUid, mapper: (
    MeetingParticipantUid,
    MeetingUid,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    AbsoluteDateTime,
    String,
    AbsoluteDateTime?,
    String?,
  ) -> T): Query<T> = WithUidQuery(participantUid) { cursor ->
    mapper(
      MeetingParticipantAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingParticipantAdapter.meetingUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      MeetingParticipantAdapter.createdAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getString(11)?.let {
        MeetingParticipantAdapter.updatedAtAdapter.decode(it)
      },
      cursor.getString(12)
    )
  }

  public fun withUid(participantUid: MeetingParticipantUid): Query<MeetingParticipant> =
      withUid(participantUid) { uid, meetingUid, status, firstName, lastName, company, email,
      autodeskId, type, createdAt, createdBy, updatedAt, updatedBy ->
    MeetingParticipant(uid, meetingUid, status, firstName, lastName, company, email, autodeskId,
        type, createdAt, createdBy, updatedAt, updatedBy)
  }

  /**
   * INSERT OR REPLACE makes SQLite delete any row that conflicts on a uniqueness constraint and
   * insert this one in its place, so every column, createdAt included, is replaced rather than
   * merged.
   */
  public fun upsert(participant: MeetingParticipant) {
    driver.execute(-1_497_425_342,
        """INSERT OR REPLACE INTO MeetingParticipant (uid, meetingUid, status, firstName, lastName, company, email, autodeskId, type, createdAt, createdBy, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        13) {
      // Bind indexes are zero-based and follow the placeholder order of the column list above, so
      // adding a column means shifting every later index.
      bindString(0, MeetingParticipantAdapter.uidAdapter.encode(participant.uid))
      bindString(1, MeetingParticipantAdapter.meetingUidAdapter.encode(participant.meetingUid))
      bindString(2, participant.status)
      bindString(3, participant.firstName)
      bindString(4, participant.lastName)
      bindString(5, participant.company)
      bindString(6, participant.email)
      bindString(7, participant.autodeskId)
      bindString(8, participant.type)
      bindString(9, MeetingParticipantAdapter.createdAtAdapter.encode(participant.createdAt))
      bindString(10, participant.createdBy)
      // A null updatedAt skips the adapter and is bound as SQL NULL, which matches the nullable
      // read at column 11.
      bindString(11, participant.updatedAt?.let {
        MeetingParticipantAdapter.updatedAtAdapter.encode(it)
      })
      bindString(12, participant.updatedBy)
    }
    // Notification comes after the statement has run, so listeners that re-query see the new row.
    notifyQueries(-1_497_425_342) { emit ->
      emit("MeetingParticipant")
    }
  }

  /**
   * The placeholder list is sized from the collection, e.g. three uids give three question marks
   * bound at indexes 0 to 2. The identifier is null because the SQL text changes with the size, so
   * the driver cannot reuse one cached statement for it.
   */
  public fun delete(uid: Collection<MeetingParticipantUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, "DELETE FROM MeetingParticipant WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, parameter -> bindString(index, MeetingParticipantAdapter.uidAdapter.encode(parameter)) }
        }
    notifyQueries(-1_994_488_130) { emit ->
      emit("MeetingParticipant")
    }
  }

  public fun deleteAll() {
    // Takes no parameters, so the count is 0 and no binder is passed.
    driver.execute(-1_218_242_045, """DELETE FROM MeetingParticipant""", 0)
    notifyQueries(-1_218_242_045) { emit ->
      emit("MeetingParticipant")
    }
  }

  /**
   * A null status sets the column to NULL. An unknown uid matches no row, but listeners are
   * notified all the same.
   */
  public fun updateStatus(status: String?, participantUid: MeetingParticipantUid) {
    driver.execute(167_190_766,
        """
    |UPDATE MeetingParticipant
    |    SET status = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, status)
      bindString(1, MeetingParticipantAdapter.uidAdapter.encode(participantUid))
    }
    notifyQueries(167_190_766) { emit ->
      emit("MeetingParticipant")
    }
  }

  /**
   * Follows the same pattern as updateStatus, but writes the type column.
   */
  public fun updateType(type: String?, participantUid: MeetingParticipantUid) {
    driver.execute(-1_170_739_402,
        """
    |UPDATE MeetingParticipant
    |    SET type = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, type)
      bindString(1, MeetingParticipantAdapter.uidAdapter.encode(participantUid))
    }
    notifyQueries(-1_170_739_402) { emit ->
      emit("MeetingParticipant")
    }
  }

  /**
   * Overwrites only the listed columns and leaves status, type and createdAt as they are, so
   * unlike upsert it does not replace a whole row.
   */
  public fun setNonModifiableFields(
    meetingUid: MeetingUid,
    firstName: String?,
    lastName: String?,
    company: String?,
    email: String?,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    participantUid: MeetingParticipantUid,
  ) {
    driver.execute(2_052_590_875,
        """
    |UPDATE  MeetingParticipant
    |    SET meetingUid = ?,
    |    firstName = ?,
    |    lastName = ?,
    |    company = ?,
    |    email = ?,
    |    createdBy = ?,
    |    updatedAt = ?,
    |    updatedBy = ? WHERE  uid = ?
    """.trimMargin(), 9) {
      bindString(0, MeetingParticipantAdapter.meetingUidAdapter.encode(meetingUid))
      bindString(1, firstName)
      bindString(2, lastName)
      bindString(3, company)
      bindString(4, email)
      bindString(5, createdBy)
      bindString(6, updatedAt?.let { MeetingParticipantAdapter.updatedAtAdapter.encode(it)
          })
      bindString(7, updatedBy)
      // The uid is bound last, at index 8, because its placeholder sits in the WHERE clause after
      // the eight SET placeholders.
      bindString(8, MeetingParticipantAdapter.uidAdapter.encode(participantUid))
    }
    notifyQueries(2_052_590_875) { emit ->
      emit("MeetingParticipant")
    }
  }

  /**
   * Keeps the meetingUid so execute can bind it again on each run. The listener is keyed on the
   * whole table, so a write for any meeting makes this query re-run, not just writes for its own
   * meetingUid.
   */
  private inner class ByMeetingUidQuery<out T : Any>(
    public val meetingUid: MeetingUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingParticipant", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingParticipant", listener = listener)
    }

    /**
     * The caller's mapper receives the raw cursor; the per-row mapping given to the constructor is
     * applied by the Query base class.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(986_636_959,
        """SELECT * FROM MeetingParticipant WHERE meetingUid = ?""", mapper, 1) {
      bindString(0, MeetingParticipantAdapter.meetingUidAdapter.encode(meetingUid))
    }

    override fun toString(): String = "MeetingParticipant.sq:byMeetingUid"
  }

  /**
   * Follows the same pattern as ByMeetingUidQuery, but filters on uid; it is likewise invalidated
   * by any write to the table.
   */
  private inner class WithUidQuery<out T : Any>(
    public val participantUid: MeetingParticipantUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingParticipant", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingParticipant", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_894_924_553,
        """SELECT * FROM MeetingParticipant WHERE uid = ?""", mapper, 1) {
      bindString(0, MeetingParticipantAdapter.uidAdapter.encode(participantUid))
    }

    /**
     * This label names the statement by its source file and query name, matching the file and name
     * passed to the plain Query in selectAll.
     */
    override fun toString(): String = "MeetingParticipant.sq:withUid"
  }
}
