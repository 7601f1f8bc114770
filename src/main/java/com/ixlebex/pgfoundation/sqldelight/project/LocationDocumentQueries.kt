/*
 * Stores links between locations and sheet histories in one two-column table and exposes them as
 * observable queries. Both uid types pass through LocationDocumentAdapter in each direction, so a
 * read decodes the text a write encoded. Parameterised reads are inner Query classes that keep
 * their arguments and bind them again on every run. All reads and all write notifications use the
 * same table name, so any write re-runs every open query here.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetHistoryUid

/**
 * Reads and writes the LocationDocument links between a location and a sheet history. Each write
 * notifies listeners registered on "LocationDocument".
 */
public class LocationDocumentQueries(
  driver: SqlDriver,
  internal val LocationDocumentAdapter: LocationDocument.Adapter,
) : TransacterImpl(driver) {
  /**
   * Both columns are asserted non-null and decoded through their adapters before the mapper sees
   * them.
   */
  public fun <T : Any> selectAll(mapper: (locationUid: GGLocationUid,
      sheetHistoryUid: SheetHistoryUid) -> T): Query<T> = Query(-1787264473,
      arrayOf("LocationDocument"), driver, "LocationDocument.sq", "selectAll",
      "SELECT locationUid, sheetHistoryUid FROM LocationDocument") { cursor ->
    mapper(
      LocationDocumentAdapter.locationUidAdapter.decode(cursor.getString(0)!!),
      LocationDocumentAdapter.sheetHistoryUidAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Same query with rows built by the LocationDocument constructor.
   */
  public fun selectAll(): Query<LocationDocument> = selectAll(::LocationDocument)

  /**
   * Yields SheetHistoryUid values directly, one per link of the location; a location without links
   * gives an empty result.
   */
  public fun selectAllDocumentsByLocationUid(locationUid: GGLocationUid): Query<SheetHistoryUid> =
      SelectAllDocumentsByLocationUidQuery(locationUid) { cursor ->
    LocationDocumentAdapter.sheetHistoryUidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * The reverse lookup: one GGLocationUid per link of the sheet history.
   */
  public fun selectAllLocationsBySheetHistoryUid(sheetHistoryUid: SheetHistoryUid):
      Query<GGLocationUid> = SelectAllLocationsBySheetHistoryUidQuery(sheetHistoryUid) { cursor ->
    LocationDocumentAdapter.locationUidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Counts the links between the two; the pair is the primary key, so the count is 0 or 1.
   */
  public fun hasLink(locationUid: GGLocationUid, sheetHistoryUid: SheetHistoryUid): Query<Long> =
      HasLinkQuery(locationUid, sheetHistoryUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns one row counting links across all given ids; an id listed twice counts once because IN
   * tests membership, e.g. ids A, A, B, where A has 2 links and B has 1, give 3.
   */
  public fun countDocumentsForLocationIds(locationIds: Collection<GGLocationUid>): Query<Long> =
      CountDocumentsForLocationIdsQuery(locationIds) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Re-linking an existing pair replaces its row, so the pair never appears twice.
   */
  public fun upsert(locationDocument: LocationDocument) {
    driver.execute(-1204586452,
        "INSERT OR REPLACE INTO LocationDocument (locationUid, sheetHistoryUid) VALUES (?, ?)", 2) {
      bindString(0, LocationDocumentAdapter.locationUidAdapter.encode(locationDocument.locationUid))
      bindString(1,
          LocationDocumentAdapter.sheetHistoryUidAdapter.encode(locationDocument.sheetHistoryUid))
    }
    notifyQueries(-1204586452) { emit ->
      emit("LocationDocument")
    }
  }

  /**
   * Deletes at most one row; a missing pair deletes nothing, yet listeners are still notified.
   */
  public fun delete(locationUid: GGLocationUid, sheetHistoryUid: SheetHistoryUid) {
    driver.execute(-1394118470,
        "DELETE FROM LocationDocument WHERE locationUid = ? AND sheetHistoryUid = ?", 2) {
      bindString(0, LocationDocumentAdapter.locationUidAdapter.encode(locationUid))
      bindString(1, LocationDocumentAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
    }
    notifyQueries(-1394118470) { emit ->
      emit("LocationDocument")
    }
  }

  /**
   * Empties the table, and every query in this class is notified.
   */
  public fun deleteAll() {
    driver.execute(1507520373, "DELETE FROM LocationDocument", 0)
    notifyQueries(1507520373) { emit ->
      emit("LocationDocument")
    }
  }

  /**
   * Keeps the location uid so each re-run after a notification binds the same value.
   */
  private inner class SelectAllDocumentsByLocationUidQuery<out T : Any>(
    public val locationUid: GGLocationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LocationDocument", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LocationDocument", listener = listener)
    }

    /**
     * Fixed SQL with an identifier lets the driver reuse the prepared statement across runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1118846542,
        "SELECT sheetHistoryUid FROM LocationDocument WHERE locationUid = ?", mapper, 1) {
      bindString(0, LocationDocumentAdapter.locationUidAdapter.encode(locationUid))
    }

    override fun toString(): String = "LocationDocument.sq:selectAllDocumentsByLocationUid"
  }

  private inner class SelectAllLocationsBySheetHistoryUidQuery<out T : Any>(
    public val sheetHistoryUid: SheetHistoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LocationDocument", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LocationDocument", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1859190151,
        "SELECT locationUid FROM LocationDocument WHERE sheetHistoryUid = ?", mapper, 1) {
      bindString(0, LocationDocumentAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
    }

    override fun toString(): String = "LocationDocument.sq:selectAllLocationsBySheetHistoryUid"
  }

  private inner class HasLinkQuery<out T : Any>(
    public val locationUid: GGLocationUid,
    public val sheetHistoryUid: SheetHistoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LocationDocument", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LocationDocument", listener = listener)
    }

    /**
     * COUNT(*) always returns one row, so the getLong(0) assertion in hasLink holds.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1553563322,
        "SELECT COUNT(*) FROM LocationDocument WHERE locationUid = ? AND sheetHistoryUid = ?",
        mapper, 2) {
      bindString(0, LocationDocumentAdapter.locationUidAdapter.encode(locationUid))
      bindString(1, LocationDocumentAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
    }

    override fun toString(): String = "LocationDocument.sq:hasLink"
  }

  private inner class CountDocumentsForLocationIdsQuery<out T : Any>(
    public val locationIds: Collection<GGLocationUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LocationDocument", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LocationDocument", listener = listener)
    }

    // The list is expanded to one placeholder per id, so the statement is not cached.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val locationIdsIndexes = createArguments(count = locationIds.size)
      return driver.executeQuery(null,
          "SELECT COUNT(*) FROM LocationDocument WHERE locationUid IN $locationIdsIndexes",
          mapper, locationIds.size) {
        // Each id is encoded with the same adapter as upsert, so the text IN compares matches the
        // stored form; positions follow iteration order from 0.
        locationIds.forEachIndexed { index, locationId ->
          bindString(index, LocationDocumentAdapter.locationUidAdapter.encode(locationId))
        }
      }
    }

    override fun toString(): String = "LocationDocument.sq:countDocumentsForLocationIds"
  }
}
