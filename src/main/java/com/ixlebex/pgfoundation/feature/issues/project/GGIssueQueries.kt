/*
 * Reads and writes the GGIssue table through a SQLDelight driver. Count queries and a detail
 * lookup return observable Query objects, while upsert, delete and the update methods run
 * statements directly. Typed ids, dates and lists pass through the constructor's adapters: encode
 * on the way in and decode on the way out. Every write ends with notifyQueries for GGIssue, which
 * re-runs queries whose inner classes registered listeners on that table. Queries whose SQL text
 * changes with their arguments pass a null identifier, so the driver does not reuse one cached
 * prepared statement for differing SQL.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * The three adapters are shared by all methods. GGIssueAdapter converts the issue columns,
 * GGIssueAssigneeAdapter is used only to encode an assignee uid, and GGIssueTypeAdapter only to
 * decode a type's category uid. TransacterImpl supplies notifyQueries and createArguments.
 */
public class GGIssueQueries(
  driver: SqlDriver,
  internal val GGIssueAdapter: GGIssue.Adapter,
  internal val GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
  internal val GGIssueTypeAdapter: GGIssueType.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields exactly one row, 0 on an empty table, so the non-null assertion on
   * column 0 cannot fail; the same holds for the other count queries.
   */
  public fun paginationTotalCount(): Query<Long> = Query(1_210_018_209, arrayOf("GGIssue"), driver, "GGIssue.sq", "paginationTotalCount", "SELECT COUNT(*) FROM GGIssue") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts issues whose locationUid is one of the given ids. The SQL is built per execution with
   * one placeholder per id, so three ids give IN (?, ?, ?).
   */
  public fun countIssuesForLocationIds(locationIds: Collection<GGLocationUid>): Query<Long> = CountIssuesForLocationIdsQuery(locationIds) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Only issues with a location set are counted; COUNT(issue.uid) additionally skips any row whose
   * uid is NULL.
   */
  public fun countIssuesWithLocation(): Query<Long> = Query(-171_213_272, arrayOf("GGIssue"), driver, "GGIssue.sq", "countIssuesWithLocation", """
  |SELECT COUNT(issue.uid)
  |FROM GGIssue issue
  |WHERE (issue.locationUid IS NOT NULL)
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Columns are read by position, so indexes 0 to 9 must match the SELECT order in
   * GetIssueAnnotationTransformDetailsQuery; reordering that SQL means reordering these reads.
   * Nullable columns are decoded only when present. isPublished is compared with 1, so both a
   * stored 0 and a SQL NULL come out as false, never null. assignees is never NULL from this SQL
   * because IFNULL turns an issue without assignees into an empty string.
   */
  public fun <T : Any> getIssueAnnotationTransformDetails(uid: GGIssueUid, mapper: (
    uid: GGIssueUid,
    status: String,
    assignees: String?,
    createdBy: String?,
    dueDate: RelativeDate?,
    isPublished: Boolean?,
    watchers: List<OxygenUid>,
    typeUid: GGIssueTypeUid?,
    typeCode: String?,
    typeCategoryUid: GGIssueCategoryUid?,
  ) -> T): Query<T> = GetIssueAnnotationTransformDetailsQuery(uid) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5) == 1L,
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueTypeAdapter.categoryUidAdapter.decode(it) }
    )
  }

  /**
   * Passes the generic version a mapper that builds the GetIssueAnnotationTransformDetails row,
   * forwarding the ten values in the same order.
   */
  public fun getIssueAnnotationTransformDetails(uid: GGIssueUid): Query<GetIssueAnnotationTransformDetails> = getIssueAnnotationTransformDetails(uid) { uid_, status, assignees, createdBy, dueDate, isPublished, watchers, typeUid, typeCode, typeCategoryUid ->
    GetIssueAnnotationTransformDetails(
      uid_,
      status,
      assignees,
      createdBy,
      dueDate,
      isPublished,
      watchers,
      typeUid,
      typeCode,
      typeCategoryUid
    )
  }

  /**
   * An issue counts as unclosed when its status text differs from 'closed'.
   */
  public fun unclosedGGIssueCount(): Query<Long> = Query(194_075_831, arrayOf("GGIssue"), driver, "GGIssue.sq", "unclosedGGIssueCount", "SELECT COUNT(*) FROM GGIssue WHERE GGIssue.status != 'closed'") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * date('now') is SQLite's current UTC date as 'YYYY-MM-DD', and the stored dueDate text is
   * compared with it as a string. The test is strict, so a due date equal to today's text is not
   * overdue. Issues without a due date are excluded first.
   */
  public fun unclosedOverdueIssueCount(): Query<Long> = Query(1_012_495_605, arrayOf("GGIssue"), driver, "GGIssue.sq", "unclosedOverdueIssueCount", """
  |SELECT COUNT(*) FROM GGIssue WHERE GGIssue.status != 'closed' AND
  |    GGIssue.dueDate IS NOT NULL AND
  |    GGIssue.dueDate < date('now')
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A null uid is allowed and switches the SQL to an IS NULL test; see
   * UnclosedIssueCountForOxygenUidQuery for what that matches.
   */
  public fun unclosedIssueCountForOxygenUid(uid: OxygenUid?): Query<Long> = UnclosedIssueCountForOxygenUidQuery(uid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Same null handling as unclosedIssueCountForOxygenUid, with the overdue date condition added.
   */
  public fun unclosedOverdueIssueCountForOxygenUid(uid: OxygenUid?): Query<Long> = UnclosedOverdueIssueCountForOxygenUidQuery(uid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE makes SQLite delete a row that conflicts on a unique key and insert the new
   * one. Every one of the 27 columns is therefore taken from issue, and none keeps an older value.
   */
  public fun upsert(issue: GGIssue) {
    // Bind indexes 0 to 26 follow the column list order. Adding a column means extending the
    // column list, the placeholders and the parameter count together.
    driver.execute(1_776_816_235, """INSERT OR REPLACE INTO GGIssue (uid, title, displayId, rootCauseUid, description, status, dueDate, startDate, openedBy, openedAt, closedBy, closedAt, createdBy, createdAt, updatedBy, updatedAt, locationDetails, permittedAttributes, permittedActions, permittedStatuses, typeUid, isPublished, locationUid, watcherIds, markups, latitude, longitude) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 27) {
          bindString(0, GGIssueAdapter.uidAdapter.encode(issue.uid))
          bindString(1, issue.title)
          bindLong(2, issue.displayId)
          // Optional typed values are encoded only when present; a null is bound as SQL NULL
          // instead of being passed to the adapter.
          bindString(3, issue.rootCauseUid?.let { GGIssueAdapter.rootCauseUidAdapter.encode(it) })
          bindString(4, issue.description)
          bindString(5, issue.status)
          bindString(6, issue.dueDate?.let { GGIssueAdapter.dueDateAdapter.encode(it) })
          bindString(7, issue.startDate?.let { GGIssueAdapter.startDateAdapter.encode(it) })
          bindString(8, issue.openedBy)
          bindString(9, issue.openedAt?.let { GGIssueAdapter.openedAtAdapter.encode(it) })
          bindString(10, issue.closedBy)
          bindString(11, issue.closedAt?.let { GGIssueAdapter.closedAtAdapter.encode(it) })
          bindString(12, issue.createdBy)
          bindString(13, issue.createdAt?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
          bindString(14, issue.updatedBy)
          bindString(15, issue.updatedAt?.let { GGIssueAdapter.updatedAtAdapter.encode(it) })
          bindString(16, issue.locationDetails)
          // Unlike the optional fields above, the permission lists are handed to their adapters
          // directly, with no null branch.
          bindString(17, GGIssueAdapter.permittedAttributesAdapter.encode(issue.permittedAttributes))
          bindString(18, GGIssueAdapter.permittedActionsAdapter.encode(issue.permittedActions))
          bindString(19, GGIssueAdapter.permittedStatusesAdapter.encode(issue.permittedStatuses))
          bindString(20, issue.typeUid?.let { GGIssueAdapter.typeUidAdapter.encode(it) })
          // bindBoolean stores the flag as an integer, which getIssueAnnotationTransformDetails
          // reads back by comparing with 1.
          bindBoolean(21, issue.isPublished)
          bindString(22, issue.locationUid?.let { GGIssueAdapter.locationUidAdapter.encode(it) })
          bindString(23, GGIssueAdapter.watcherIdsAdapter.encode(issue.watcherIds))
          bindString(24, issue.markups)
          bindDouble(25, issue.latitude)
          bindDouble(26, issue.longitude)
        }
    // GGIssue listeners are told after the write, so observed count and detail queries re-execute.
    notifyQueries(1_776_816_235) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * Removes every issue whose uid is in the collection. A duplicate uid only repeats a placeholder
   * and removes nothing extra.
   */
  public fun delete(uid: Collection<GGIssueUid>) {
    // One placeholder per uid, so two uids give (?, ?). Because the SQL text depends on the count,
    // it runs with a null identifier rather than a cached statement.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, "DELETE FROM GGIssue WHERE uid IN $uidIndexes", uid.size) {
      // Placeholders are filled from index 0 in the collection's iteration order, matching the
      // order createArguments emitted them.
      var index = 0
      uid.forEach { uid_ ->
        bindString(index++, GGIssueAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(1_279_753_447) { emit ->
      emit("GGIssue")
    }
  }

  public fun deleteAll() {
    // Clears the table with no parameters, hence the count of 0 and no binder.
    driver.execute(-1_289_681_094, """
        |DELETE
        |    FROM GGIssue
        """.trimMargin(), 0)
    notifyQueries(-1_289_681_094) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * Each single-column update below follows one pattern: bind the new value at index 0 and the
   * encoded uid at index 1, then notify GGIssue listeners. A uid with no matching row changes
   * nothing, yet the notification is still sent.
   */
  public fun updateTitle(title: String, ggIssueUid: GGIssueUid) {
    driver.execute(-1_867_104_941, """UPDATE GGIssue SET title = ? WHERE uid = ?""", 2) {
      bindString(0, title)
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-1_867_104_941) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateStatus(status: String, ggIssueUid: GGIssueUid) {
    driver.execute(-2_064_706_473, """UPDATE GGIssue SET status = ? WHERE uid = ?""", 2) {
      bindString(0, status)
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-2_064_706_473) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * A null typeUid clears the issue's type; the LEFT JOIN in the detail query then yields a null
   * type code and category.
   */
  public fun updateType(typeUid: GGIssueTypeUid?, ggIssueUid: GGIssueUid) {
    driver.execute(909_617_375, """UPDATE GGIssue SET typeUid = ? WHERE uid = ?""", 2) {
      bindString(0, typeUid?.let { GGIssueAdapter.typeUidAdapter.encode(it) })
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(909_617_375) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateDescription(description: String?, ggIssueUid: GGIssueUid) {
    driver.execute(-1_046_989_129, """UPDATE GGIssue SET description = ? WHERE uid = ?""", 2) {
      bindString(0, description)
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-1_046_989_129) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * A null dueDate clears it, which also drops the issue from both overdue counts, since they
   * require dueDate IS NOT NULL.
   */
  public fun updateDueDate(dueDate: RelativeDate?, ggIssueUid: GGIssueUid) {
    driver.execute(21_829_629, """UPDATE GGIssue SET dueDate = ? WHERE uid = ?""", 2) {
      bindString(0, dueDate?.let { GGIssueAdapter.dueDateAdapter.encode(it) })
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(21_829_629) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateStartDate(startDate: RelativeDate?, ggIssueUid: GGIssueUid) {
    driver.execute(-1_503_376_213, """UPDATE GGIssue SET startDate = ? WHERE uid = ?""", 2) {
      bindString(0, startDate?.let { GGIssueAdapter.startDateAdapter.encode(it) })
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-1_503_376_213) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateRootCauseUid(rootCauseUid: GGRootCauseUid?, ggIssueUid: GGIssueUid) {
    driver.execute(73_997_006, """UPDATE GGIssue SET rootCauseUid = ? WHERE uid = ?""", 2) {
      bindString(0, rootCauseUid?.let { GGIssueAdapter.rootCauseUidAdapter.encode(it) })
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(73_997_006) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateLocationUid(locationUid: GGLocationUid?, ggIssueUid: GGIssueUid) {
    driver.execute(1_229_866_774, """UPDATE GGIssue SET locationUid = ? WHERE uid = ?""", 2) {
      bindString(0, locationUid?.let { GGIssueAdapter.locationUidAdapter.encode(it) })
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(1_229_866_774) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateLocationDetails(locationDetails: String?, ggIssueUid: GGIssueUid) {
    driver.execute(1_392_157_192, """UPDATE GGIssue SET locationDetails = ? WHERE uid = ?""", 2) {
      bindString(0, locationDetails)
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(1_392_157_192) { emit ->
      emit("GGIssue")
    }
  }

  public fun updatePermittedStatuses(permittedStatuses: List<String>, ggIssueUid: GGIssueUid) {
    driver.execute(1_850_405_075, """UPDATE GGIssue SET permittedStatuses = ? WHERE uid = ?""", 2) {
      bindString(0, GGIssueAdapter.permittedStatusesAdapter.encode(permittedStatuses))
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(1_850_405_075) { emit ->
      emit("GGIssue")
    }
  }

  public fun updatePermittedAttributes(permittedAttributes: List<String>, ggIssueUid: GGIssueUid) {
    driver.execute(279_941_450, """UPDATE GGIssue SET permittedAttributes = ? WHERE uid = ?""", 2) {
      bindString(0, GGIssueAdapter.permittedAttributesAdapter.encode(permittedAttributes))
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(279_941_450) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * Only closedAt is written. Status is changed separately through updateStatus, and the unclosed
   * counts look at status, not closedAt.
   */
  public fun updateClosedAt(closedAt: AbsoluteDateTime?, ggIssueUid: GGIssueUid) {
    driver.execute(-133_890_588, """UPDATE GGIssue SET closedAt = ? WHERE uid = ?""", 2) {
      bindString(0, closedAt?.let { GGIssueAdapter.closedAtAdapter.encode(it) })
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-133_890_588) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * A null isPublished binds SQL NULL, which the detail query maps to false.
   */
  public fun updateIsPublished(isPublished: Boolean?, ggIssueUid: GGIssueUid) {
    driver.execute(-991_586_657, """UPDATE GGIssue SET isPublished = ? WHERE uid = ?""", 2) {
      bindBoolean(0, isPublished)
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-991_586_657) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * The whole watcher list is replaced with its encoded form, not merged with the stored one.
   */
  public fun updateWatchers(watcherIds: List<OxygenUid>, ggIssueUid: GGIssueUid) {
    driver.execute(-681_566_884, """UPDATE GGIssue SET watcherIds = ? WHERE uid = ?""", 2) {
      bindString(0, GGIssueAdapter.watcherIdsAdapter.encode(watcherIds))
      bindString(1, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
    }
    notifyQueries(-681_566_884) { emit ->
      emit("GGIssue")
    }
  }

  public fun updateGpsCoordinates(
    latitude: Double?,
    longitude: Double?,
    ggIssueUid: GGIssueUid,
  ) {
    // Latitude and longitude change together in one statement; passing nulls clears both.
    driver.execute(922_104_406, """UPDATE GGIssue SET latitude = ?, longitude = ? WHERE uid = ?""", 3) {
          bindDouble(0, latitude)
          bindDouble(1, longitude)
          bindString(2, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
        }
    notifyQueries(922_104_406) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * Overwrites only these eight columns of the matching row. Title, status, due date, location,
   * watchers and the rest keep their stored values, unlike upsert, which replaces the whole row.
   */
  public fun setNonModifiableFields(
    displayId: Long?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    ggIssueUid: GGIssueUid,
  ) {
    driver.execute(336_171_332, """
        |UPDATE GGIssue
        | SET displayId = ?,
        |  openedBy = ?,
        |  openedAt = ?,
        |  createdBy = ?,
        |  createdAt = ?,
        |  permittedAttributes = ?,
        |  permittedActions = ?,
        |  permittedStatuses = ?
        |   WHERE uid = ?
        """.trimMargin(), 9) {
          // displayId is nullable here, so a null stores NULL over an existing display id.
          bindLong(0, displayId)
          bindString(1, openedBy)
          bindString(2, openedAt?.let { GGIssueAdapter.openedAtAdapter.encode(it) })
          bindString(3, createdBy)
          bindString(4, createdAt?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
          bindString(5, GGIssueAdapter.permittedAttributesAdapter.encode(permittedAttributes))
          bindString(6, GGIssueAdapter.permittedActionsAdapter.encode(permittedActions))
          bindString(7, GGIssueAdapter.permittedStatusesAdapter.encode(permittedStatuses))
          bindString(8, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
        }
    notifyQueries(336_171_332) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * Same as setNonModifiableFields, but it also replaces watcherIds in the same statement: ten
   * parameters, with the uid last.
   */
  public fun setNonModifiableFieldsAndWatchers(
    displayId: Long?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    watcherIds: List<OxygenUid>,
    ggIssueUid: GGIssueUid,
  ) {
    driver.execute(-1_159_341_750, """
        |UPDATE GGIssue
        |    SET displayId = ?,
        |     openedBy = ?,
        |     openedAt = ?,
        |     createdBy = ?,
        |     createdAt = ?,
        |     permittedAttributes = ?,
        |     permittedActions = ?,
        |     permittedStatuses = ?,
        |     watcherIds = ?
        |      WHERE uid = ?
        """.trimMargin(), 10) {
          bindLong(0, displayId)
          bindString(1, openedBy)
          bindString(2, openedAt?.let { GGIssueAdapter.openedAtAdapter.encode(it) })
          bindString(3, createdBy)
          bindString(4, createdAt?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
          bindString(5, GGIssueAdapter.permittedAttributesAdapter.encode(permittedAttributes))
          bindString(6, GGIssueAdapter.permittedActionsAdapter.encode(permittedActions))
          bindString(7, GGIssueAdapter.permittedStatusesAdapter.encode(permittedStatuses))
          bindString(8, GGIssueAdapter.watcherIdsAdapter.encode(watcherIds))
          bindString(9, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
        }
    notifyQueries(-1_159_341_750) { emit ->
      emit("GGIssue")
    }
  }

  /**
   * Rebuilds its SQL on each execute because the IN list length follows locationIds.size; it
   * observes only GGIssue.
   */
  private inner class CountIssuesForLocationIdsQuery<out T : Any>(
    public val locationIds: Collection<GGLocationUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so a notifyQueries that emits GGIssue reaches this query
     * and makes it re-run.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val locationIdsIndexes = createArguments(count = locationIds.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(issue.uid)
          |FROM GGIssue issue
          |WHERE (issue.locationUid IN $locationIdsIndexes)
          """.trimMargin(), mapper, locationIds.size) {
            var index = 0
            locationIds.forEach { locationIds_ ->
              bindString(index++, GGIssueAdapter.locationUidAdapter.encode(locationIds_))
            }
          }
    }

    override fun toString(): String = "GGIssue.sq:countIssuesForLocationIds"
  }

  /**
   * Listens on all three tables it reads. A change notified for assignees or types would also
   * refresh it, although the writes in this class notify only GGIssue.
   */
  private inner class GetIssueAnnotationTransformDetailsQuery<out T : Any>(
    public val uid: GGIssueUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueType", listener = listener)
    }

    /**
     * The subquery collapses each issue's assignee rows into one string. Each entry is uid,
     * '<ISSUES_PARAMS_SEPARATOR>', type, and entries are joined by '<ISSUES_SEPARATOR>'. For
     * example, u1/user and g2/group give
     * 'u1<ISSUES_PARAMS_SEPARATOR>user<ISSUES_SEPARATOR>g2<ISSUES_PARAMS_SEPARATOR>group', though
     * SQLite does not guarantee GROUP_CONCAT order. The LEFT JOINs keep the issue when it has no
     * assignees or no matching type. The uid filter with LIMIT 1 yields at most one row, and none
     * for an unknown uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1_184_556_732, """
    |SELECT
    |    GGIssue.uid,
    |    GGIssue.status,
    |    IFNULL(a.assignees, '') AS assignees,
    |    GGIssue.createdBy,
    |    GGIssue.dueDate,
    |    GGIssue.isPublished,
    |    GGIssue.watcherIds,
    |    GGIssue.typeUid,
    |    GGIssueType.code,
    |    GGIssueType.categoryUid
    |FROM GGIssue
    |LEFT JOIN (
    |    SELECT
    |        issueUid,
    |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
    |    FROM GGIssueAssignee
    |    GROUP BY issueUid
    |) AS a ON a.issueUid = GGIssue.uid
    |LEFT JOIN GGIssueType ON GGIssue.typeUid = GGIssueType.uid
    |WHERE GGIssue.uid = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // The single placeholder is the encoded issue uid; the statement has a fixed identifier
      // because its text never varies.
      bindString(0, GGIssueAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "GGIssue.sq:getIssueAnnotationTransformDetails"
  }

  /**
   * COUNT(*) here counts rows of the issue-to-assignee join, not distinct issues, keeping only
   * unclosed issues whose joined assignedToUid matches uid.
   */
  private inner class UnclosedIssueCountForOxygenUidQuery<out T : Any>(
    public val uid: OxygenUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", listener = listener)
    }

    // A null uid has to be compared with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM GGIssue
    |LEFT JOIN GGIssueAssignee ON GGIssueAssignee.issueUid = GGIssue.uid
    |WHERE GGIssueAssignee.assignedToUid ${ if (uid == null) "IS" else "=" } ? AND GGIssue.status != 'closed'
    """.trimMargin(), mapper, 1) {
      // With uid null the test becomes assignedToUid IS NULL. That matches issues with no assignee
      // row at all, because the LEFT JOIN fills those columns with NULL, as well as assignee rows
      // whose assignedToUid is NULL.
      bindString(0, uid?.let { GGIssueAssigneeAdapter.assignedToUidAdapter.encode(it) })
    }

    override fun toString(): String = "GGIssue.sq:unclosedIssueCountForOxygenUid"
  }

  /**
   * Same join and uid handling as UnclosedIssueCountForOxygenUidQuery, plus the overdue test:
   * dueDate must be set and textually earlier than date('now').
   */
  private inner class UnclosedOverdueIssueCountForOxygenUidQuery<out T : Any>(
    public val uid: OxygenUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", listener = listener)
    }

    // A null uid has to be compared with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM GGIssue
    |LEFT JOIN GGIssueAssignee ON GGIssueAssignee.issueUid = GGIssue.uid
    |WHERE GGIssueAssignee.assignedToUid ${ if (uid == null) "IS" else "=" } ? AND
    |    GGIssue.status != 'closed' AND
    |    GGIssue.dueDate IS NOT NULL AND
    |    GGIssue.dueDate < date('now')
    """.trimMargin(), mapper, 1) {
      // The value is encoded with the assignee adapter because it is compared with
      // GGIssueAssignee.assignedToUid; a null binds SQL NULL for the IS NULL form.
      bindString(0, uid?.let { GGIssueAssigneeAdapter.assignedToUidAdapter.encode(it) })
    }

    /**
     * The label names the .sq file and the query.
     */
    override fun toString(): String = "GGIssue.sq:unclosedOverdueIssueCountForOxygenUid"
  }
}
