/*
 * Reads and writes rows of the PTActivity table through a SqlDriver, turning each cursor row into
 * typed values with the supplied column adapters. Each read comes in two forms: a generic one that
 * passes the decoded columns to a caller's mapper, and an overload that builds a row class from
 * them. Reads that take a collection are private inner Query subclasses that build one placeholder
 * per element when they execute and bind the encoded values in order. The progress reads join each
 * activity with its type and its latest progress log entry. Each write notifies listeners on
 * PTActivity, so live queries registered on that table re-run.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The three adapters convert between the Kotlin value types and the stored column values;
 * PTActivityTypeAdapter and PTProgressLogAdapter only decode columns that the progress queries
 * read from the joined tables. TransacterImpl supplies the driver, notifyQueries and
 * createArguments used throughout.
 */
class PTActivityQueries(
  driver: SqlDriver,
  private val PTActivityAdapter: PTActivity.Adapter,
  private val PTActivityTypeAdapter: PTActivityType.Adapter,
  private val PTProgressLogAdapter: PTProgressLog.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 3, so the mapper's argument order relies on the table's
   * column order under SELECT *. Each column is asserted non-null, so a null stored value throws a
   * NullPointerException before the mapper runs. maxValue is read as a Double and its adapter
   * turns it into the Float the mapper receives. The query is registered on PTActivity only.
   */
  public fun <T : Any> fetchAll(mapper: (
    uid: PTActivityUid,
    activityTypeUid: PTActivityTypeUid,
    objectUid: PTObjectUid,
    maxValue: Float,
  ) -> T): Query<T> = Query(-1901883735, arrayOf("PTActivity"), driver, "PTActivity.sq", "fetchAll",
      "SELECT * FROM PTActivity") { cursor ->
    mapper(
      PTActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityAdapter.activityTypeUidAdapter.decode(cursor.getString(1)!!),
      PTActivityAdapter.objectUidAdapter.decode(cursor.getString(2)!!),
      PTActivityAdapter.maxValueAdapter.decode(cursor.getDouble(3)!!)
    )
  }

  /**
   * Keeps each decoded row as a PTActivity, with the arguments in column order.
   */
  public fun fetchAll(): Query<PTActivity> = fetchAll { uid, activityTypeUid, objectUid, maxValue ->
    PTActivity(
      uid, activityTypeUid, objectUid, maxValue
    )
  }

  /**
   * Decodes columns exactly as fetchAll does, but only for activities whose uid is in
   * activityUids; the collection is read again each time the query executes, not when it is
   * created.
   */
  public fun <T : Any> activitysByUid(activityUids: Collection<PTActivityUid>, mapper: (
    uid: PTActivityUid,
    activityTypeUid: PTActivityTypeUid,
    objectUid: PTObjectUid,
    maxValue: Float,
  ) -> T): Query<T> = ActivitysByUidQuery(activityUids) { cursor ->
    mapper(
      PTActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityAdapter.activityTypeUidAdapter.decode(cursor.getString(1)!!),
      PTActivityAdapter.objectUidAdapter.decode(cursor.getString(2)!!),
      PTActivityAdapter.maxValueAdapter.decode(cursor.getDouble(3)!!)
    )
  }

  /**
   * Uids with no matching row produce no result, and a uid listed twice still yields its row once,
   * because IN only tests membership.
   */
  public fun activitysByUid(activityUids: Collection<PTActivityUid>): Query<PTActivity> =
      activitysByUid(activityUids) { uid, activityTypeUid, objectUid, maxValue ->
    PTActivity(
      uid, activityTypeUid, objectUid, maxValue
    )
  }

  /**
   * Despite the singular name, the result may hold any number of rows for the object, including
   * none.
   */
  public fun <T : Any> activityByObjectUid(objectUid: PTObjectUid, mapper: (
    uid: PTActivityUid,
    activityTypeUid: PTActivityTypeUid,
    objectUid: PTObjectUid,
    maxValue: Float,
  ) -> T): Query<T> = ActivityByObjectUidQuery(objectUid) { cursor ->
    mapper(
      PTActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityAdapter.activityTypeUidAdapter.decode(cursor.getString(1)!!),
      PTActivityAdapter.objectUidAdapter.decode(cursor.getString(2)!!),
      PTActivityAdapter.maxValueAdapter.decode(cursor.getDouble(3)!!)
    )
  }

  /**
   * The third lambda parameter is named objectUid_ so it does not shadow the function argument;
   * the value passed on is the one read from the row.
   */
  public fun activityByObjectUid(objectUid: PTObjectUid): Query<PTActivity> =
      activityByObjectUid(objectUid) { uid, activityTypeUid, objectUid_, maxValue ->
    PTActivity(
      uid, activityTypeUid, objectUid_, maxValue
    )
  }

  /**
   * Columns 0 to 2 come from PTActivity, 3 to 5 from PTActivityType, 6 from PTActivity again and 7
   * to 11 from the latest progress log entry. Columns 8 to 11 are nullable because the log is
   * left-joined: an activity without any log entry yields nulls there, while column 7 is coalesced
   * to 0 in the SQL. sort is read as a Long and decoded to Int by the type adapter. The log
   * columns use the createdBy, userCreatedAt, userModifiedDate and createdByOxygenUid adapters,
   * matching the SQL aliases updatedBy, updatedAt, userModifiedDate and updatedByOxygenUid.
   */
  public fun <T : Any> activityProgressByObjectUids(objectUids: Collection<PTObjectUid>, mapper:
      (
    uid: PTActivityUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
    name: String,
    sort: Int,
    color: String,
    maxValue: Float,
    value: Double,
    updatedBy: UserUid?,
    updatedAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    updatedByOxygenUid: OxygenUid?,
  ) -> T): Query<T> = ActivityProgressByObjectUidsQuery(objectUids) { cursor ->
    mapper(
      PTActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityAdapter.objectUidAdapter.decode(cursor.getString(1)!!),
      PTActivityAdapter.activityTypeUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      PTActivityTypeAdapter.sortAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)!!,
      PTActivityAdapter.maxValueAdapter.decode(cursor.getDouble(6)!!),
      cursor.getDouble(7)!!,
      cursor.getString(8)?.let { PTProgressLogAdapter.createdByAdapter.decode(it) },
      cursor.getString(9)?.let { PTProgressLogAdapter.userCreatedAtAdapter.decode(it) },
      cursor.getString(10)?.let { PTProgressLogAdapter.userModifiedDateAdapter.decode(it) },
      cursor.getString(11)?.let { PTProgressLogAdapter.createdByOxygenUidAdapter.decode(it) }
    )
  }

  /**
   * Passes the twelve decoded columns to ActivityProgressByObjectUids in the order they were read.
   */
  public fun activityProgressByObjectUids(objectUids: Collection<PTObjectUid>):
      Query<ActivityProgressByObjectUids> = activityProgressByObjectUids(objectUids) { uid,
      objectUid, activityTypeUid, name, sort, color, maxValue, value, updatedBy, updatedAt,
      userModifiedDate, updatedByOxygenUid ->
    ActivityProgressByObjectUids(
      uid,
      objectUid,
      activityTypeUid,
      name,
      sort,
      color,
      maxValue,
      value,
      updatedBy,
      updatedAt,
      userModifiedDate,
      updatedByOxygenUid
    )
  }

  /**
   * Decodes the same twelve joined columns as activityProgressByObjectUids, with rows chosen by
   * activity uid instead of object uid.
   */
  public fun <T : Any> activityProgressByActivityUids(activityUids: Collection<PTActivityUid>,
      mapper: (
    uid: PTActivityUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
    name: String,
    sort: Int,
    color: String,
    maxValue: Float,
    value: Double,
    updatedBy: UserUid?,
    updatedAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    updatedByOxygenUid: OxygenUid?,
  ) -> T): Query<T> = ActivityProgressByActivityUidsQuery(activityUids) { cursor ->
    mapper(
      PTActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityAdapter.objectUidAdapter.decode(cursor.getString(1)!!),
      PTActivityAdapter.activityTypeUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      PTActivityTypeAdapter.sortAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)!!,
      PTActivityAdapter.maxValueAdapter.decode(cursor.getDouble(6)!!),
      cursor.getDouble(7)!!,
      cursor.getString(8)?.let { PTProgressLogAdapter.createdByAdapter.decode(it) },
      cursor.getString(9)?.let { PTProgressLogAdapter.userCreatedAtAdapter.decode(it) },
      cursor.getString(10)?.let { PTProgressLogAdapter.userModifiedDateAdapter.decode(it) },
      cursor.getString(11)?.let { PTProgressLogAdapter.createdByOxygenUidAdapter.decode(it) }
    )
  }

  /**
   * Passes the twelve decoded columns to ActivityProgressByActivityUids in the order they were
   * read.
   */
  public fun activityProgressByActivityUids(activityUids: Collection<PTActivityUid>):
      Query<ActivityProgressByActivityUids> = activityProgressByActivityUids(activityUids) { uid,
      objectUid, activityTypeUid, name, sort, color, maxValue, value, updatedBy, updatedAt,
      userModifiedDate, updatedByOxygenUid ->
    ActivityProgressByActivityUids(
      uid,
      objectUid,
      activityTypeUid,
      name,
      sort,
      color,
      maxValue,
      value,
      updatedBy,
      updatedAt,
      userModifiedDate,
      updatedByOxygenUid
    )
  }

  /**
   * activityTypeFilterCount and activityTypeFilters are separate arguments: the SQL only tests the
   * count against 0 and never compares it with the list size. A count of 0 returns every activity
   * type of the listed objects even when filters are given, and any other count restricts rows to
   * the listed types.
   */
  public fun <T : Any> activityProgressByObjectUidsWithFilter(objectUids:
      Collection<PTObjectUid>, activityTypeFilterCount: Long, activityTypeFilters:
      Collection<PTActivityTypeUid>, mapper: (
    uid: PTActivityUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
    name: String,
    sort: Int,
    color: String,
    maxValue: Float,
    value: Double,
    updatedBy: UserUid?,
    updatedAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    updatedByOxygenUid: OxygenUid?,
  ) -> T): Query<T> = ActivityProgressByObjectUidsWithFilterQuery(objectUids,
      activityTypeFilterCount, activityTypeFilters) { cursor ->
    mapper(
      PTActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTActivityAdapter.objectUidAdapter.decode(cursor.getString(1)!!),
      PTActivityAdapter.activityTypeUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      PTActivityTypeAdapter.sortAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5)!!,
      PTActivityAdapter.maxValueAdapter.decode(cursor.getDouble(6)!!),
      cursor.getDouble(7)!!,
      cursor.getString(8)?.let { PTProgressLogAdapter.createdByAdapter.decode(it) },
      cursor.getString(9)?.let { PTProgressLogAdapter.userCreatedAtAdapter.decode(it) },
      cursor.getString(10)?.let { PTProgressLogAdapter.userModifiedDateAdapter.decode(it) },
      cursor.getString(11)?.let { PTProgressLogAdapter.createdByOxygenUidAdapter.decode(it) }
    )
  }

  /**
   * Forwards all three arguments unchanged and builds ActivityProgressByObjectUidsWithFilter rows
   * from the twelve columns.
   */
  public fun activityProgressByObjectUidsWithFilter(objectUids: Collection<PTObjectUid>,
      activityTypeFilterCount: Long, activityTypeFilters: Collection<PTActivityTypeUid>):
      Query<ActivityProgressByObjectUidsWithFilter> =
      activityProgressByObjectUidsWithFilter(objectUids, activityTypeFilterCount,
      activityTypeFilters) { uid, objectUid, activityTypeUid, name, sort, color, maxValue, value,
      updatedBy, updatedAt, userModifiedDate, updatedByOxygenUid ->
    ActivityProgressByObjectUidsWithFilter(
      uid,
      objectUid,
      activityTypeUid,
      name,
      sort,
      color,
      maxValue,
      value,
      updatedBy,
      updatedAt,
      userModifiedDate,
      updatedByOxygenUid
    )
  }

  /**
   * Writes one activity; INSERT OR REPLACE deletes any existing row that conflicts with it on a
   * unique or primary key constraint before inserting.
   */
  public fun upsert(PTActivity: PTActivity): Unit {
    // The number is the statement identifier the driver may use to cache the prepared statement;
    // the trailing 4 is the count of placeholders bound in the block below.
    driver.execute(115802065,
        """INSERT OR REPLACE INTO PTActivity (uid, activityTypeUid, objectUid, maxValue) VALUES (?, ?, ?, ?)""",
        4) {
      // Bind indices start at 0 and follow the column list order uid, activityTypeUid, objectUid,
      // maxValue.
      bindString(0, PTActivityAdapter.uidAdapter.encode(PTActivity.uid))
      bindString(1, PTActivityAdapter.activityTypeUidAdapter.encode(PTActivity.activityTypeUid))
      bindString(2, PTActivityAdapter.objectUidAdapter.encode(PTActivity.objectUid))
      // The Float maxValue is encoded to the Double that is bound into the column.
      bindDouble(3, PTActivityAdapter.maxValueAdapter.encode(PTActivity.maxValue))
    }
    // Notifying after the statement runs makes queries registered on PTActivity re-run; the
    // progress queries also listen on PTActivity, so they refresh after an upsert as well.
    notifyQueries(115802065) { emit ->
      emit("PTActivity")
    }
  }

  /**
   * Removes every activity row, leaves PTActivityType and PTProgressLog as they are in this
   * statement, and notifies PTActivity listeners.
   */
  public fun deleteAll(): Unit {
    driver.execute(2050364948, """DELETE FROM PTActivity""", 0)
    notifyQueries(2050364948) { emit ->
      emit("PTActivity")
    }
  }

  /**
   * The parameter is a collection despite its singular name, and every element becomes one
   * placeholder in the IN list.
   */
  public fun delete(uid: Collection<PTActivityUid>): Unit {
    // createArguments builds a parenthesised list of uid.size placeholders that is spliced into
    // the SQL text; three uids give three placeholders, bound below at indices 0, 1 and 2.
    val args = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the number of uids, so a single
    // cached statement could not serve every call.
    driver.execute(null, """
    |DELETE FROM PTActivity
    |WHERE uid IN $args
    """.trimMargin(), uid.size) {
      uid.forEachIndexed { index, _uid ->
          bindString(index, PTActivityAdapter.uidAdapter.encode(_uid))
      }
    }
    notifyQueries(-381260723) { emit ->
      emit("PTActivity")
    }
  }

  /**
   * Deletes every activity of one object and notifies PTActivity listeners; an object with no
   * activities simply deletes nothing.
   */
  public fun deleteActivitiesWithObjectUid(objectUid: PTObjectUid): Unit {
    driver.execute(-2103919503, """
    |DELETE FROM PTActivity
    |WHERE objectUid = ?
    """.trimMargin(), 1) {
      bindString(0, PTActivityAdapter.objectUidAdapter.encode(objectUid))
    }
    notifyQueries(-2103919503) { emit ->
      emit("PTActivity")
    }
  }

  /**
   * Keeps the object uid and runs the single-object select on each execution; listeners go on
   * PTActivity only, the one table it reads.
   */
  private inner class ActivityByObjectUidQuery<out T : Any>(
    public val objectUid: PTObjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTActivity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTActivity", listener = listener)
    }

    /**
     * The SQL text never changes, so a fixed identifier is passed, and the object uid is encoded
     * and bound at index 0 on every run.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1552640009, """
    |SELECT * FROM PTActivity
    |WHERE objectUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, PTActivityAdapter.objectUidAdapter.encode(objectUid))
    }

    /**
     * The label pairs the source file with the query name, the same pair fetchAll passes to Query.
     */
    override fun toString(): String = "PTActivity.sq:activityByObjectUid"
  }

  /**
   * Listening on all three tables makes a change to activity types or progress logs, not only to
   * activities, re-run this query.
   */
  private inner class ActivityProgressByActivityUidsQuery<out T : Any>(
    public val activityUids: Collection<PTActivityUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTActivity", "PTActivityType", "PTProgressLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTActivity", "PTActivityType", "PTProgressLog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder list is rebuilt on every execution from the collection's current size,
      // which is why the statement identifier below is null.
      val activityUidsIndexes = createArguments(count = activityUids.size)
      // The inner JOIN drops any activity whose type row is missing. The subquery groups logs by
      // activity with MAX(userCreatedAt) as its only aggregate, so in SQLite the other selected
      // columns come from the log row holding the latest userCreatedAt; if two logs share that
      // time, which one supplies the values is not fixed. The LEFT JOIN keeps activities without
      // logs. Rows with equal sort values have no defined order among themselves.
      return driver.executeQuery(null, """
          |SELECT
          |    PTActivity.uid,
          |    PTActivity.objectUid,
          |    PTActivity.activityTypeUid,
          |    PTActivityType.name,
          |    PTActivityType.sort,
          |    PTActivityType.color,
          |    PTActivity.maxValue,
          |    COALESCE(LatestPTProgressLog.value, 0) AS value,
          |    LatestPTProgressLog.createdBy AS updatedBy,
          |    LatestPTProgressLog.userCreatedAt AS updatedAt,
          |    LatestPTProgressLog.userModifiedDate AS userModifiedDate,
          |    LatestPTProgressLog.createdByOxygenUid AS updatedByOxygenUid
          |FROM PTActivity
          |    JOIN PTActivityType
          |    ON PTActivityType.uid = PTActivity.activityTypeUid
          |    LEFT JOIN (
          |        SELECT activityUid, value, createdBy, userCreatedAt, userModifiedDate, createdByOxygenUid, MAX(userCreatedAt)
          |        FROM PTProgressLog
          |        GROUP BY activityUid
          |    ) AS LatestPTProgressLog
          |    ON LatestPTProgressLog.activityUid = PTActivity.uid
          |WHERE PTActivity.uid IN $activityUidsIndexes
          |ORDER BY PTActivityType.sort ASC
          """.trimMargin(), mapper, activityUids.size) {
        // The i-th uid in iteration order is bound at index i, matching the i-th placeholder of
        // the IN list.
        activityUids.forEachIndexed { index, _activityUids ->
            bindString(index, PTActivityAdapter.uidAdapter.encode(_activityUids))
        }
      }
    }

    override fun toString(): String = "PTActivity.sq:activityProgressByActivityUids"
  }

  /**
   * Runs the same joined select as ActivityProgressByActivityUidsQuery but filters on
   * PTActivity.objectUid, and listens on the same three tables.
   */
  private inner class ActivityProgressByObjectUidsQuery<out T : Any>(
    public val objectUids: Collection<PTObjectUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTActivity", "PTActivityType", "PTProgressLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTActivity", "PTActivityType", "PTProgressLog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val objectUidsIndexes = createArguments(count = objectUids.size)
      // Every activity of every listed object comes back in one list sorted by type sort, not
      // grouped by object.
      return driver.executeQuery(null, """
          |SELECT
          |    PTActivity.uid,
          |    PTActivity.objectUid,
          |    PTActivity.activityTypeUid,
          |    PTActivityType.name,
          |    PTActivityType.sort,
          |    PTActivityType.color,
          |    PTActivity.maxValue,
          |    COALESCE(LatestPTProgressLog.value, 0) AS value,
          |    LatestPTProgressLog.createdBy AS updatedBy,
          |    LatestPTProgressLog.userCreatedAt AS updatedAt,
          |    LatestPTProgressLog.userModifiedDate AS userModifiedDate,
          |    LatestPTProgressLog.createdByOxygenUid AS updatedByOxygenUid
          |FROM PTActivity
          |    JOIN PTActivityType
          |    ON PTActivityType.uid = PTActivity.activityTypeUid
          |    LEFT JOIN (
          |        SELECT activityUid, value, createdBy, userCreatedAt, userModifiedDate, createdByOxygenUid, MAX(userCreatedAt)
          |        FROM PTProgressLog
          |        GROUP BY activityUid
          |    ) AS LatestPTProgressLog
          |    ON LatestPTProgressLog.activityUid = PTActivity.uid
          |WHERE PTActivity.objectUid IN $objectUidsIndexes
          |ORDER BY PTActivityType.sort ASC
          """.trimMargin(), mapper, objectUids.size) {
        // The i-th object uid is bound at index i, in iteration order.
        objectUids.forEachIndexed { index, _objectUids ->
            bindString(index, PTActivityAdapter.objectUidAdapter.encode(_objectUids))
        }
      }
    }

    override fun toString(): String = "PTActivity.sq:activityProgressByObjectUids"
  }

  /**
   * Holds both lists and the count, and reads all three each time the query executes.
   */
  private inner class ActivityProgressByObjectUidsWithFilterQuery<out T : Any>(
    public val objectUids: Collection<PTObjectUid>,
    public val activityTypeFilterCount: Long,
    public val activityTypeFilters: Collection<PTActivityTypeUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTActivity", "PTActivityType", "PTProgressLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTActivity", "PTActivityType", "PTProgressLog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val objectUidsIndexes = createArguments(count = objectUids.size)
      // Two placeholder lists are built separately, one for the object uids and one for the type
      // filters, and are spliced into different places in the SQL.
      val activityTypeFiltersIndexes =
          createArguments(count = activityTypeFilters.size)
      // A row is kept when its object matches and either the bound count is 0 or its type is in
      // the filter list. The placeholder total is objectUids.size + 1 + activityTypeFilters.size,
      // so 2 objects and 3 filters give 6.
      return driver.executeQuery(null, """
          |SELECT
          |    PTActivity.uid,
          |    PTActivity.objectUid,
          |    PTActivity.activityTypeUid,
          |    PTActivityType.name,
          |    PTActivityType.sort,
          |    PTActivityType.color,
          |    PTActivity.maxValue,
          |    COALESCE(LatestPTProgressLog.value, 0) AS value,
          |    LatestPTProgressLog.createdBy AS updatedBy,
          |    LatestPTProgressLog.userCreatedAt AS updatedAt,
          |    LatestPTProgressLog.userModifiedDate AS userModifiedDate,
          |    LatestPTProgressLog.createdByOxygenUid AS updatedByOxygenUid
          |FROM PTActivity
          |    JOIN PTActivityType
          |    ON PTActivityType.uid = PTActivity.activityTypeUid
          |    LEFT JOIN (
          |        SELECT activityUid, value, createdBy, userCreatedAt, userModifiedDate, createdByOxygenUid, MAX(userCreatedAt)
          |        FROM PTProgressLog
          |        GROUP BY activityUid
          |    ) AS LatestPTProgressLog
          |    ON LatestPTProgressLog.activityUid = PTActivity.uid
          |WHERE PTActivity.objectUid IN $objectUidsIndexes
          |    AND (
          |      ? = 0
          |      OR PTActivityType.uid IN $activityTypeFiltersIndexes
          |    )
          |ORDER BY PTActivityType.sort ASC
          """.trimMargin(), mapper, objectUids.size + 1 + activityTypeFilters.size) {
        // Binding order must follow the placeholder order in the text: object uids first, then the
        // count, then the filters. With 2 objects and 3 filters the objects go to 0 and 1, the
        // count to 2, and the filters to 3, 4 and 5.
        objectUids.forEachIndexed { index, _objectUids ->
            bindString(index, PTActivityAdapter.objectUidAdapter.encode(_objectUids))
        }
        // A filter count of 0 disables the activity type filter
        bindLong(index = objectUids.size, long = activityTypeFilterCount)
        // Adding objectUids.size + 1 skips the object placeholders and the count, so the first
        // filter lands right after the count.
        activityTypeFilters.forEachIndexed { index, _activityTypeFilters ->
            bindString(index + objectUids.size + 1,
            PTActivityTypeAdapter.uidAdapter.encode(_activityTypeFilters))
        }
      }
    }

    override fun toString(): String = "PTActivity.sq:activityProgressByObjectUidsWithFilter"
  }

  /**
   * Reads only PTActivity and so listens only on it; writes to types or logs do not re-run it.
   */
  private inner class ActivitysByUidQuery<out T : Any>(
    public val activityUids: Collection<PTActivityUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTActivity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTActivity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder list is rebuilt from the current size on each run, and each uid is bound
      // at its iteration index.
      val activityUidsIndexes = createArguments(count = activityUids.size)
      return driver.executeQuery(null, """
          |SELECT * FROM PTActivity
          |WHERE PTActivity.uid IN $activityUidsIndexes
          """.trimMargin(), mapper, activityUids.size) {
        activityUids.forEachIndexed { index, _activityUids ->
            bindString(index, PTActivityAdapter.uidAdapter.encode(_activityUids))
        }
      }
    }

    override fun toString(): String = "PTActivity.sq:activitysByUid"
  }
}
