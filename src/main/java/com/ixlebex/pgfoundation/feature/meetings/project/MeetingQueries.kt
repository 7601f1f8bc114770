/*
 * Reads and writes meeting rows and meeting participant rows through a SQLDelight SqlDriver. The
 * adapters passed to the constructor turn stored strings into typed ids, timestamps and
 * permitted-action lists, and back. Most reads come in pairs: a generic overload hands each
 * decoded column to a caller's mapper, and a plain overload passes that mapper straight into a
 * Meeting or WithSearchAndFiltersThinModel constructor. Reads with bound arguments are private
 * inner Query classes that keep those arguments, build and bind their SQL in execute, and register
 * listeners on the tables they read. Every write runs one statement and then calls notifyQueries
 * with the table it changed, so live queries listening on that table run again.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Extending TransacterImpl lets callers group several of these writes in one transaction.
 * MeetingAdapter decodes and encodes every typed Meeting column. MeetingItemAdapter only encodes
 * the item uid in withItemUid. MeetingParticipantAdapter is used only by the two participant
 * writes.
 */
public class MeetingQueries(
    driver: SqlDriver,
    internal val MeetingAdapter: Meeting.Adapter,
    private val MeetingItemAdapter: MeetingItem.Adapter,
    private val MeetingParticipantAdapter: MeetingParticipant.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads every meeting with the latest startsAt first and maps each row. SQLite orders NULL below
   * any value, so meetings without a start time come last. Columns are read by position, so
   * indices 0 to 17 must follow the Meeting table's column order as SELECT * returns it. A column
   * read with !! throws if a NULL is stored there. Nullable columns reach the adapter only when
   * non-null. The fixed number is the identifier SQLDelight uses to cache this prepared statement.
   * The query runs again whenever Meeting is notified.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    numInSeries: Long?,
    title: String,
    description: String?,
    summary: String?,
    meetingLocation: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    archived: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    videoConferenceLink: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ) -> T): Query<T> = Query(-26999895, arrayOf("Meeting"), driver, "Meeting.sq", "selectAll",
      "SELECT * FROM Meeting ORDER BY startsAt DESC", { cursor ->
    mapper(
      MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { MeetingAdapter.startsAtAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getBoolean(11),
      MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { MeetingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16),
      MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!)
    )
  }
  )

  /**
   * Passes the 18 mapped values to Meeting by position. Reordering either list would silently swap
   * fields of the same type, such as description and summary or createdBy and updatedBy.
   */
  public fun selectAll(): Query<Meeting> = selectAll { uid, projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status, startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink, permittedActions ->
    Meeting(
      uid, projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status,
        startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink,
        permittedActions
    )
  }

  /**
   * COUNT(*) without GROUP BY returns exactly one non-null row, even on an empty table. That is
   * why the !! never meets null here. The count is recomputed when Meeting is notified.
   */
  public fun count(): Query<Long> = Query(-471241805, arrayOf("Meeting"), driver, "Meeting.sq",
      "count", "SELECT COUNT(*) FROM Meeting", { cursor ->
    cursor.getLong(0)!!
  })

  /**
   * Looks up meetings by uid through WithUidQuery, using the same 18-column decoding as selectAll.
   * The uid is bound in the form uidAdapter.encode gives, which is the same form upsert stores.
   */
  public fun <T : Any> withUid(meetingUid: MeetingUid, mapper: (
    uid: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    numInSeries: Long?,
    title: String,
    description: String?,
    summary: String?,
    meetingLocation: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    archived: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    videoConferenceLink: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ) -> T): Query<T> = WithUidQuery(meetingUid) { cursor ->
    mapper(
      MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { MeetingAdapter.startsAtAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getBoolean(11),
      MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { MeetingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16),
      MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!)
    )
  }

  /**
   * Wraps each row matched by uid into a Meeting, using the same positional order as selectAll.
   */
  public fun withUid(meetingUid: MeetingUid): Query<Meeting> = withUid(meetingUid) { uid,
      projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status,
      startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy,
      videoConferenceLink, permittedActions ->
    Meeting(
      uid, projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status,
        startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink,
        permittedActions
    )
  }

  /**
   * Lists the meetings of one series through WithSeriesIdQuery. A null seriesId is allowed and
   * selects the meetings that have no series, because the inner query switches its comparison to
   * IS. There is no ORDER BY, so rows come back in whatever order the database returns.
   */
  public fun <T : Any> withSeriesId(seriesId: MeetingSeriesUid?, mapper: (
    uid: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    numInSeries: Long?,
    title: String,
    description: String?,
    summary: String?,
    meetingLocation: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    archived: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    videoConferenceLink: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ) -> T): Query<T> = WithSeriesIdQuery(seriesId) { cursor ->
    mapper(
      MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { MeetingAdapter.startsAtAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getBoolean(11),
      MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { MeetingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16),
      MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!)
    )
  }

  public fun withSeriesId(seriesId: MeetingSeriesUid?): Query<Meeting> = withSeriesId(seriesId) {
      // The row's series value is named seriesId_ so that it does not shadow the function
      // parameter seriesId inside this lambda. It is this column value, not the parameter, that
      // goes into Meeting.
      uid, projectId, seriesId_, numInSeries, title, description, summary, meetingLocation, status,
      startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy,
      videoConferenceLink, permittedActions ->
    Meeting(
      uid, projectId, seriesId_, numInSeries, title, description, summary, meetingLocation, status,
        startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink,
        permittedActions
    )
  }

  /**
   * Counts the meetings in a series, or the meetings without a series when seriesId is null,
   * through CountSeriesIdQuery. As with count, the single COUNT(*) row means the !! never meets
   * null.
   */
  public fun countSeriesId(seriesId: MeetingSeriesUid?): Query<Long> = CountSeriesIdQuery(seriesId) {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Finds the meeting that owns an item through WithItemUidQuery. That query joins MeetingItem to
   * MeetingTopic to Meeting and decodes the full meeting row. An item whose topic or meeting row
   * is missing gives an empty result.
   */
  public fun <T : Any> withItemUid(itemUid: MeetingItemUid, mapper: (
    uid: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    numInSeries: Long?,
    title: String,
    description: String?,
    summary: String?,
    meetingLocation: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    archived: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    videoConferenceLink: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ) -> T): Query<T> = WithItemUidQuery(itemUid) { cursor ->
    mapper(
      MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { MeetingAdapter.startsAtAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getBoolean(11),
      MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { MeetingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16),
      MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!)
    )
  }

  /**
   * Wraps the owning meeting of an item into a Meeting, using the same positional order as
   * selectAll.
   */
  public fun withItemUid(itemUid: MeetingItemUid): Query<Meeting> = withItemUid(itemUid) { uid,
      projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status,
      startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy,
      videoConferenceLink, permittedActions ->
    Meeting(
      uid, projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status,
        startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink,
        permittedActions
    )
  }

  /**
   * This returns only the eight columns WithSearchAndFiltersThinModel holds, and the mapper reads them in the SELECT
   * order. The filter and sort rules are described on WithSearchAndFiltersThinModelQuery.
   */
  public fun <T : Any> withSearchAndFiltersThinModel(
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    startTimeFromFilterEnabled: Long,
    startTimeFrom: AbsoluteDateTime?,
    startTimeToFilterEnabled: Long,
    startTimeTo: AbsoluteDateTime?,
    searchQueryEnabled: Long,
    searchQuery: String?,
    lastInSeriesEnabled: Long,
    sortOrder: String,
    sortType: String,
    mapper: (
      uid: MeetingUid,
      title: String,
      status: String,
      seriesId: MeetingSeriesUid?,
      numInSeries: Long?,
      startsAt: AbsoluteDateTime?,
      createdAt: AbsoluteDateTime,
      createdBy: String,
    ) -> T,
  ): Query<T> = WithSearchAndFiltersThinModelQuery(statusFilterEnabled, statusIds,
      startTimeFromFilterEnabled, startTimeFrom, startTimeToFilterEnabled, startTimeTo,
      searchQueryEnabled, searchQuery, lastInSeriesEnabled, sortOrder, sortType) { cursor ->
    mapper(
      MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(4),
      cursor.getString(5)?.let { MeetingAdapter.startsAtAdapter.decode(it) },
      MeetingAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!
    )
  }

  /**
   * Passes every filter and sort argument through unchanged. It builds
   * WithSearchAndFiltersThinModel from the eight columns in SELECT order.
   */
  public fun withSearchAndFiltersThinModel(
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    startTimeFromFilterEnabled: Long,
    startTimeFrom: AbsoluteDateTime?,
    startTimeToFilterEnabled: Long,
    startTimeTo: AbsoluteDateTime?,
    searchQueryEnabled: Long,
    searchQuery: String?,
    lastInSeriesEnabled: Long,
    sortOrder: String,
    sortType: String,
  ): Query<WithSearchAndFiltersThinModel> = withSearchAndFiltersThinModel(statusFilterEnabled, statusIds,
      startTimeFromFilterEnabled, startTimeFrom, startTimeToFilterEnabled, startTimeTo,
      searchQueryEnabled, searchQuery, lastInSeriesEnabled, sortOrder, sortType) { uid, title,
      status, seriesId, numInSeries, startsAt, createdAt, createdBy ->
    WithSearchAndFiltersThinModel(
      uid, title, status, seriesId, numInSeries, startsAt, createdAt, createdBy
    )
  }

  /**
   * Applies the same filters and sort as withSearchAndFiltersThinModel, but selects every column
   * and decodes the full 18-column row. The two inner query classes differ only in their SELECT
   * list. Both bind statusIds.size + 19 arguments in the same layout.
   */
  public fun <T : Any> withSearchAndFilters(
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    startTimeFromFilterEnabled: Long,
    startTimeFrom: AbsoluteDateTime?,
    startTimeToFilterEnabled: Long,
    startTimeTo: AbsoluteDateTime?,
    searchQueryEnabled: Long,
    searchQuery: String?,
    lastInSeriesEnabled: Long,
    sortOrder: String,
    sortType: String,
    mapper: (
      uid: MeetingUid,
      projectId: ProjectUid,
      seriesId: MeetingSeriesUid?,
      numInSeries: Long?,
      title: String,
      description: String?,
      summary: String?,
      meetingLocation: String?,
      status: String,
      startsAt: AbsoluteDateTime?,
      duration: Long?,
      archived: Boolean?,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String?,
      videoConferenceLink: String?,
      permittedActions: List<DbEnum<MeetingPermittedActions>>,
    ) -> T,
  ): Query<T> = WithSearchAndFiltersQuery(statusFilterEnabled, statusIds,
      startTimeFromFilterEnabled, startTimeFrom, startTimeToFilterEnabled, startTimeTo,
      searchQueryEnabled, searchQuery, lastInSeriesEnabled, sortOrder, sortType) { cursor ->
    mapper(
      MeetingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      MeetingAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { MeetingAdapter.seriesIdAdapter.decode(it) },
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { MeetingAdapter.startsAtAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getBoolean(11),
      MeetingAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      cursor.getString(14)?.let { MeetingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16),
      MeetingAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!)
    )
  }

  /**
   * Wraps each filtered row into a Meeting, using the same positional order as selectAll.
   */
  public fun withSearchAndFilters(
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    startTimeFromFilterEnabled: Long,
    startTimeFrom: AbsoluteDateTime?,
    startTimeToFilterEnabled: Long,
    startTimeTo: AbsoluteDateTime?,
    searchQueryEnabled: Long,
    searchQuery: String?,
    lastInSeriesEnabled: Long,
    sortOrder: String,
    sortType: String,
  ): Query<Meeting> = withSearchAndFilters(statusFilterEnabled, statusIds,
      startTimeFromFilterEnabled, startTimeFrom, startTimeToFilterEnabled, startTimeTo,
      searchQueryEnabled, searchQuery, lastInSeriesEnabled, sortOrder, sortType) { uid, projectId,
      seriesId, numInSeries, title, description, summary, meetingLocation, status, startsAt, duration,
      archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink, permittedActions ->
    Meeting(
      uid, projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status,
        startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink,
        permittedActions
    )
  }

  /**
   * Writes a complete meeting row. With INSERT OR REPLACE, SQLite deletes any row that conflicts
   * on a unique key and inserts this one. Every column is therefore taken from meeting, and none
   * is kept from the old row.
   */
  public fun upsert(meeting: Meeting) {
    // The 18 passed with the SQL is the placeholder count. Bind indices 0 to 17 must line up with
    // the column list in this statement.
    driver.execute(-1207414005, "INSERT OR REPLACE INTO Meeting (uid, projectId, seriesId, numInSeries, title, description, summary, meetingLocation, status, startsAt, duration, archived, createdAt, createdBy, updatedAt, updatedBy, videoConferenceLink, permittedActions) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 18) {
      bindString(0, MeetingAdapter.uidAdapter.encode(meeting.uid))
      bindString(1, MeetingAdapter.projectIdAdapter.encode(meeting.projectId))
      // Nullable typed values are encoded only when present. A null seriesId binds SQL NULL and
      // never reaches the adapter.
      bindString(2, meeting.seriesId?.let { MeetingAdapter.seriesIdAdapter.encode(it) })
      bindLong(3, meeting.numInSeries)
      bindString(4, meeting.title)
      bindString(5, meeting.description)
      bindString(6, meeting.summary)
      bindString(7, meeting.meetingLocation)
      bindString(8, meeting.status)
      bindString(9, meeting.startsAt?.let { MeetingAdapter.startsAtAdapter.encode(it) })
      bindLong(10, meeting.duration)
      bindBoolean(11, meeting.archived)
      bindString(12, MeetingAdapter.createdAtAdapter.encode(meeting.createdAt))
      bindString(13, meeting.createdBy)
      bindString(14, meeting.updatedAt?.let { MeetingAdapter.updatedAtAdapter.encode(it) })
      bindString(15, meeting.updatedBy)
      bindString(16, meeting.videoConferenceLink)
      // permittedActions is stored as the one string that permittedActionsAdapter.encode produces.
      // Readers decode it with the same adapter, after a !!.
      bindString(17, MeetingAdapter.permittedActionsAdapter.encode(meeting.permittedActions))
    }
    // Notifying after the write means listeners on Meeting query again and see the new row. The
    // identifier is the same one this statement used.
    notifyQueries(-1207414005, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Deletes meetings by uid in one statement. The IN list is built per call from the collection
   * size, so the SQL text varies. The identifier is therefore null, which tells the driver not to
   * cache the statement.
   */
  public fun delete(uid: Collection<MeetingUid>) {
    // createArguments builds a parenthesised placeholder list with one ? per uid. For example,
    // three uids give a list of three placeholders.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM Meeting WHERE uid IN $uidIndexes""", uid.size) {
          // Each uid is bound at its iteration index, which is the position of its placeholder in
          // the IN list.
          uid.forEachIndexed { index, uidItem ->
        bindString(index, MeetingAdapter.uidAdapter.encode(uidItem)
            )
      }
    }
    // Listeners on Meeting are told of the change only after the rows are gone.
    notifyQueries(-1704476793, { emit ->
      emit("Meeting")
    })
  }

  public fun deleteAll() {
    // Removes every meeting row. No arguments are bound, so the parameter count is 0.
    driver.execute(1330266266, """DELETE FROM Meeting""", 0)
    notifyQueries(1330266266, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Changes only the title of the meeting whose encoded uid matches. An unknown uid changes no
   * row.
   */
  public fun updateTitle(title: String, meetingUid: MeetingUid) {
    driver.execute(-948527437, """
        |UPDATE Meeting
        |    SET title = ?
        |    WHERE uid = ?
        """.trimMargin(), 2) {
      // Binds follow the placeholder order: the SET value at 0, then the WHERE uid at 1.
      bindString(0, title)
      bindString(1, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }
    notifyQueries(-948527437, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Sets the same title on every meeting of a series. The SQL text depends on whether seriesUid is
   * null, so the statement uses a null identifier and is not cached. With a null seriesUid, every
   * meeting that has no series gets the title.
   */
  public fun updateSeriesTitle(title: String, seriesUid: MeetingSeriesUid?) {
    // A null series can only be matched with IS, not with =
    driver.execute(null, """
        |UPDATE Meeting
        |    SET title = ?
        |    WHERE seriesId ${ if (seriesUid == null) "IS" else "=" } ?
        """.trimMargin(), 2) {
      bindString(0, title)
      // With IS, a bound NULL matches rows whose seriesId is NULL. With =, the encoded id matches
      // the rows of that series.
      bindString(1, seriesUid?.let { MeetingAdapter.seriesIdAdapter.encode(it) }
            )
    }
    notifyQueries(-279236036, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Changes only meetingLocation. A null location stores NULL, which clears the column.
   */
  public fun updateLocation(location: String?, meetingUid: MeetingUid) {
    driver.execute(-1514864262, """
        |UPDATE Meeting
        |    SET meetingLocation = ?
        |    WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, location)
      bindString(1, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }
    notifyQueries(-1514864262, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Stores status exactly as given. The search queries later match it against statusIds by plain
   * equality in their IN list.
   */
  public fun updateStatus(status: String, meetingUid: MeetingUid) {
    driver.execute(641392375, """
        |UPDATE Meeting
        |    SET status = ?
        |    WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, status)
      bindString(1, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }
    notifyQueries(641392375, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Writes startsAt and duration in one statement, so a meeting never holds a new start with an
   * old duration. Passing null for either clears that column.
   */
  public fun updateDate(
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    meetingUid: MeetingUid,
  ) {
    driver.execute(523107315, """
        |UPDATE Meeting
        |    SET startsAt = ?, duration = ?
        |    WHERE uid = ?
        """.trimMargin(), 3) {
      // startsAt goes through startsAtAdapter only when non-null. The encoded string is also what
      // the time-range filters compare against.
      bindString(0, startsAt?.let { MeetingAdapter.startsAtAdapter.encode(it) })
      bindLong(1, duration)
      bindString(2, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }
    notifyQueries(523107315, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Changes only description. A null value clears it.
   */
  public fun updateDescription(description: String?, meetingUid: MeetingUid) {
    driver.execute(-81653737, """
        |UPDATE Meeting
        |    SET description = ?
        |    WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, description)
      bindString(1, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }
    notifyQueries(-81653737, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Changes only summary. A null value clears it.
   */
  public fun updateSummary(summary: String?, meetingUid: MeetingUid) {
    driver.execute(-1552189119, """
        |UPDATE Meeting
        |    SET summary = ?
        |    WHERE uid = ?
        """.trimMargin(), 2) {
      bindString(0, summary)
      bindString(1, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }
    notifyQueries(-1552189119, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Overwrites fifteen columns of one meeting in one UPDATE. It leaves uid, meetingLocation and
   * status as they are, which is what separates it from upsert. The parameter createAt fills the
   * createdAt column. An unknown meetingUid changes no row.
   */
  public fun setNonModifiableFields(
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    numInSeries: Long?,
    title: String,
    description: String?,
    summary: String?,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    archived: Boolean?,
    createAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    videoConferenceLink: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
    meetingUid: MeetingUid,
  ) {
    // 16 placeholders: the 15 SET values in column order, then the uid in the WHERE clause.
    driver.execute(1469092836, """
        |UPDATE Meeting
        |    SET projectId = ?,
        |        seriesId = ?,
        |        numInSeries = ?,
        |        title = ?,
        |        description = ?,
        |        summary = ?,
        |        startsAt = ?,
        |        duration = ?,
        |        archived = ?,
        |        createdAt = ?,
        |        createdBy = ?,
        |        updatedAt = ?,
        |        updatedBy = ?,
        |        videoConferenceLink = ?,
        |        permittedActions = ?
        |    WHERE uid = ?
        """.trimMargin(), 16) {
      bindString(0, MeetingAdapter.projectIdAdapter.encode(projectId))
      bindString(1, seriesId?.let { MeetingAdapter.seriesIdAdapter.encode(it) })
      bindLong(2, numInSeries)
      bindString(3, title)
      bindString(4, description)
      bindString(5, summary)
      bindString(6, startsAt?.let { MeetingAdapter.startsAtAdapter.encode(it) })
      bindLong(7, duration)
      bindBoolean(8, archived)
      // createAt is written into createdAt with the createdAt adapter.
      bindString(9, MeetingAdapter.createdAtAdapter.encode(createAt))
      bindString(10, createdBy)
      bindString(11, updatedAt?.let { MeetingAdapter.updatedAtAdapter.encode(it) })
      bindString(12, updatedBy)
      bindString(13, videoConferenceLink)
      bindString(14, MeetingAdapter.permittedActionsAdapter.encode(permittedActions))
      // meetingUid is bound last, at index 15, because the WHERE placeholder comes after all SET
      // placeholders.
      bindString(15, MeetingAdapter.uidAdapter.encode(meetingUid))
    }
    notifyQueries(1469092836, { emit ->
      emit("Meeting")
    })
  }

  /**
   * Writes a complete participant row with INSERT OR REPLACE, so a conflicting row is replaced as
   * a whole, as in upsert. Only uid, meetingUid, createdAt and updatedAt pass through
   * MeetingParticipantAdapter. The other fields are stored as plain strings or NULL.
   */
  public fun upsertParticipant(participant: MeetingParticipant) {
    driver.execute(-245399768, "INSERT OR REPLACE INTO MeetingParticipant (uid, meetingUid, status, firstName, lastName, company, email, autodeskId, type, createdAt, createdBy, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 13) {
      bindString(0, MeetingParticipantAdapter.uidAdapter.encode(participant.uid))
      bindString(1, MeetingParticipantAdapter.meetingUidAdapter.encode(participant.meetingUid))
      bindString(2, participant.status)
      bindString(3, participant.firstName)
      bindString(4, participant.lastName)
      bindString(5, participant.company)
      bindString(6, participant.email)
      bindString(7, participant.autodeskId)
      bindString(8, participant.type)
      bindString(9,
          MeetingParticipantAdapter.createdAtAdapter.encode(participant.createdAt))
      bindString(10, participant.createdBy)
      // updatedAt is encoded only when present. Otherwise NULL is bound.
      bindString(11,
          participant.updatedAt?.let { MeetingParticipantAdapter.updatedAtAdapter.encode(it) })
      bindString(12, participant.updatedBy)
    }
    // Emits MeetingParticipant, not Meeting. None of the queries in this class listen to that
    // table, so none of them runs again on a participant change.
    notifyQueries(-245399768, { emit ->
      emit("MeetingParticipant")
    })
  }

  /**
   * Deletes participants by uid with the same variable IN list as delete.
   */
  public fun deleteParticipant(uid: Collection<MeetingParticipantUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the placeholder list grows with the collection, so the SQL
    // text is not fixed.
    driver.execute(null, """DELETE FROM MeetingParticipant WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uidItem ->
        bindString(index, MeetingParticipantAdapter.uidAdapter.encode(uidItem)
            )
      }
    }
    notifyQueries(-646927060, { emit ->
      emit("MeetingParticipant")
    })
  }

  /**
   * Keeps the possibly null series id for countSeriesId and produces its SQL at execute time. It
   * listens on Meeting only, the one table it reads.
   */
  private inner class CountSeriesIdQuery<out T : Any>(
    public val seriesId: MeetingSeriesUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Meeting", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Meeting", listener = listener)
    }

    /**
     * The operator is chosen on every execution: IS for null and = otherwise, since seriesId =
     * NULL is never true in SQL. Because the text varies, the identifier is null.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT COUNT(*) FROM Meeting WHERE seriesId ${ if (seriesId ==
        null) "IS" else "=" } ?""", mapper, 1) {
      bindString(0, seriesId?.let { MeetingAdapter.seriesIdAdapter.encode(it) }
            )
    }

    public override fun toString(): String = "Meeting.sq:countSeriesId"
  }

  /**
   * Listens on Meeting, MeetingItem and MeetingTopic because the join reads all three. A change to
   * an item's topic, or to a topic's meeting, can change which meeting this returns.
   */
  private inner class WithItemUidQuery<out T : Any>(
    public val itemUid: MeetingItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Meeting", "MeetingItem", "MeetingTopic", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Meeting", "MeetingItem", "MeetingTopic", listener = listener)
    }

    /**
     * The join runs in steps. The item row supplies topicId, that topic row supplies meetingId,
     * and the meeting with that uid is returned. m.* keeps Meeting's column order, which the
     * 18-column mapper relies on.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1769291717, """
    |SELECT m.* FROM Meeting m, MeetingItem i, MeetingTopic t
    |    WHERE i.uid = ? AND i.topicId = t.uid AND t.meetingId = m.uid
    """.trimMargin(), mapper, 1) {
      bindString(0, MeetingItemAdapter.uidAdapter.encode(itemUid)
            )
    }

    public override fun toString(): String = "Meeting.sq:withItemUid"
  }

  /**
   * Each filter is a pair: a Long switch and its value. A clause applies only when its switch is
   * exactly 1. Any other value, 0 included, makes 1 != ? true and lets every row through. If a
   * switch is 1 but its value is null, the (? IS NOT NULL) guard makes that clause false, so no
   * row matches. The search value is matched as a substring of title, with backslash as the LIKE
   * escape character. A literal % or _ must be preceded by a backslash.
   */
  private inner class WithSearchAndFiltersThinModelQuery<out T : Any>(
    public val statusFilterEnabled: Long,
    public val statusIds: Collection<String>,
    public val startTimeFromFilterEnabled: Long,
    public val startTimeFrom: AbsoluteDateTime?,
    public val startTimeToFilterEnabled: Long,
    public val startTimeTo: AbsoluteDateTime?,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val lastInSeriesEnabled: Long,
    public val sortOrder: String,
    public val sortType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only Meeting is listened to. The last-in-series subquery also reads only Meeting.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Meeting", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Meeting", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder list is rebuilt on every execute because its length follows
      // statusIds.size. For the same reason, executeQuery gets a null identifier.
      val statusIdsIndexes = createArguments(count = statusIds.size)
      // The argument count statusIds.size + 19 breaks down as follows. There is one status switch
      // and one placeholder per status. Then come 18 more: three for each time filter, three for
      // search, one last-in-series switch and eight in ORDER BY. The last-in-series subquery also
      // groups meetings whose seriesId is NULL. Those rows, however, are already admitted by
      // seriesId IS NULL.
      return driver.executeQuery(null, """
    |SELECT uid, title, status, seriesId, numInSeries, startsAt, createdAt, createdBy
    |FROM Meeting a
    |WHERE
    |    (1 != ? OR status IN $statusIdsIndexes)
    |    AND (1 != ? OR ((? IS NOT NULL) AND startsAt >= ?))
    |    AND (1 != ? OR ((? IS NOT NULL) AND startsAt <= ?))
    |    AND (1 != ? OR ((? IS NOT NULL) AND title LIKE ('%' || ? || '%') ESCAPE '\'))
    |--     For every series (or a single meeting without a series) query the last meeting of that series
    |    AND (1 != ?
    |--          Select meetings with null series ID, these are single meetings without a series, hence last in series
    |            OR seriesId IS NULL
    |            OR a.uid IN (
    |--              Get UID list of maximum `numbers in series` per series
    |                SELECT uid FROM Meeting GROUP BY seriesId HAVING (numInSeries = MAX(numInSeries))
    |            )
    |        )
    |ORDER BY
    |    CASE WHEN ? = 'DESC' THEN
    |        CASE
    |            WHEN ? = 'STARTING_TIME' THEN startsAt
    |            WHEN ? = 'TITLE' THEN title COLLATE NOCASE
    |            WHEN ? = 'STATUS' THEN status
    |        END
    |    END DESC,
    |    CASE WHEN ? = 'ASC' THEN
    |        CASE
    |            WHEN ? = 'STARTING_TIME' THEN startsAt
    |            WHEN ? = 'TITLE' THEN title COLLATE NOCASE
    |            WHEN ? = 'STATUS' THEN status
    |        END
    |    END ASC,
    |    startsAt DESC
    """.trimMargin(), mapper, statusIds.size + 19) {
            // Index 0 is the status switch. statusIds take indices 1 to statusIds.size, and every
            // later index is offset by statusIds.size. Example: two statuses sit at 1 and 2,
            // startTimeFromFilterEnabled at 3, and the last sortType at 20, giving 21 arguments.
            bindLong(0, statusFilterEnabled)
            statusIds.forEachIndexed { index, statusIdsItem ->
          bindString(index + 1, statusIdsItem
              )
        }
            bindLong(statusIds.size + 1, startTimeFromFilterEnabled)
            // Each time bound is bound twice: once for the IS NOT NULL guard and once for the
            // comparison. Times are compared as the strings startsAtAdapter.encode produces. The
            // range therefore holds only as far as that encoding sorts in time order.
            bindString(statusIds.size + 2,
            startTimeFrom?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindString(statusIds.size + 3,
            startTimeFrom?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindLong(statusIds.size + 4, startTimeToFilterEnabled)
            bindString(statusIds.size + 5,
            startTimeTo?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindString(statusIds.size + 6,
            startTimeTo?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindLong(statusIds.size + 7, searchQueryEnabled)
            // searchQuery is also bound twice, once for the null guard and once inside the
            // pattern. It goes in as given, with no escaping added here.
            bindString(statusIds.size + 8, searchQuery)
            bindString(statusIds.size + 9, searchQuery)
            // When this switch is 1, only meetings without a series or those picked by the
            // per-series subquery remain.
            bindLong(statusIds.size + 10, lastInSeriesEnabled)
            // sortOrder and sortType fill the ORDER BY placeholders in text order: sortOrder,
            // sortType three times, then sortOrder, sortType three times again. Only 'DESC' or
            // 'ASC' with 'STARTING_TIME', 'TITLE' or 'STATUS' selects a key. Any other value
            // leaves that CASE NULL for every row, so it does not reorder anything. Example: ASC
            // with TITLE gives a first key that is NULL for all rows. The second key is title
            // without case, and startsAt DESC breaks ties.
            bindString(statusIds.size + 11, sortOrder)
            bindString(statusIds.size + 12, sortType)
            bindString(statusIds.size + 13, sortType)
            bindString(statusIds.size + 14, sortType)
            bindString(statusIds.size + 15, sortOrder)
            bindString(statusIds.size + 16, sortType)
            bindString(statusIds.size + 17, sortType)
            bindString(statusIds.size + 18, sortType)
          }
    }

    public override fun toString(): String = "Meeting.sq:withSearchAndFiltersThinModel"
  }

  /**
   * Takes the same arguments and uses the same WHERE, ORDER BY and binding layout as
   * WithSearchAndFiltersThinModelQuery. Only SELECT * differs, so rows carry all 18 columns for
   * the full mapper.
   */
  private inner class WithSearchAndFiltersQuery<out T : Any>(
    public val statusFilterEnabled: Long,
    public val statusIds: Collection<String>,
    public val startTimeFromFilterEnabled: Long,
    public val startTimeFrom: AbsoluteDateTime?,
    public val startTimeToFilterEnabled: Long,
    public val startTimeTo: AbsoluteDateTime?,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val lastInSeriesEnabled: Long,
    public val sortOrder: String,
    public val sortType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Meeting", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Meeting", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusIdsIndexes = createArguments(count = statusIds.size)
      return driver.executeQuery(null, """
    |SELECT *
    |FROM Meeting a
    |WHERE
    |    (1 != ? OR status IN $statusIdsIndexes)
    |    AND (1 != ? OR ((? IS NOT NULL) AND startsAt >= ?))
    |    AND (1 != ? OR ((? IS NOT NULL) AND startsAt <= ?))
    |    AND (1 != ? OR ((? IS NOT NULL) AND title LIKE ('%' || ? || '%') ESCAPE '\'))
    |--     For every series (or a single meeting without a series) query the last meeting of that series
    |    AND (1 != ?
    |--          Select meetings with null series ID, these are single meetings without a series, hence last in series
    |            OR seriesId IS NULL
    |            OR a.uid IN (
    |--              Get UID list of maximum `numbers in series` per series
    |                SELECT uid FROM Meeting GROUP BY seriesId HAVING (numInSeries = MAX(numInSeries))
    |            )
    |        )
    |ORDER BY
    |    CASE WHEN ? = 'DESC' THEN
    |        CASE
    |            WHEN ? = 'STARTING_TIME' THEN startsAt
    |            WHEN ? = 'TITLE' THEN title COLLATE NOCASE
    |            WHEN ? = 'STATUS' THEN status
    |        END
    |    END DESC,
    |    CASE WHEN ? = 'ASC' THEN
    |        CASE
    |            WHEN ? = 'STARTING_TIME' THEN startsAt
    |            WHEN ? = 'TITLE' THEN title COLLATE NOCASE
    |            WHEN ? = 'STATUS' THEN status
    |        END
    |    END ASC,
    |    startsAt DESC
    """.trimMargin(), mapper, statusIds.size + 19) {
            // The bindings match the thin query index for index, because both SQL texts place
            // their placeholders in the same order.
            bindLong(0, statusFilterEnabled)
            statusIds.forEachIndexed { index, statusIdsItem ->
          bindString(index + 1, statusIdsItem
              )
        }
            bindLong(statusIds.size + 1, startTimeFromFilterEnabled)
            bindString(statusIds.size + 2,
            startTimeFrom?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindString(statusIds.size + 3,
            startTimeFrom?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindLong(statusIds.size + 4, startTimeToFilterEnabled)
            bindString(statusIds.size + 5,
            startTimeTo?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindString(statusIds.size + 6,
            startTimeTo?.let { MeetingAdapter.startsAtAdapter.encode(it) })
            bindLong(statusIds.size + 7, searchQueryEnabled)
            bindString(statusIds.size + 8, searchQuery)
            bindString(statusIds.size + 9, searchQuery)
            bindLong(statusIds.size + 10, lastInSeriesEnabled)
            bindString(statusIds.size + 11, sortOrder)
            bindString(statusIds.size + 12, sortType)
            bindString(statusIds.size + 13, sortType)
            bindString(statusIds.size + 14, sortType)
            bindString(statusIds.size + 15, sortOrder)
            bindString(statusIds.size + 16, sortType)
            bindString(statusIds.size + 17, sortType)
            bindString(statusIds.size + 18, sortType)
          }
    }

    public override fun toString(): String = "Meeting.sq:withSearchAndFilters"
  }

  /**
   * Keeps the possibly null series id for withSeriesId and rebuilds its SQL on each execute.
   */
  private inner class WithSeriesIdQuery<out T : Any>(
    public val seriesId: MeetingSeriesUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Meeting", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Meeting", listener = listener)
    }

    /**
     * Uses the same IS or = switch and null identifier as CountSeriesIdQuery. It returns every
     * column for the 18-column mapper.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT * FROM Meeting WHERE seriesId ${ if (seriesId == null) "IS"
        else "=" } ?""", mapper, 1) {
      bindString(0, seriesId?.let { MeetingAdapter.seriesIdAdapter.encode(it) }
            )
    }

    public override fun toString(): String = "Meeting.sq:withSeriesId"
  }

  /**
   * Its SQL text is fixed, unlike the series and search queries. It can therefore pass a statement
   * identifier, so the driver may reuse the prepared statement.
   */
  private inner class WithUidQuery<out T : Any>(
    public val meetingUid: MeetingUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Meeting", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Meeting", listener = listener)
    }

    /**
     * Binds the encoded uid into the single placeholder. No ORDER BY is given, since the match is
     * by uid.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1494507698, """SELECT * FROM Meeting WHERE uid = ?""", mapper, 1) {
      bindString(0, MeetingAdapter.uidAdapter.encode(meetingUid)
            )
    }

    public override fun toString(): String = "Meeting.sq:withUid"
  }
}
