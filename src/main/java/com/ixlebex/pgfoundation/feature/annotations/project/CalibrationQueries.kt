/*
 * Reads and writes rows of the Calibration table through a SqlDriver, turning each result row into
 * a Calibration or into any type the caller chooses. Every read comes in two forms: a generic
 * overload decodes the fifteen columns by position and passes them to a mapper, and a convenience
 * overload hands that mapper the Calibration constructor. Uids, surface uids and timestamps are
 * stored as strings and converted by the column adapters in CalibrationAdapter. Every write ends
 * by notifying listeners on the "Calibration" table, and every query listens on that table, so any
 * write makes all live queries from this class run again.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Takes the driver used for every statement and the adapter bundle that converts the uid,
 * createdAt, deletedAt, surfaceUid and updatedAt columns to and from strings. TransacterImpl
 * supplies notifyQueries, createArguments and transactions.
 */
public class CalibrationQueries(
  driver: SqlDriver,
  internal val CalibrationAdapter: Calibration.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index 0 to 14, so the mapper's parameter order must match the column order
   * that SELECT * returns. Each column read with !! throws a NullPointerException if the row holds
   * NULL there. deletedAt is decoded only when it is present.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CalibrationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    displayUnits: String,
    distance: String?,
    distanceUnits: String?,
    precisionValue: String,
    published: Boolean,
    scale: String?,
    scaleUnits: String?,
    surfaceUid: SurfaceUid,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
  ) -> T): Query<T> = Query(1421705506, arrayOf("Calibration"), driver, "Calibration.sq",
      "selectAll", "SELECT * FROM Calibration") { cursor ->
    mapper(
      CalibrationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      CalibrationAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { CalibrationAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      CalibrationAdapter.surfaceUidAdapter.decode(cursor.getString(12)!!),
      CalibrationAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!
    )
  }

  /**
   * Passes the fifteen decoded values into the Calibration constructor in the same order they were
   * read.
   */
  public fun selectAll(): Query<Calibration> = selectAll { uid, createdAt, createdBy, deletedAt,
      deletedBy, displayUnits, distance, distanceUnits, precisionValue, published, scale, scaleUnits,
      surfaceUid, updatedAt, updatedBy ->
    Calibration(
      uid,
      createdAt,
      createdBy,
      deletedAt,
      deletedBy,
      displayUnits,
      distance,
      distanceUnits,
      precisionValue,
      published,
      scale,
      scaleUnits,
      surfaceUid,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Decodes columns exactly as selectAll does; the filtering and the binding of the argument
   * happen in BySurfaceUidQuery.
   */
  public fun <T : Any> bySurfaceUid(surfaceUid: SurfaceUid, mapper: (
    uid: CalibrationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    displayUnits: String,
    distance: String?,
    distanceUnits: String?,
    precisionValue: String,
    published: Boolean,
    scale: String?,
    scaleUnits: String?,
    surfaceUid: SurfaceUid,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
  ) -> T): Query<T> = BySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      CalibrationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      CalibrationAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { CalibrationAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      CalibrationAdapter.surfaceUidAdapter.decode(cursor.getString(12)!!),
      CalibrationAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!
    )
  }

  /**
   * The row's own surface uid is named surfaceUid_ so that it does not shadow the method
   * parameter. Both hold the same value, because the query filters on that column.
   */
  public fun bySurfaceUid(surfaceUid: SurfaceUid): Query<Calibration> = bySurfaceUid(surfaceUid) {
      uid, createdAt, createdBy, deletedAt, deletedBy, displayUnits, distance, distanceUnits,
      precisionValue, published, scale, scaleUnits, surfaceUid_, updatedAt, updatedBy ->
    Calibration(
      uid,
      createdAt,
      createdBy,
      deletedAt,
      deletedBy,
      displayUnits,
      distance,
      distanceUnits,
      precisionValue,
      published,
      scale,
      scaleUnits,
      surfaceUid_,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Returns rows whose uid equals calibrationUid. How the caller reads the Query decides what
   * happens when it finds none.
   */
  public fun <T : Any> byCalibrationUid(calibrationUid: CalibrationUid, mapper: (
    uid: CalibrationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    displayUnits: String,
    distance: String?,
    distanceUnits: String?,
    precisionValue: String,
    published: Boolean,
    scale: String?,
    scaleUnits: String?,
    surfaceUid: SurfaceUid,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
  ) -> T): Query<T> = ByCalibrationUidQuery(calibrationUid) { cursor ->
    mapper(
      CalibrationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      CalibrationAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { CalibrationAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      CalibrationAdapter.surfaceUidAdapter.decode(cursor.getString(12)!!),
      CalibrationAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!
    )
  }

  /**
   * Wraps byCalibrationUid's mapper so that it builds Calibration objects.
   */
  public fun byCalibrationUid(calibrationUid: CalibrationUid): Query<Calibration> =
      byCalibrationUid(calibrationUid) { uid, createdAt, createdBy, deletedAt, deletedBy,
      displayUnits, distance, distanceUnits, precisionValue, published, scale, scaleUnits,
      surfaceUid, updatedAt, updatedBy ->
    Calibration(
      uid,
      createdAt,
      createdBy,
      deletedAt,
      deletedBy,
      displayUnits,
      distance,
      distanceUnits,
      precisionValue,
      published,
      scale,
      scaleUnits,
      surfaceUid,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Yields at most one row for the surface and prefers a published one. For rows with published =
   * 0, 0, 1, the descending order puts the 1 first and LIMIT 1 keeps it. Rows with deletedAt or
   * deletedBy set are not excluded by this query.
   */
  public fun <T : Any> currentCalibrationForSurfaceUid(surfaceUid: SurfaceUid, mapper: (
    uid: CalibrationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    displayUnits: String,
    distance: String?,
    distanceUnits: String?,
    precisionValue: String,
    published: Boolean,
    scale: String?,
    scaleUnits: String?,
    surfaceUid: SurfaceUid,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
  ) -> T): Query<T> = CurrentCalibrationForSurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      CalibrationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      CalibrationAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { CalibrationAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      CalibrationAdapter.surfaceUidAdapter.decode(cursor.getString(12)!!),
      CalibrationAdapter.updatedAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!
    )
  }

  /**
   * The row's surface uid is renamed surfaceUid_ to avoid shadowing the parameter of the same
   * name.
   */
  public fun currentCalibrationForSurfaceUid(surfaceUid: SurfaceUid): Query<Calibration> =
      currentCalibrationForSurfaceUid(surfaceUid) { uid, createdAt, createdBy, deletedAt,
      deletedBy, displayUnits, distance, distanceUnits, precisionValue, published, scale, scaleUnits,
      surfaceUid_, updatedAt, updatedBy ->
    Calibration(
      uid,
      createdAt,
      createdBy,
      deletedAt,
      deletedBy,
      displayUnits,
      distance,
      distanceUnits,
      precisionValue,
      published,
      scale,
      scaleUnits,
      surfaceUid_,
      updatedAt,
      updatedBy
    )
  }

  /**
   * The counting query always returns exactly one row, since each COUNT(*) subquery gives 0 when
   * nothing matches. So both !! reads hold even for a surface with no calibrations.
   */
  public fun <T : Any> calibrationCountsBySurfaceUid(surfaceUid: SurfaceUid,
      mapper: (personalCount: Long, publishedCount: Long) -> T): Query<T> =
      CalibrationCountsBySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!
    )
  }

  /**
   * Packs the two counts into a CalibrationCountsBySurfaceUid.
   */
  public fun calibrationCountsBySurfaceUid(surfaceUid: SurfaceUid): Query<CalibrationCountsBySurfaceUid>
      = calibrationCountsBySurfaceUid(surfaceUid) { personalCount, publishedCount ->
    CalibrationCountsBySurfaceUid(
      personalCount,
      publishedCount
    )
  }

  /**
   * Inserts the full row, or replaces any existing row that clashes with it on a uniqueness
   * constraint. All fifteen columns are overwritten, not merged.
   */
  public fun upsert(calibration: Calibration) {
    // Bind indexes 0 to 14 follow the column list in this statement, so adding or reordering a
    // column means changing both the list and the binds.
    driver.execute(-1383108558, "INSERT OR REPLACE INTO Calibration (uid, createdAt, createdBy, deletedAt, deletedBy, displayUnits, distance, distanceUnits, precisionValue, published, scale, scaleUnits, surfaceUid, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 15) {
      bindString(0, CalibrationAdapter.uidAdapter.encode(calibration.uid))
      bindString(1, CalibrationAdapter.createdAtAdapter.encode(calibration.createdAt))
      bindString(2, calibration.createdBy)
      // A null deletedAt binds SQL NULL; only a value that is present goes through the adapter.
      bindString(3, calibration.deletedAt?.let { CalibrationAdapter.deletedAtAdapter.encode(it) })
      bindString(4, calibration.deletedBy)
      bindString(5, calibration.displayUnits)
      bindString(6, calibration.distance)
      bindString(7, calibration.distanceUnits)
      bindString(8, calibration.precisionValue)
      bindBoolean(9, calibration.published)
      bindString(10, calibration.scale)
      bindString(11, calibration.scaleUnits)
      bindString(12, CalibrationAdapter.surfaceUidAdapter.encode(calibration.surfaceUid))
      bindString(13, CalibrationAdapter.updatedAtAdapter.encode(calibration.updatedAt))
      bindString(14, calibration.updatedBy)
    }
    // Runs after the write so that listeners query the new state; it uses the same identifier that
    // was passed to execute.
    notifyQueries(-1383108558, { emit -> emit("Calibration") })
  }

  public fun deleteAll() {
    // Has no WHERE clause, so it removes every calibration for every surface.
    driver.execute(-1515995629, """DELETE FROM Calibration""", 0)
    notifyQueries(-1515995629, { emit -> emit("Calibration") })
  }

  public fun delete(uid: Collection<CalibrationUid>) {
    val uidAdapter = CalibrationAdapter.uidAdapter
    // Builds a parenthesised list with one placeholder per uid, so the SQL text depends on the
    // size of the collection.
    val uidIndexes = createArguments(count = uid.size)
    // Because the text changes with the collection size, no fixed statement identifier is passed.
    // The binder then fills the placeholders in the collection's iteration order.
    driver.execute(null, """DELETE FROM Calibration WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index, uidAdapter.encode(uid_))
        } }
    // Notifies listeners even when no row matched.
    notifyQueries(-1880171346, { emit -> emit("Calibration") })
  }

  public fun deleteBySurfaceUid(surfaceUid: SurfaceUid) {
    // Removes every calibration for this surface, whether published or not.
    driver.execute(632866792, """DELETE FROM Calibration WHERE surfaceUid = ?""", 1) {
      bindString(0, CalibrationAdapter.surfaceUidAdapter.encode(surfaceUid))
    }
    notifyQueries(632866792, { emit -> emit("Calibration") })
  }

  public fun deleteBySurfaceUids(surfaceUids: Collection<SurfaceUid>) {
    val surfaceUidAdapter = CalibrationAdapter.surfaceUidAdapter
    // Produces one placeholder per surface uid, as delete does for uids.
    val surfaceUidIndexes = createArguments(count = surfaceUids.size)
    // Passes a null identifier for the same reason as delete: the statement text varies with how
    // many surface uids are given.
    driver.execute(null,
        """DELETE FROM Calibration WHERE surfaceUid IN $surfaceUidIndexes""", surfaceUids.size) {
        surfaceUids.forEachIndexed { index, surfaceUid ->
          bindString(index, surfaceUidAdapter.encode(surfaceUid))
        } }
    notifyQueries(-1855965813, { emit -> emit("Calibration") })
  }

  /**
   * Changes only the published flag on rows whose uid matches. updatedAt and updatedBy keep their
   * values unless their own setters are called. An unknown uid changes nothing, but listeners are
   * still notified.
   */
  public fun updatePublished(published: Boolean, calibrationUid: CalibrationUid) {
    driver.execute(-1981401214, """UPDATE Calibration SET published = ? WHERE uid = ?""", 2) {
      bindBoolean(0, published)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(-1981401214, { emit -> emit("Calibration") })
  }

  /**
   * Passing null stores SQL NULL, which the mappers read back as a null distance.
   */
  public fun updateDistance(distance: String?, calibrationUid: CalibrationUid) {
    driver.execute(454947809, """UPDATE Calibration SET distance = ? WHERE uid = ?""", 2) {
      bindString(0, distance)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(454947809, { emit -> emit("Calibration") })
  }

  /**
   * Like updateDistance, this accepts null and leaves the other columns as they are.
   */
  public fun updateDistanceUnits(distanceUnits: String?, calibrationUid: CalibrationUid) {
    driver.execute(2104866830, """UPDATE Calibration SET distanceUnits = ? WHERE uid = ?""", 2) {
      bindString(0, distanceUnits)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(2104866830, { emit -> emit("Calibration") })
  }

  /**
   * precisionValue is non-null here, matching the !! read on column 8 in the mappers.
   */
  public fun updatePrecision(precisionValue: String, calibrationUid: CalibrationUid) {
    driver.execute(-510014958, """UPDATE Calibration SET precisionValue = ? WHERE uid = ?""", 2) {
      bindString(0, precisionValue)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(-510014958, { emit -> emit("Calibration") })
  }

  /**
   * A null scale clears the column; the mappers read column 10 without !!, so null reads back
   * safely.
   */
  public fun updateScale(scale: String?, calibrationUid: CalibrationUid) {
    driver.execute(-313161506, """UPDATE Calibration SET scale = ? WHERE uid = ?""", 2) {
      bindString(0, scale)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(-313161506, { emit -> emit("Calibration") })
  }

  /**
   * Nullable, like scale; it changes only scaleUnits.
   */
  public fun updateScaleUnits(scaleUnits: String?, calibrationUid: CalibrationUid) {
    driver.execute(-1298876111, """UPDATE Calibration SET scaleUnits = ? WHERE uid = ?""", 2) {
      bindString(0, scaleUnits)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(-1298876111, { emit -> emit("Calibration") })
  }

  /**
   * displayUnits is non-null, matching the !! read on column 5.
   */
  public fun updateDisplayUnits(displayUnits: String, calibrationUid: CalibrationUid) {
    driver.execute(1276512697, """UPDATE Calibration SET displayUnits = ? WHERE uid = ?""", 2) {
      bindString(0, displayUnits)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(1276512697, { emit -> emit("Calibration") })
  }

  /**
   * Encodes the value with updatedAtAdapter, the same adapter the mappers use to decode it, so the
   * stored text converts back to the same kind of value.
   */
  public fun updateUpdatedAt(updatedAt: AbsoluteDateTime, calibrationUid: CalibrationUid) {
    driver.execute(-1083032606, """UPDATE Calibration SET updatedAt = ? WHERE uid = ?""", 2) {
      bindString(0, CalibrationAdapter.updatedAtAdapter.encode(updatedAt))
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(-1083032606, { emit -> emit("Calibration") })
  }

  /**
   * Sets only updatedBy; it is separate from updateUpdatedAt, so the two are changed by separate
   * calls.
   */
  public fun updateUpdatedBy(updatedBy: String, calibrationUid: CalibrationUid) {
    driver.execute(-1083032570, """UPDATE Calibration SET updatedBy = ? WHERE uid = ?""", 2) {
      bindString(0, updatedBy)
      bindString(1, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }
    notifyQueries(-1083032570, { emit -> emit("Calibration") })
  }

  /**
   * Stores the surface uid so that every execution binds it again. Listeners are registered on the
   * whole Calibration table, so a write for any surface makes this query run again.
   */
  internal inner class BySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Calibration", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Calibration", listener = listener)
    }

    /**
     * The mapper passed in here is the cursor-walking function supplied by Query's executeAs
     * methods; it applies the row mapper given to the constructor.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1085797597, """SELECT * FROM Calibration WHERE surfaceUid = ?""",
        mapper, 1) {
      bindString(0, CalibrationAdapter.surfaceUidAdapter.encode(surfaceUid))
    }

    /**
     * Names the source file and the query, which is what shows when the query is logged or
     * printed.
     */
    override fun toString(): String = "Calibration.sq:bySurfaceUid"
  }

  /**
   * Private, unlike the other query classes, so only byCalibrationUid can create it.
   */
  private inner class ByCalibrationUidQuery<out T : Any>(
    public val calibrationUid: CalibrationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Calibration", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Calibration", listener = listener)
    }

    /**
     * Binds the encoded uid as the single parameter each time the query runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-978709120, """SELECT * FROM Calibration WHERE uid = ?""", mapper, 1) {
      bindString(0, CalibrationAdapter.uidAdapter.encode(calibrationUid))
    }

    override fun toString(): String = "Calibration.sq:byCalibrationUid"
  }

  /**
   * Holds the surface uid for the single-row query that prefers published rows.
   */
  internal inner class CurrentCalibrationForSurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Calibration", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Calibration", listener = listener)
    }

    /**
     * SQL leaves the order of rows with equal published values undefined, so when a surface has
     * two published rows, either one may come back.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(46174520,
        """SELECT * FROM Calibration WHERE surfaceUid = ? ORDER BY published DESC LIMIT 1""",
        mapper, 1) {
      bindString(0, CalibrationAdapter.surfaceUidAdapter.encode(surfaceUid))
    }

    override fun toString(): String = "Calibration.sq:currentCalibrationForSurfaceUid"
  }

  /**
   * Holds the surface uid for the query that counts personal and published calibrations.
   */
  internal inner class CalibrationCountsBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Calibration", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Calibration", listener = listener)
    }

    /**
     * trimMargin removes the leading | markers before the text is sent. The CTE first keeps only
     * this surface's rows where deletedBy is NULL, and both subqueries then count within that set.
     * For example, rows with published 0, 0 and 1, plus one row with deletedBy set and published
     * 1, give personalCount 2 and publishedCount 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1686933339, """
    |WITH surfaceCalibrations AS (
    |	SELECT published
    |	FROM Calibration
    |	WHERE surfaceUid = ? AND deletedBy IS NULL
    |)
    |SELECT
    |	(SELECT COUNT(*) FROM surfaceCalibrations WHERE published = 0) AS personalCount,
    |	(SELECT COUNT(*) FROM surfaceCalibrations WHERE published = 1) AS publishedCount
    """.trimMargin(), mapper, 1) {
      // The single placeholder sits inside the CTE, so one bind filters both counts.
      bindString(0, CalibrationAdapter.surfaceUidAdapter.encode(surfaceUid))
    }

    override fun toString(): String = "Calibration.sq:calibrationCountsBySurfaceUid"
  }
}
