/*
 * Reads and writes rows of the PTObject table through a SqlDriver, using the constructor's
 * adapters to convert the typed uid, location and number values to and from their stored string
 * and long forms. Each read comes as a pair: a generic method passes the decoded columns to a
 * caller's mapper, and an overload builds a row class from them. Reads return listenable Query
 * objects that register on PTObject, and also on PTObjectType when they join it. Every write runs
 * one statement and then notifies PTObject listeners, so those queries re-run.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

/**
 * Extending TransacterImpl lets callers group several of these writes in one transaction.
 * PTObjectTypeAdapter is used only to encode type uids that are compared against PTObjectType.uid.
 */
public class PTObjectQueries(
  driver: SqlDriver,
  private val PTObjectAdapter: PTObject.Adapter,
  private val PTObjectTypeAdapter: PTObjectType.Adapter,
) : TransacterImpl(driver) {
  /**
   * Joins each object to its type so every row carries the type name; an inner join drops any
   * object whose objectTypeUid has no PTObjectType row. Listing both tables makes the query re-run
   * when either one changes. Columns are read by position 0 to 4, and the !! calls throw if any
   * column other than locationUid comes back NULL.
   */
  public fun <T : Any> fetchAll(mapper: (
    uid: PTObjectUid,
    objectTypeUid: PTObjectTypeUid,
    locationUid: GGLocationUid?,
    number: Int,
    objectTypeName: String,
  ) -> T): Query<T> = Query(2027711513, arrayOf("PTObject", "PTObjectType"), driver, "PTObject.sq",
      "fetchAll", """
  |SELECT
  |    PTObject.uid,
  |    PTObject.objectTypeUid,
  |    PTObject.locationUid,
  |    PTObject.number,
  |    PTObjectType.name AS objectTypeName
  |FROM PTObject
  |JOIN PTObjectType ON PTObject.objectTypeUid = PTObjectType.uid
  """.trimMargin()) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  /**
   * Yields the same rows as the generic overload, each packed into a FetchAll in column order.
   */
  public fun fetchAll(): Query<FetchAll> = fetchAll { uid, objectTypeUid, locationUid, number,
      objectTypeName ->
    FetchAll(
      uid,
      objectTypeUid,
      locationUid,
      number,
      objectTypeName
    )
  }

  /**
   * Reads one object without joining its type, so it still finds the row when no PTObjectType
   * matches. The result is empty when no row has this uid, and number is decoded from the stored
   * long by numberAdapter.
   */
  public fun <T : Any> objectByObjectUid(uid: PTObjectUid, mapper: (
    uid: PTObjectUid,
    objectTypeUid: PTObjectTypeUid,
    locationUid: GGLocationUid?,
    number: Int,
  ) -> T): Query<T> = ObjectByObjectUidQuery(uid) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!)
    )
  }

  /**
   * The lambda parameter is named uid_ so it does not shadow the uid argument that selects the
   * row.
   */
  public fun objectByObjectUid(uid: PTObjectUid): Query<PTObject> = objectByObjectUid(uid) { uid_,
      objectTypeUid, locationUid, number ->
    PTObject(
      uid_,
      objectTypeUid,
      locationUid,
      number
    )
  }

  /**
   * Unlike objectByObjectUid this joins PTObjectType, so an object whose type row is missing
   * yields no row here, and a found row includes the type name.
   */
  public fun <T : Any> byObjectUid(uid: PTObjectUid, mapper: (
    uid: PTObjectUid,
    objectTypeUid: PTObjectTypeUid,
    locationUid: GGLocationUid?,
    number: Int,
    objectTypeName: String,
  ) -> T): Query<T> = ByObjectUidQuery(uid) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  public fun byObjectUid(uid: PTObjectUid): Query<ByObjectUid> = byObjectUid(uid) { uid_,
      objectTypeUid, locationUid, number, objectTypeName ->
    ByObjectUid(
      uid_,
      objectTypeUid,
      locationUid,
      number,
      objectTypeName
    )
  }

  /**
   * The filters are combined with AND, and each one is switched off when its count argument is 0
   * or its string argument is null. The SQL tests the counts, not the collections. A caller that
   * wants a collection filter applied must therefore pass a nonzero count along with it.
   */
  public fun <T : Any> byObjectUidWithFilter(
    uid: PTObjectUid,
    objectTypeFilterCount: Long,
    objectTypeFilters: Collection<PTObjectTypeUid>,
    locationFilterCount: Long,
    locationFilters: Collection<GGLocationUid?>,
    objectNumberFilter: String?,
    objectNameFilter: String?,
    mapper: (
      uid: PTObjectUid,
      objectTypeUid: PTObjectTypeUid,
      locationUid: GGLocationUid?,
      number: Int,
      objectTypeName: String,
    ) -> T,
  ): Query<T> = ByObjectUidWithFilterQuery(uid, objectTypeFilterCount, objectTypeFilters,
      locationFilterCount, locationFilters, objectNumberFilter, objectNameFilter) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  /**
   * Wraps each filtered row in a ByObjectUidWithFilter in column order.
   */
  public fun byObjectUidWithFilter(
    uid: PTObjectUid,
    objectTypeFilterCount: Long,
    objectTypeFilters: Collection<PTObjectTypeUid>,
    locationFilterCount: Long,
    locationFilters: Collection<GGLocationUid?>,
    objectNumberFilter: String?,
    objectNameFilter: String?,
  ): Query<ByObjectUidWithFilter> = byObjectUidWithFilter(uid, objectTypeFilterCount,
      objectTypeFilters, locationFilterCount, locationFilters, objectNumberFilter,
      objectNameFilter) { uid_, objectTypeUid, locationUid, number, objectTypeName ->
    ByObjectUidWithFilter(
      uid_,
      objectTypeUid,
      locationUid,
      number,
      objectTypeName
    )
  }

  /**
   * Returns all objects of one type along with the type name. Through the join condition, matching
   * PTObjectType.uid selects the same rows as matching PTObject.objectTypeUid.
   */
  public fun <T : Any> byObjectTypeUid(objectTypeUid: PTObjectTypeUid, mapper: (
    uid: PTObjectUid,
    objectTypeUid: PTObjectTypeUid,
    locationUid: GGLocationUid?,
    number: Int,
    objectTypeName: String,
  ) -> T): Query<T> = ByObjectTypeUidQuery(objectTypeUid) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  public fun byObjectTypeUid(objectTypeUid: PTObjectTypeUid): Query<ByObjectTypeUid> =
      byObjectTypeUid(objectTypeUid) { uid, objectTypeUid_, locationUid, number, objectTypeName ->
    ByObjectTypeUid(
      uid,
      objectTypeUid_,
      locationUid,
      number,
      objectTypeName
    )
  }

  /**
   * A null locationUid asks for objects that have no location; ByLocationUidQuery changes the SQL
   * operator for that case.
   */
  public fun <T : Any> byLocationUid(locationUid: GGLocationUid?, mapper: (
    uid: PTObjectUid,
    objectTypeUid: PTObjectTypeUid,
    locationUid: GGLocationUid?,
    number: Int,
    objectTypeName: String,
  ) -> T): Query<T> = ByLocationUidQuery(locationUid) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  public fun byLocationUid(locationUid: GGLocationUid?): Query<ByLocationUid> =
      byLocationUid(locationUid) { uid, objectTypeUid, locationUid_, number, objectTypeName ->
    ByLocationUid(
      uid,
      objectTypeUid,
      locationUid_,
      number,
      objectTypeName
    )
  }

  /**
   * Writes the whole row. With INSERT OR REPLACE, SQLite deletes any row that conflicts on a
   * unique key and inserts this one, so the same call both creates and fully overwrites.
   */
  public fun upsert(PTObject: PTObject): Unit {
    driver.execute(1469610305, """INSERT OR REPLACE INTO PTObject (uid, objectTypeUid, locationUid, number) VALUES (?, ?, ?, ?)""", 4) {
          bindString(0, PTObjectAdapter.uidAdapter.encode(PTObject.uid))
          bindString(1, PTObjectAdapter.objectTypeUidAdapter.encode(PTObject.objectTypeUid))
          // A null location is bound as SQL NULL, which clears the column.
          bindString(2, PTObject.locationUid?.let { PTObjectAdapter.locationUidAdapter.encode(it) })
          // The Int number is encoded by numberAdapter into the long that the column stores.
          bindLong(3, PTObjectAdapter.numberAdapter.encode(PTObject.number))
        }
    // Only PTObject is emitted; every listenable query here registers on that table, so each one
    // re-runs.
    notifyQueries(1469610305) { emit ->
      emit("PTObject")
    }
  }

  /**
   * The new value comes first and the object uid second, matching the order of the placeholders.
   * When no row has ptObjectUid nothing changes, but listeners are still notified.
   */
  public fun updateObjectTypeUid(objectTypeUid: PTObjectTypeUid, ptObjectUid: PTObjectUid): Unit {
    driver.execute(1367043420, """UPDATE PTObject SET objectTypeUid = ? WHERE uid = ?""", 2) {
          bindString(0, PTObjectAdapter.objectTypeUidAdapter.encode(objectTypeUid))
          bindString(1, PTObjectAdapter.uidAdapter.encode(ptObjectUid))
        }
    notifyQueries(1367043420) { emit ->
      emit("PTObject")
    }
  }

  /**
   * Passing null clears the object's location, because the null is bound as SQL NULL.
   */
  public fun updateLocationUid(locationUid: GGLocationUid?, ptObjectUid: PTObjectUid): Unit {
    driver.execute(-2024989568, """UPDATE PTObject SET locationUid = ? WHERE uid = ?""", 2) {
          bindString(0, locationUid?.let { PTObjectAdapter.locationUidAdapter.encode(it) })
          bindString(1, PTObjectAdapter.uidAdapter.encode(ptObjectUid))
        }
    notifyQueries(-2024989568) { emit ->
      emit("PTObject")
    }
  }

  /**
   * Changes only the number, encoded to a long by numberAdapter before binding.
   */
  public fun updateNumber(number: Int, ptObjectUid: PTObjectUid): Unit {
    driver.execute(649203716, """UPDATE PTObject SET number = ? WHERE uid = ?""", 2) {
          bindLong(0, PTObjectAdapter.numberAdapter.encode(number))
          bindString(1, PTObjectAdapter.uidAdapter.encode(ptObjectUid))
        }
    notifyQueries(649203716) { emit ->
      emit("PTObject")
    }
  }

  /**
   * Removes all object rows but leaves PTObjectType untouched; listeners are notified once for the
   * whole table.
   */
  public fun deleteAll(): Unit {
    driver.execute(-686233948, """DELETE FROM PTObject""", 0)
    notifyQueries(-686233948) { emit ->
      emit("PTObject")
    }
  }

  /**
   * Deletes the objects whose uids are in the collection; uids with no row are simply ignored.
   */
  public fun delete(uid: Collection<PTObjectUid>): Unit {
    // createArguments builds one placeholder per uid, so three uids give a list of three question
    // marks inside parentheses.
    val uidIndexes = createArguments(count = uid.size)
    // The SQL text varies with the number of uids, so no fixed statement identifier is passed to
    // execute.
    driver.execute(null, """
        |DELETE FROM PTObject
        |WHERE uid IN $uidIndexes
        """.trimMargin(), uid.size) {
          // Binds the uids in iteration order, the first to index 0, matching the placeholders
          // made by createArguments.
          uid.forEachIndexed { index, uid_ ->
            bindString(index, PTObjectAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(972547517) { emit ->
      emit("PTObject")
    }
  }

  /**
   * Keeps the type uid so execute can bind it again each time the query runs or re-runs after a
   * notification.
   */
  private inner class ByObjectTypeUidQuery<out T : Any>(
    public val objectTypeUid: PTObjectTypeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables because the result includes the joined type name.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1242425458, """
    |SELECT
    |    PTObject.uid,
    |    PTObject.objectTypeUid,
    |    PTObject.locationUid,
    |    PTObject.number,
    |    PTObjectType.name AS objectTypeName
    |FROM PTObject
    |JOIN PTObjectType ON PTObject.objectTypeUid = PTObjectType.uid
    |WHERE PTObjectType.uid = ?
    """.trimMargin(), mapper, 1) {
      // Uses the PTObjectType uid encoder because the parameter is compared with PTObjectType.uid.
      bindString(0, PTObjectTypeAdapter.uidAdapter.encode(objectTypeUid))
    }

    override fun toString(): String = "PTObject.sq:byObjectTypeUid"
  }

  private inner class ObjectByObjectUidQuery<out T : Any>(
    public val uid: PTObjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on PTObject, the only table this SELECT reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTObject", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTObject", listener = listener)
    }

    /**
     * SELECT * relies on PTObject's column order being uid, objectTypeUid, locationUid, number,
     * because objectByObjectUid's mapper reads columns 0 to 3 by position.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(11045353, """SELECT * FROM PTObject WHERE uid = ?""", mapper, 1) {
      bindString(0, PTObjectAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "PTObject.sq:objectByObjectUid"
  }

  private inner class ByObjectUidQuery<out T : Any>(
    public val uid: PTObjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on PTObjectType as well, since a type change can alter the joined name or drop the
     * row from the inner join.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1307397416, """
    |SELECT
    |    PTObject.uid,
    |    PTObject.objectTypeUid,
    |    PTObject.locationUid,
    |    PTObject.number,
    |    PTObjectType.name AS objectTypeName
    |FROM PTObject
    |JOIN PTObjectType ON PTObject.objectTypeUid = PTObjectType.uid
    |WHERE PTObject.uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, PTObjectAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "PTObject.sq:byObjectUid"
  }

  /**
   * Keeps every filter argument so each run rebuilds the same SQL text and bindings.
   */
  private inner class ByObjectUidWithFilterQuery<out T : Any>(
    public val uid: PTObjectUid,
    public val objectTypeFilterCount: Long,
    public val objectTypeFilters: Collection<PTObjectTypeUid>,
    public val locationFilterCount: Long,
    public val locationFilters: Collection<GGLocationUid?>,
    public val objectNumberFilter: String?,
    public val objectNameFilter: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Both placeholder lists are sized from the collections, not from the count arguments.
      val objectTypeFiltersIndexes = createArguments(count = objectTypeFilters.size)
      val locationFiltersIndexes = createArguments(count = locationFilters.size)
      // There are 7 fixed placeholders (the uid, two counts, and two for each string filter) plus
      // one for each collection element. The LIKE patterns wrap a filter in % wildcards and use
      // backslash as the escape character, so a caller who wants to match a literal % or _ must
      // put a backslash before it.
      return driver.executeQuery(null, """
          |SELECT
          |    PTObject.uid,
          |    PTObject.objectTypeUid,
          |    PTObject.locationUid,
          |    PTObject.number,
          |    PTObjectType.name AS objectTypeName
          |FROM PTObject
          |JOIN PTObjectType ON PTObject.objectTypeUid = PTObjectType.uid
          |WHERE PTObject.uid = ?
          |AND (
          |  ? = 0
          |  OR PTObjectType.uid IN $objectTypeFiltersIndexes
          |)
          |AND (
          |  ? = 0
          |  OR PTObject.locationUid IN $locationFiltersIndexes
          |)
          |AND (
          |  ? IS NULL
          |  OR PTObject.number LIKE ('%' || ? || '%') ESCAPE '\'
          |)
          |AND (
          |  ? IS NULL
          |  OR PTObjectType.name LIKE ('%' || ? || '%') ESCAPE '\'
          |)
          """.trimMargin(), mapper, 7 + objectTypeFilters.size + locationFilters.size) {
            // Example with 2 type filters and 3 location filters: index 0 is the uid, 1 the type
            // count, 2 and 3 the types, 4 the location count, 5 to 7 the locations, 8 and 9 the
            // number filter, and 10 and 11 the name filter, 12 in total.
            bindString(0, PTObjectAdapter.uidAdapter.encode(uid))
            bindLong(1, objectTypeFilterCount)
            objectTypeFilters.forEachIndexed { index, objectTypeUid ->
              bindString(2 + index, PTObjectTypeAdapter.uidAdapter.encode(objectTypeUid))
            }
            // The location count sits right after the type placeholders, so its index moves with
            // objectTypeFilters.size.
            bindLong(objectTypeFilters.size + 2, locationFilterCount)
            locationFilters.forEachIndexed { index, locationUid ->
              bindString(objectTypeFilters.size + 3 + index,
                  locationUid?.let { PTObjectAdapter.locationUidAdapter.encode(it) })
            }
            // Each string filter is bound twice, once for the IS NULL test and once inside the
            // LIKE pattern. A null makes the IS NULL test true, which switches that filter off.
            bindString(objectTypeFilters.size + locationFilters.size + 3, objectNumberFilter)
            bindString(objectTypeFilters.size + locationFilters.size + 4, objectNumberFilter)
            // The name filter is matched against PTObjectType.name, so it checks the joined type's
            // name and not any column of PTObject.
            bindString(objectTypeFilters.size + locationFilters.size + 5, objectNameFilter)
            bindString(objectTypeFilters.size + locationFilters.size + 6, objectNameFilter)
          }
    }

    override fun toString(): String = "PTObject.sq:byObjectUidWithFilter"
  }

  private inner class ByLocationUidQuery<out T : Any>(
    public val locationUid: GGLocationUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables because the rows come from the join with PTObjectType.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PTObject", "PTObjectType", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // A null location must be matched with IS, since "= NULL" never matches in SQL.
      return driver.executeQuery(null, """
      |SELECT
      |    PTObject.uid,
      |    PTObject.objectTypeUid,
      |    PTObject.locationUid,
      |    PTObject.number,
      |    PTObjectType.name AS objectTypeName
      |FROM PTObject
      |JOIN PTObjectType ON PTObject.objectTypeUid = PTObjectType.uid
      |WHERE PTObject.locationUid ${if (locationUid == null) "IS" else "="} ?
      """.trimMargin(), mapper, 1) {
          // For a null location this binds SQL NULL, which pairs with the IS chosen above so the
          // query returns objects that have no location.
          bindString(0, locationUid?.let {
            PTObjectAdapter.locationUidAdapter.encode(it)
          })
      }
    }

    override fun toString(): String = "PTObject.sq:byLocationUid"
  }
}
