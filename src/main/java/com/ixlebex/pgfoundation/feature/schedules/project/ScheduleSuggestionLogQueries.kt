/*
 * Reads and writes suggestion log rows through a SQLDelight SqlDriver, joining each log to its
 * ScheduleSuggestionLogStatus row on statusId. Each row query comes in two forms. The generic form
 * decodes the 39 joined cursor columns by position through the two adapters and passes them to a
 * caller's mapper. The shortcut form supplies a mapper that builds SelectAll, WithUid or
 * WithActivityUid. Read queries register listeners on the tables they read, and every write calls
 * notifyQueries for ScheduleSuggestionLog afterwards, so live queries over that table re-run. No
 * method here inserts or deletes status rows; writes touch ScheduleSuggestionLog alone.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.project.scheduleSuggestionLog.WithUid

/**
 * Gets its driver from TransacterImpl, which also supplies the notifyQueries and createArguments
 * used by the writes. The two adapters convert between stored strings or doubles and the domain
 * types: uids, AbsoluteDateTime, the WBS path list, Float values and the DbEnum status type. Reads
 * decode through them and writes encode through them, so a row round-trips only while each encode
 * and decode pair stay inverse.
 */
class ScheduleSuggestionLogQueries(
  driver: SqlDriver,
  internal val ScheduleSuggestionLogAdapter: ScheduleSuggestionLog.Adapter,
  internal val ScheduleSuggestionLogStatusAdapter: ScheduleSuggestionLogStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads cursor columns by position, so the order matters. SELECT * over the join puts the 32
   * ScheduleSuggestionLog columns at 0 to 31, in table order, and the status columns statusUid to
   * statusUpdatedBy at 32 to 38. Adding or reordering a column in either table shifts every index
   * after it. Because this is an INNER JOIN, a log whose statusId has no matching status row is
   * left out. A `!!` column holding NULL throws when the row is mapped.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleSuggestionLogUid,
    activityId: String,
    activityUniqueId: String,
    revisionId: String,
    statusId: String,
    notes: String,
    scheduleId: String,
    costImpact: Boolean,
    isDelay: Boolean,
    isActivityUpdated: Boolean,
    rootCauseId: String,
    scheduleDataDate: AbsoluteDateTime?,
    createdAt: AbsoluteDateTime?,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String,
    activityWbsPath: List<String>?,
    syncVersion: Long,
    startDateBefore: AbsoluteDateTime?,
    startDateAfter: AbsoluteDateTime?,
    endDateBefore: AbsoluteDateTime?,
    endDateAfter: AbsoluteDateTime?,
    actualStartDateBefore: AbsoluteDateTime?,
    actualStartDateAfter: AbsoluteDateTime?,
    actualEndDateBefore: AbsoluteDateTime?,
    actualEndDateAfter: AbsoluteDateTime?,
    completionPercentageBefore: Float?,
    completionPercentageAfter: Float?,
    durationBefore: Float?,
    durationAfter: Float?,
    remainingDurationBefore: Float?,
    remainingDurationAfter: Float?,
    statusUid: ScheduleSuggestionStatusUid,
    statusType: DbEnum<ScheduleSuggestionStatusType>,
    statusNotes: String?,
    statusCreatedAt: AbsoluteDateTime?,
    statusCreatedBy: String?,
    statusUpdatedAt: AbsoluteDateTime?,
    statusUpdatedBy: String?,
  ) -> T): Query<T> = Query(-1768921141, arrayOf("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus"), driver, "ScheduleSuggestionLog.sq", "selectAll", """
  |SELECT * FROM ScheduleSuggestionLog
  |INNER JOIN ScheduleSuggestionLogStatus AS status ON statusId = status.statusUid
  """.trimMargin()) { cursor ->
    mapper(
      ScheduleSuggestionLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)?.let { ScheduleSuggestionLogAdapter.scheduleDataDateAdapter.decode(it) },
      cursor.getString(12)?.let { ScheduleSuggestionLogAdapter.createdAtAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getString(14)?.let { ScheduleSuggestionLogAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { ScheduleSuggestionLogAdapter.activityWbsPathAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)?.let { ScheduleSuggestionLogAdapter.startDateBeforeAdapter.decode(it) },
      cursor.getString(19)?.let { ScheduleSuggestionLogAdapter.startDateAfterAdapter.decode(it) },
      cursor.getString(20)?.let { ScheduleSuggestionLogAdapter.endDateBeforeAdapter.decode(it) },
      cursor.getString(21)?.let { ScheduleSuggestionLogAdapter.endDateAfterAdapter.decode(it) },
      cursor.getString(22)?.let { ScheduleSuggestionLogAdapter.actualStartDateBeforeAdapter.decode(it) },
      cursor.getString(23)?.let { ScheduleSuggestionLogAdapter.actualStartDateAfterAdapter.decode(it) },
      cursor.getString(24)?.let { ScheduleSuggestionLogAdapter.actualEndDateBeforeAdapter.decode(it) },
      cursor.getString(25)?.let { ScheduleSuggestionLogAdapter.actualEndDateAfterAdapter.decode(it) },
      cursor.getDouble(26)?.let { ScheduleSuggestionLogAdapter.completionPercentageBeforeAdapter.decode(it) },
      cursor.getDouble(27)?.let { ScheduleSuggestionLogAdapter.completionPercentageAfterAdapter.decode(it) },
      cursor.getDouble(28)?.let { ScheduleSuggestionLogAdapter.durationBeforeAdapter.decode(it) },
      cursor.getDouble(29)?.let { ScheduleSuggestionLogAdapter.durationAfterAdapter.decode(it) },
      cursor.getDouble(30)?.let { ScheduleSuggestionLogAdapter.remainingDurationBeforeAdapter.decode(it) },
      cursor.getDouble(31)?.let { ScheduleSuggestionLogAdapter.remainingDurationAfterAdapter.decode(it) },
      ScheduleSuggestionLogStatusAdapter.statusUidAdapter.decode(cursor.getString(32)!!),
      ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.decode(cursor.getString(33)!!),
      cursor.getString(34),
      cursor.getString(35)?.let { ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37)?.let { ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.decode(it) },
      cursor.getString(38)
    )
  }

  /**
   * Builds each SelectAll from the generic selectAll by passing the 39 lambda arguments straight
   * through in the same order. The lambda binds values by position, not by name. If a column is
   * added, the mapper signature, this parameter list and the constructor call must change
   * together. Adjacent String parameters such as activityId and activityUniqueId would swap
   * silently, since the compiler checks only types.
   */
  public fun selectAll(): Query<SelectAll> = selectAll { uid, activityId, activityUniqueId,
      revisionId, statusId, notes, scheduleId, costImpact, isDelay, isActivityUpdated,
      rootCauseId, scheduleDataDate, createdAt, createdBy, updatedAt, updatedBy, activityWbsPath,
      syncVersion, startDateBefore, startDateAfter, endDateBefore, endDateAfter,
      actualStartDateBefore, actualStartDateAfter, actualEndDateBefore, actualEndDateAfter,
      completionPercentageBefore, completionPercentageAfter, durationBefore, durationAfter,
      remainingDurationBefore, remainingDurationAfter, statusUid, statusType, statusNotes, statusCreatedAt, statusCreatedBy,
      statusUpdatedAt, statusUpdatedBy ->
    SelectAll(
      uid,
      activityId,
      activityUniqueId,
      revisionId,
      statusId,
      notes,
      scheduleId,
      costImpact,
      isDelay,
      isActivityUpdated,
      rootCauseId,
      scheduleDataDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      activityWbsPath,
      syncVersion,
      startDateBefore,
      startDateAfter,
      endDateBefore,
      endDateAfter,
      actualStartDateBefore,
      actualStartDateAfter,
      actualEndDateBefore,
      actualEndDateAfter,
      completionPercentageBefore,
      completionPercentageAfter,
      durationBefore,
      durationAfter,
      remainingDurationBefore,
      remainingDurationAfter,
      statusUid,
      statusType,
      statusNotes,
      statusCreatedAt,
      statusCreatedBy,
      statusUpdatedAt,
      statusUpdatedBy
    )
  }

  /**
   * Maps the same 39 positional columns as selectAll, restricted to rows whose uid equals
   * scheduleSuggestionUid. The result is empty when the uid is absent or its status row is
   * missing.
   */
  public fun <T : Any> withUid(scheduleSuggestionUid: ScheduleSuggestionLogUid, mapper: (
    uid: ScheduleSuggestionLogUid,
    activityId: String,
    activityUniqueId: String,
    revisionId: String,
    statusId: String,
    notes: String,
    scheduleId: String,
    costImpact: Boolean,
    isDelay: Boolean,
    isActivityUpdated: Boolean,
    rootCauseId: String,
    scheduleDataDate: AbsoluteDateTime?,
    createdAt: AbsoluteDateTime?,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String,
    activityWbsPath: List<String>?,
    syncVersion: Long,
    startDateBefore: AbsoluteDateTime?,
    startDateAfter: AbsoluteDateTime?,
    endDateBefore: AbsoluteDateTime?,
    endDateAfter: AbsoluteDateTime?,
    actualStartDateBefore: AbsoluteDateTime?,
    actualStartDateAfter: AbsoluteDateTime?,
    actualEndDateBefore: AbsoluteDateTime?,
    actualEndDateAfter: AbsoluteDateTime?,
    completionPercentageBefore: Float?,
    completionPercentageAfter: Float?,
    durationBefore: Float?,
    durationAfter: Float?,
    remainingDurationBefore: Float?,
    remainingDurationAfter: Float?,
    statusUid: ScheduleSuggestionStatusUid,
    statusType: DbEnum<ScheduleSuggestionStatusType>,
    statusNotes: String?,
    statusCreatedAt: AbsoluteDateTime?,
    statusCreatedBy: String?,
    statusUpdatedAt: AbsoluteDateTime?,
    statusUpdatedBy: String?,
  ) -> T): Query<T> = WithUidQuery(scheduleSuggestionUid) { cursor ->
    mapper(
      ScheduleSuggestionLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)?.let { ScheduleSuggestionLogAdapter.scheduleDataDateAdapter.decode(it) },
      cursor.getString(12)?.let { ScheduleSuggestionLogAdapter.createdAtAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getString(14)?.let { ScheduleSuggestionLogAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { ScheduleSuggestionLogAdapter.activityWbsPathAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)?.let { ScheduleSuggestionLogAdapter.startDateBeforeAdapter.decode(it) },
      cursor.getString(19)?.let { ScheduleSuggestionLogAdapter.startDateAfterAdapter.decode(it) },
      cursor.getString(20)?.let { ScheduleSuggestionLogAdapter.endDateBeforeAdapter.decode(it) },
      cursor.getString(21)?.let { ScheduleSuggestionLogAdapter.endDateAfterAdapter.decode(it) },
      cursor.getString(22)?.let { ScheduleSuggestionLogAdapter.actualStartDateBeforeAdapter.decode(it) },
      cursor.getString(23)?.let { ScheduleSuggestionLogAdapter.actualStartDateAfterAdapter.decode(it) },
      cursor.getString(24)?.let { ScheduleSuggestionLogAdapter.actualEndDateBeforeAdapter.decode(it) },
      cursor.getString(25)?.let { ScheduleSuggestionLogAdapter.actualEndDateAfterAdapter.decode(it) },
      cursor.getDouble(26)?.let { ScheduleSuggestionLogAdapter.completionPercentageBeforeAdapter.decode(it) },
      cursor.getDouble(27)?.let { ScheduleSuggestionLogAdapter.completionPercentageAfterAdapter.decode(it) },
      cursor.getDouble(28)?.let { ScheduleSuggestionLogAdapter.durationBeforeAdapter.decode(it) },
      cursor.getDouble(29)?.let { ScheduleSuggestionLogAdapter.durationAfterAdapter.decode(it) },
      cursor.getDouble(30)?.let { ScheduleSuggestionLogAdapter.remainingDurationBeforeAdapter.decode(it) },
      cursor.getDouble(31)?.let { ScheduleSuggestionLogAdapter.remainingDurationAfterAdapter.decode(it) },
      ScheduleSuggestionLogStatusAdapter.statusUidAdapter.decode(cursor.getString(32)!!),
      ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.decode(cursor.getString(33)!!),
      cursor.getString(34),
      cursor.getString(35)?.let { ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37)?.let { ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.decode(it) },
      cursor.getString(38)
    )
  }

  /**
   * Same position-for-position pass-through as the SelectAll shortcut, building WithUid instead.
   * The Query is only built here; the caller runs it, for example with executeAsList or
   * executeAsOneOrNull, and an unknown uid gives an empty result.
   */
  public fun withUid(scheduleSuggestionUid: ScheduleSuggestionLogUid): Query<WithUid> =
      withUid(scheduleSuggestionUid) { uid, activityId, activityUniqueId, revisionId, statusId,
      notes, scheduleId, costImpact, isDelay, isActivityUpdated, rootCauseId, scheduleDataDate,
      createdAt, createdBy, updatedAt, updatedBy, activityWbsPath, syncVersion, startDateBefore,
      startDateAfter, endDateBefore, endDateAfter, actualStartDateBefore, actualStartDateAfter,
      actualEndDateBefore, actualEndDateAfter, completionPercentageBefore,
      completionPercentageAfter, durationBefore, durationAfter, remainingDurationBefore,
      remainingDurationAfter, statusUid, statusType, statusNotes, statusCreatedAt, statusCreatedBy,
      statusUpdatedAt, statusUpdatedBy ->
    WithUid(
      uid,
      activityId,
      activityUniqueId,
      revisionId,
      statusId,
      notes,
      scheduleId,
      costImpact,
      isDelay,
      isActivityUpdated,
      rootCauseId,
      scheduleDataDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      activityWbsPath,
      syncVersion,
      startDateBefore,
      startDateAfter,
      endDateBefore,
      endDateAfter,
      actualStartDateBefore,
      actualStartDateAfter,
      actualEndDateBefore,
      actualEndDateAfter,
      completionPercentageBefore,
      completionPercentageAfter,
      durationBefore,
      durationAfter,
      remainingDurationBefore,
      remainingDurationAfter,
      statusUid,
      statusType,
      statusNotes,
      statusCreatedAt,
      statusCreatedBy,
      statusUpdatedAt,
      statusUpdatedBy
    )
  }

  /**
   * Maps the same 39 positional columns as selectAll for every log of one schedule and activity.
   * scheduleUid is matched against the scheduleId column and activityUniqueId against the column
   * of that name. The join leaves out logs lacking a status row, and a NULL in any `!!` column
   * throws while that row is mapped.
   */
  public fun <T : Any> withActivityUid(
    scheduleUid: String,
    activityUniqueId: String,
    mapper: (
      uid: ScheduleSuggestionLogUid,
      activityId: String,
      activityUniqueId: String,
      revisionId: String,
      statusId: String,
      notes: String,
      scheduleId: String,
      costImpact: Boolean,
      isDelay: Boolean,
      isActivityUpdated: Boolean,
      rootCauseId: String,
      scheduleDataDate: AbsoluteDateTime?,
      createdAt: AbsoluteDateTime?,
      createdBy: String,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String,
      activityWbsPath: List<String>?,
      syncVersion: Long,
      startDateBefore: AbsoluteDateTime?,
      startDateAfter: AbsoluteDateTime?,
      endDateBefore: AbsoluteDateTime?,
      endDateAfter: AbsoluteDateTime?,
      actualStartDateBefore: AbsoluteDateTime?,
      actualStartDateAfter: AbsoluteDateTime?,
      actualEndDateBefore: AbsoluteDateTime?,
      actualEndDateAfter: AbsoluteDateTime?,
      completionPercentageBefore: Float?,
      completionPercentageAfter: Float?,
      durationBefore: Float?,
      durationAfter: Float?,
      remainingDurationBefore: Float?,
      remainingDurationAfter: Float?,
      statusUid: ScheduleSuggestionStatusUid,
      statusType: DbEnum<ScheduleSuggestionStatusType>,
      statusNotes: String?,
      statusCreatedAt: AbsoluteDateTime?,
      statusCreatedBy: String?,
      statusUpdatedAt: AbsoluteDateTime?,
      statusUpdatedBy: String?,
    ) -> T
  ): Query<T> = WithActivityUidQuery(scheduleUid, activityUniqueId) { cursor ->
    mapper(
      ScheduleSuggestionLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)?.let { ScheduleSuggestionLogAdapter.scheduleDataDateAdapter.decode(it) },
      cursor.getString(12)?.let { ScheduleSuggestionLogAdapter.createdAtAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getString(14)?.let { ScheduleSuggestionLogAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { ScheduleSuggestionLogAdapter.activityWbsPathAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)?.let { ScheduleSuggestionLogAdapter.startDateBeforeAdapter.decode(it) },
      cursor.getString(19)?.let { ScheduleSuggestionLogAdapter.startDateAfterAdapter.decode(it) },
      cursor.getString(20)?.let { ScheduleSuggestionLogAdapter.endDateBeforeAdapter.decode(it) },
      cursor.getString(21)?.let { ScheduleSuggestionLogAdapter.endDateAfterAdapter.decode(it) },
      cursor.getString(22)?.let { ScheduleSuggestionLogAdapter.actualStartDateBeforeAdapter.decode(it) },
      cursor.getString(23)?.let { ScheduleSuggestionLogAdapter.actualStartDateAfterAdapter.decode(it) },
      cursor.getString(24)?.let { ScheduleSuggestionLogAdapter.actualEndDateBeforeAdapter.decode(it) },
      cursor.getString(25)?.let { ScheduleSuggestionLogAdapter.actualEndDateAfterAdapter.decode(it) },
      cursor.getDouble(26)?.let { ScheduleSuggestionLogAdapter.completionPercentageBeforeAdapter.decode(it) },
      cursor.getDouble(27)?.let { ScheduleSuggestionLogAdapter.completionPercentageAfterAdapter.decode(it) },
      cursor.getDouble(28)?.let { ScheduleSuggestionLogAdapter.durationBeforeAdapter.decode(it) },
      cursor.getDouble(29)?.let { ScheduleSuggestionLogAdapter.durationAfterAdapter.decode(it) },
      cursor.getDouble(30)?.let { ScheduleSuggestionLogAdapter.remainingDurationBeforeAdapter.decode(it) },
      cursor.getDouble(31)?.let { ScheduleSuggestionLogAdapter.remainingDurationAfterAdapter.decode(it) },
      ScheduleSuggestionLogStatusAdapter.statusUidAdapter.decode(cursor.getString(32)!!),
      ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.decode(cursor.getString(33)!!),
      cursor.getString(34),
      cursor.getString(35)?.let { ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37)?.let { ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.decode(it) },
      cursor.getString(38)
    )
  }

  /**
   * Builds WithActivityUid through the generic withActivityUid with the same pass-through. Inside
   * the lambda, the outer activityUniqueId parameter is shadowed by the mapped column value. The
   * two are equal for every returned row, because the WHERE clause filters on it.
   */
  public fun withActivityUid(scheduleUid: String, activityUniqueId: String): Query<WithActivityUid>
      = withActivityUid(scheduleUid, activityUniqueId) { uid, activityId, activityUniqueId,
      revisionId, statusId, notes, scheduleId, costImpact, isDelay, isActivityUpdated,
      rootCauseId, scheduleDataDate, createdAt, createdBy, updatedAt, updatedBy, activityWbsPath,
      syncVersion, startDateBefore, startDateAfter, endDateBefore, endDateAfter,
      actualStartDateBefore, actualStartDateAfter, actualEndDateBefore, actualEndDateAfter,
      completionPercentageBefore, completionPercentageAfter, durationBefore, durationAfter,
      remainingDurationBefore, remainingDurationAfter, statusUid, statusType, statusNotes, statusCreatedAt, statusCreatedBy,
      statusUpdatedAt, statusUpdatedBy ->
    WithActivityUid(
      uid,
      activityId,
      activityUniqueId,
      revisionId,
      statusId,
      notes,
      scheduleId,
      costImpact,
      isDelay,
      isActivityUpdated,
      rootCauseId,
      scheduleDataDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      activityWbsPath,
      syncVersion,
      startDateBefore,
      startDateAfter,
      endDateBefore,
      endDateAfter,
      actualStartDateBefore,
      actualStartDateAfter,
      actualEndDateBefore,
      actualEndDateAfter,
      completionPercentageBefore,
      completionPercentageAfter,
      durationBefore,
      durationAfter,
      remainingDurationBefore,
      remainingDurationAfter,
      statusUid,
      statusType,
      statusNotes,
      statusCreatedAt,
      statusCreatedBy,
      statusUpdatedAt,
      statusUpdatedBy
    )
  }

  /**
   * Counts every log for the schedule and activity whatever its status, reading
   * ScheduleSuggestionLog alone, so logs without a status row are counted here but not by
   * openSuggestionsCount. COUNT(*) always yields exactly one row, so getLong(0)!! sees zero, not
   * NULL, when nothing matches.
   */
  public fun suggestionsCount(scheduleUid: String, activityUniqueId: String): Query<Long> =
      SuggestionsCountQuery(scheduleUid, activityUniqueId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts only logs joined to a status whose type is neither APPROVED nor MITIGATED. For example,
   * five logs with statuses APPROVED, MITIGATED and three other types give suggestionsCount 5 and
   * openSuggestionsCount 3. A sixth log with no status row raises suggestionsCount to 6 and leaves
   * this at 3.
   */
  public fun openSuggestionsCount(scheduleUid: String, activityUniqueId: String): Query<Long> =
      OpenSuggestionsCountQuery(scheduleUid, activityUniqueId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Inserts the log. When it conflicts with an existing row on a unique or primary key, SQLite
   * deletes that row and inserts this one. Every column is overwritten, and null fields become
   * NULL rather than keeping old values.
   */
  public fun upsert(ScheduleSuggestionLog: ScheduleSuggestionLog) {
    // The integer is the statement identifier the driver may use to cache the prepared statement.
    // The final 32 is the parameter count and matches both the 32 listed columns and the 32
    // placeholders.
    driver.execute(2101948969, """
        |INSERT OR REPLACE INTO ScheduleSuggestionLog (uid, activityId, activityUniqueId, revisionId, statusId, notes, scheduleId, costImpact, isDelay, isActivityUpdated, rootCauseId, scheduleDataDate, createdAt, createdBy, updatedAt, updatedBy, activityWbsPath, syncVersion, startDateBefore, startDateAfter, endDateBefore, endDateAfter, actualStartDateBefore, actualStartDateAfter, actualEndDateBefore, actualEndDateAfter, completionPercentageBefore, completionPercentageAfter, durationBefore, durationAfter, remainingDurationBefore, remainingDurationAfter) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 32) {
      // Bind indexes are zero-based and follow the column list, from 0 for uid to 31 for
      // remainingDurationAfter. Reordering the column list without renumbering these calls stores
      // values in the wrong columns.
      bindString(0, ScheduleSuggestionLogAdapter.uidAdapter.encode(ScheduleSuggestionLog.uid))
      bindString(1, ScheduleSuggestionLog.activityId)
      bindString(2, ScheduleSuggestionLog.activityUniqueId)
      bindString(3, ScheduleSuggestionLog.revisionId)
      bindString(4, ScheduleSuggestionLog.statusId)
      bindString(5, ScheduleSuggestionLog.notes)
      bindString(6, ScheduleSuggestionLog.scheduleId)
      // bindBoolean stores these flags as integers 1 or 0. The reads take them with getBoolean and
      // `!!`, so these three columns must not hold NULL.
      bindBoolean(7, ScheduleSuggestionLog.costImpact)
      bindBoolean(8, ScheduleSuggestionLog.isDelay)
      bindBoolean(9, ScheduleSuggestionLog.isActivityUpdated)
      bindString(10, ScheduleSuggestionLog.rootCauseId)
      // A null date skips the adapter and binds SQL NULL. A present date is encoded to the string
      // that selectAll decodes at the same position 11.
      bindString(11, ScheduleSuggestionLog.scheduleDataDate?.let { ScheduleSuggestionLogAdapter.scheduleDataDateAdapter.encode(it) })
      bindString(12, ScheduleSuggestionLog.createdAt?.let { ScheduleSuggestionLogAdapter.createdAtAdapter.encode(it) })
      bindString(13, ScheduleSuggestionLog.createdBy)
      bindString(14, ScheduleSuggestionLog.updatedAt?.let { ScheduleSuggestionLogAdapter.updatedAtAdapter.encode(it) })
      bindString(15, ScheduleSuggestionLog.updatedBy)
      // A null path list binds NULL, while any list, empty ones included, goes through the adapter
      // and is stored as a single string column.
      bindString(16, ScheduleSuggestionLog.activityWbsPath?.let { ScheduleSuggestionLogAdapter.activityWbsPathAdapter.encode(it) })
      // syncVersion is bound unchanged; every read takes column 17 with `!!`, so it is always
      // expected to be present.
      bindLong(17, ScheduleSuggestionLog.syncVersion)
      bindString(18, ScheduleSuggestionLog.startDateBefore?.let { ScheduleSuggestionLogAdapter.startDateBeforeAdapter.encode(it) })
      bindString(19, ScheduleSuggestionLog.startDateAfter?.let { ScheduleSuggestionLogAdapter.startDateAfterAdapter.encode(it) })
      bindString(20, ScheduleSuggestionLog.endDateBefore?.let { ScheduleSuggestionLogAdapter.endDateBeforeAdapter.encode(it) })
      bindString(21, ScheduleSuggestionLog.endDateAfter?.let { ScheduleSuggestionLogAdapter.endDateAfterAdapter.encode(it) })
      bindString(22, ScheduleSuggestionLog.actualStartDateBefore?.let { ScheduleSuggestionLogAdapter.actualStartDateBeforeAdapter.encode(it) })
      bindString(23, ScheduleSuggestionLog.actualStartDateAfter?.let { ScheduleSuggestionLogAdapter.actualStartDateAfterAdapter.encode(it) })
      bindString(24, ScheduleSuggestionLog.actualEndDateBefore?.let { ScheduleSuggestionLogAdapter.actualEndDateBeforeAdapter.encode(it) })
      bindString(25, ScheduleSuggestionLog.actualEndDateAfter?.let { ScheduleSuggestionLogAdapter.actualEndDateAfterAdapter.encode(it) })
      // Each Float field passes through its adapter and is bound as a Double, because the
      // statement has no float binder. Reads take the value with getDouble and decode it back. If
      // the encoded value is a Float such as 0.1f, SQL sees 0.10000000149011612.
      bindDouble(26, ScheduleSuggestionLog.completionPercentageBefore?.let { ScheduleSuggestionLogAdapter.completionPercentageBeforeAdapter.encode(it).toDouble() })
      bindDouble(27, ScheduleSuggestionLog.completionPercentageAfter?.let { ScheduleSuggestionLogAdapter.completionPercentageAfterAdapter.encode(it).toDouble() })
      bindDouble(28, ScheduleSuggestionLog.durationBefore?.let { ScheduleSuggestionLogAdapter.durationBeforeAdapter.encode(it).toDouble() })
      bindDouble(29, ScheduleSuggestionLog.durationAfter?.let { ScheduleSuggestionLogAdapter.durationAfterAdapter.encode(it).toDouble() })
      bindDouble(30, ScheduleSuggestionLog.remainingDurationBefore?.let { ScheduleSuggestionLogAdapter.remainingDurationBeforeAdapter.encode(it).toDouble() })
      bindDouble(31, ScheduleSuggestionLog.remainingDurationAfter?.let { ScheduleSuggestionLogAdapter.remainingDurationAfterAdapter.encode(it).toDouble() })
    }
    // Only listeners on ScheduleSuggestionLog are told. Every read query here listens on that
    // table, joins included, so all of them refresh after an upsert.
    notifyQueries(2101948969, { emit ->
      emit("ScheduleSuggestionLog")
    })
  }

  /**
   * Deletes each log whose uid is in the collection. A uid listed twice does no harm with IN, and
   * status rows the deleted logs pointed to stay in place.
   */
  public fun delete(uid: Collection<ScheduleSuggestionLogUid>) {
    // createArguments builds a placeholder list sized to the collection; for three uids the text
    // is "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // A null identifier keeps the driver from caching this statement, since the SQL text changes
    // with each collection size.
    driver.execute(null, """DELETE FROM ScheduleSuggestionLog WHERE uid IN $uidIndexes""", uid.size) {
      // Walks the collection in iteration order and binds each encoded uid to placeholder 0, 1, 2
      // and so on, matching the parameter count given as uid.size.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, ScheduleSuggestionLogAdapter.uidAdapter.encode(uid_))
      }
    }
    // ScheduleSuggestionLog listeners re-run after the delete, even when no row matched.
    notifyQueries(1604886181, { emit ->
      emit("ScheduleSuggestionLog")
    })
  }

  /**
   * Runs the same statement as delete, with the SQL split over lines. It differs only in the
   * identifier given to notifyQueries.
   */
  public fun deleteBySuggestionUids(uid: Collection<ScheduleSuggestionLogUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // As in delete, the identifier is null because the number of placeholders varies with the
    // collection.
    driver.execute(null, """
    |DELETE FROM ScheduleSuggestionLog
    |WHERE uid IN $uidIndexes
    """.trimMargin(), uid.size) {
      // Bind positions follow the collection's iteration order, from index 0 upward.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, ScheduleSuggestionLogAdapter.uidAdapter.encode(uid_))
      }
    }
    // Notifies ScheduleSuggestionLog listeners, as delete does.
    notifyQueries(1167019843, { emit ->
      emit("ScheduleSuggestionLog")
    })
  }

  /**
   * Removes every log row in one statement. ScheduleSuggestionLogStatus is left as is, so its rows
   * remain with no log pointing at them.
   */
  public fun deleteAll() {
    // The statement has no placeholders, so the parameter count is 0 and no binder is passed.
    driver.execute(-411654980, """DELETE FROM ScheduleSuggestionLog""", 0)
    // Afterwards the row queries return no rows and both counts return zero, since every read
    // depends on ScheduleSuggestionLog.
    notifyQueries(-411654980, { emit ->
      emit("ScheduleSuggestionLog")
    })
  }

  /**
   * Holds the uid for one withUid query. execute reads it on every run, so a re-run after a table
   * change uses the same uid.
   */
  private inner class WithUidQuery<out T : Any>(
    public val scheduleSuggestionUid: ScheduleSuggestionLogUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables because the join makes the result depend on status rows too; a
     * change reported for either table re-runs this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus", listener =
          listener)
    }

    /**
     * Names the same two tables as addListener, so the listener is detached from both.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus", listener =
          listener)
    }

    /**
     * Joins status the same way selectAll does, so the mapper's column positions 0 to 38 hold here
     * too. A log without a status row is not returned even when the uid matches.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1983470608, """
    |SELECT * FROM ScheduleSuggestionLog AS SGL
    |INNER JOIN ScheduleSuggestionLogStatus AS status ON statusId = status.statusUid
    |WHERE SGL.uid = ?
    """.trimMargin(), mapper, 1) {
      // The single placeholder takes the uid encoded by the same adapter that decodes column 0, so
      // a lookup matches only while that encoding stays consistent with stored rows.
      bindString(0, ScheduleSuggestionLogAdapter.uidAdapter.encode(scheduleSuggestionUid))
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "ScheduleSuggestionLog.sq:withUid"
  }

  /**
   * Keeps the schedule and activity values for one withActivityUid query, reused on every
   * execution.
   */
  private inner class WithActivityUidQuery<out T : Any>(
    public val scheduleUid: String,
    public val activityUniqueId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables for the same join reason as WithUidQuery.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus", listener =
          listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus", listener =
          listener)
    }

    /**
     * scheduleId and activityUniqueId have no table prefix. They resolve to ScheduleSuggestionLog
     * because every status column carries the status prefix. The count 2 matches the two
     * placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1769043359, """
    |SELECT * FROM ScheduleSuggestionLog
    |INNER JOIN ScheduleSuggestionLogStatus AS status ON statusId = status.statusUid
    |WHERE scheduleId = ? AND activityUniqueId = ?
    """.trimMargin(), mapper, 2) {
      // scheduleUid fills the scheduleId placeholder; the names differ, and only this bind order
      // ties each value to its condition.
      bindString(0, scheduleUid)
      bindString(1, activityUniqueId)
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "ScheduleSuggestionLog.sq:withActivityUid"
  }

  /**
   * Holds the arguments for one suggestionsCount query, reused on each execution as in the other
   * query classes.
   */
  private inner class SuggestionsCountQuery<out T : Any>(
    public val scheduleUid: String,
    public val activityUniqueId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on ScheduleSuggestionLog only, since this count never reads the status table; a
     * change reported only for the status table does not re-run it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleSuggestionLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleSuggestionLog", listener = listener)
    }

    /**
     * No join, so a log is counted whatever its statusId holds, even one with no matching status
     * row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(343511002,
        """
    |SELECT COUNT(*) FROM ScheduleSuggestionLog
    |WHERE scheduleId = ? AND activityUniqueId = ?
    """.trimMargin(), mapper, 2) {
      // Index 0 takes the schedule and index 1 the activity, in the order of the WHERE clause.
      bindString(0, scheduleUid)
      bindString(1, activityUniqueId)
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "ScheduleSuggestionLog.sq:suggestionsCount"
  }

  /**
   * Holds the arguments for one openSuggestionsCount query.
   */
  private inner class OpenSuggestionsCountQuery<out T : Any>(
    public val scheduleUid: String,
    public val activityUniqueId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Includes the status table because a change to a status type can move a log into or out of
     * the open count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus", listener =
          listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleSuggestionLog", "ScheduleSuggestionLogStatus", listener =
          listener)
    }

    /**
     * The status type is compared as stored text against APPROVED and MITIGATED. Any other stored
     * value counts as open, and the inner join drops logs with no status row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-878487228,
        """
    |SELECT COUNT(*) FROM ScheduleSuggestionLog
    |INNER JOIN ScheduleSuggestionLogStatus AS status ON statusId = status.statusUid
    |WHERE scheduleId = ? AND activityUniqueId = ? AND status.statusType != "APPROVED" AND status.statusType != "MITIGATED"
    """.trimMargin(), mapper, 2) {
      // Same bind order as suggestionsCount: schedule first, then activity.
      bindString(0, scheduleUid)
      bindString(1, activityUniqueId)
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "ScheduleSuggestionLog.sq:openSuggestionsCount"
  }
}
