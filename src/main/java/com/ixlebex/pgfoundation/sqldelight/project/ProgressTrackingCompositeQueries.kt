/*
 * Runs two read queries that find progress-tracking object types and objects placed on a given
 * surface, linking each object to a surface through its AnnotationRoot and Placement rows. Each
 * query has a generic overload that hands decoded columns to a caller-supplied mapper, and a
 * default overload that builds a fixed row type from them. The adapters passed to the constructor
 * convert the stored string and long columns into the typed uid and number values. Each query
 * object subscribes to every table it joins, so a change to any of them notifies listeners to
 * re-run the query.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType

public class ProgressTrackingCompositeQueries(
  driver: SqlDriver,
  internal val PlacementAdapter: Placement.Adapter,
  internal val PTObjectTypeAdapter: PTObjectType.Adapter,
  internal val PTObjectAdapter: PTObject.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 and 1 are asserted non-null; the uid string is turned into a PTObjectTypeUid by the
   * type's uid adapter before the mapper sees it.
   */
  public fun <T : Any> ptObjectTypesBySurfaceUid(surfaceUid: SurfaceUid?, mapper: (uid: PTObjectTypeUid, name: String) -> T): Query<T> = PtObjectTypesBySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      PTObjectTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  public fun ptObjectTypesBySurfaceUid(surfaceUid: SurfaceUid?): Query<PTObjectType> =
      ptObjectTypesBySurfaceUid(surfaceUid) { uid, name ->
    PTObjectType(
      uid,
      name
    )
  }

  /**
   * Column 2 is the only nullable column here, so it is decoded only when present. The number is
   * read as a Long and narrowed to Int through numberAdapter.
   */
  public fun <T : Any> ptObjectsBySurfaceUid(surfaceUid: SurfaceUid?, mapper:
      (
    uid: PTObjectUid,
    objectTypeUid: PTObjectTypeUid,
    locationUid: GGLocationUid?,
    number: Int,
    objectTypeName: String,
  ) -> T): Query<T> = PtObjectsBySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      PTObjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTObjectAdapter.objectTypeUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PTObjectAdapter.locationUidAdapter.decode(it) },
      PTObjectAdapter.numberAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  public fun ptObjectsBySurfaceUid(surfaceUid: SurfaceUid?): Query<PtObjectsBySurfaceUid> =
      ptObjectsBySurfaceUid(surfaceUid) { uid, objectTypeUid, locationUid, number, objectTypeName ->
    PtObjectsBySurfaceUid(
      uid,
      objectTypeUid,
      locationUid,
      number,
      objectTypeName
    )
  }

  internal inner class PtObjectTypesBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // All four joined tables are watched, because an insert or delete in any of them can add or
      // remove result rows.
      driver.addListener("PTObjectType", "PTObject", "AnnotationRoot", "Placement", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTObjectType", "PTObject", "AnnotationRoot", "Placement", listener = listener)
    }

    /**
     * DISTINCT collapses a type reached through several objects or placements into one row. For
     * example, two objects of the same type placed on the surface still give that type once.
     * Results are sorted by type name.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT DISTINCT PTObjectType.uid, PTObjectType.name
      |FROM PTObjectType
      |    JOIN PTObject ON PTObjectType.uid = PTObject.objectTypeUid
      |    JOIN AnnotationRoot ON PTObject.uid = AnnotationRoot.boundEntityId
      |    JOIN Placement ON AnnotationRoot.uid = Placement.annotationUid
      |WHERE Placement.surfaceUid ${ if (surfaceUid == null) "IS" else "=" } ?
      |ORDER BY PTObjectType.name ASC
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // A null surfaceUid binds SQL NULL, and the query then uses IS instead of =. With =, a NULL
      // comparison never matches, so no placements without a surface would be found.
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "ProgressTrackingComposite.sq:ptObjectTypesBySurfaceUid"
  }

  internal inner class PtObjectsBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTObject", "PTObjectType", "AnnotationRoot", "Placement", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTObject", "PTObjectType", "AnnotationRoot", "Placement", listener = listener)
    }

    /**
     * There is no DISTINCT, so an object appears once for each of its matching placements. With no
     * ORDER BY, row order is left to the database.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    PTObject.uid,
      |    PTObject.objectTypeUid,
      |    PTObject.locationUid,
      |    PTObject.number,
      |    PTObjectType.name AS objectTypeName
      |FROM PTObject
      |    JOIN PTObjectType ON PTObject.objectTypeUid = PTObjectType.uid
      |    JOIN AnnotationRoot ON PTObject.uid = AnnotationRoot.boundEntityId
      |    JOIN Placement ON AnnotationRoot.uid = Placement.annotationUid
      |WHERE Placement.surfaceUid ${ if (surfaceUid == null) "IS" else "=" } ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "ProgressTrackingComposite.sq:ptObjectsBySurfaceUid"
  }
}
