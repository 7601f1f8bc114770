/*
 * Reads and writes rows of the Link table, where each row holds a uid, a destinationId, a type and
 * an annotationUid. Each read method returns a Query whose row lambda decodes the four columns by
 * position and hands them to a caller-supplied mapper; the overload without a mapper passes the
 * Link constructor. The typed uids are turned into strings and back through the adapters given to
 * the constructor. Every write runs its SQL through the driver and then calls notifyQueries with
 * "Link", so any Query listening on that table is told to run again. byPlacementUid joins
 * Placement and also listens on that table.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.PlacementUid

/**
 * The Link adapter encodes and decodes both the uid and annotationUid columns. The Placement
 * adapter is used only to encode the placement uid bound in byPlacementUid.
 */
public class LinkQueries(
    driver: SqlDriver,
    private val LinkAdapter: Link.Adapter,
    private val PlacementAdapter: Placement.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor lambda reads columns 0 to 3 in the order uid, destinationId, type, annotationUid,
   * which must match the column order that SELECT * returns. The !! on each getString throws if a
   * column comes back null. The table list arrayOf("Link") decides which notifications make this
   * query re-run.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: LinkUid,
    destinationId: String,
    type: String,
    annotationUid: AnnotationUid,
  ) -> T): Query<T> = Query(-1_849_751_224, arrayOf("Link"), driver, "Link.sq", "selectAll",
      "SELECT * FROM Link") { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * Same query as above, with the Link constructor as the mapper, so each row becomes one Link.
   */
  public fun selectAll(): Query<Link> = selectAll { uid, destinationId, type, annotationUid ->
    Link(
      uid,
      destinationId,
      type,
      annotationUid
    )
  }

  /**
   * Filters on an exact match of the encoded annotationUid and can yield zero, one or many rows.
   */
  public fun <T : Any> byAnnotationUid(annotationUid: AnnotationUid, mapper: (
    uid: LinkUid,
    destinationId: String,
    type: String,
    annotationUid: AnnotationUid,
  ) -> T): Query<T> = ByAnnotationUidQuery(annotationUid) { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * The lambda parameter is named annotationUid_ so it does not shadow the method's annotationUid
   * argument.
   */
  public fun byAnnotationUid(annotationUid: AnnotationUid): Query<Link> =
      byAnnotationUid(annotationUid) { uid, destinationId, type, annotationUid_ ->
    Link(
      uid,
      destinationId,
      type,
      annotationUid_
    )
  }

  /**
   * Filters on the uid column, binding the LinkUid after encoding it with the same adapter that
   * decodes column 0.
   */
  public fun <T : Any> byLinkUid(linkUid: LinkUid, mapper: (
    uid: LinkUid,
    destinationId: String,
    type: String,
    annotationUid: AnnotationUid,
  ) -> T): Query<T> = ByLinkUidQuery(linkUid) { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun byLinkUid(linkUid: LinkUid): Query<Link> = byLinkUid(linkUid) { uid, destinationId,
      type, annotationUid ->
    Link(
      uid,
      destinationId,
      type,
      annotationUid
    )
  }

  /**
   * The type string is bound as it is, so matching is an exact SQL equality on the stored text.
   */
  public fun <T : Any> byType(type: String, mapper: (
    uid: LinkUid,
    destinationId: String,
    type: String,
    annotationUid: AnnotationUid,
  ) -> T): Query<T> = ByTypeQuery(type) { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun byType(type: String): Query<Link> = byType(type) { uid, destinationId, type_,
      annotationUid ->
    Link(
      uid,
      destinationId,
      type_,
      annotationUid
    )
  }

  /**
   * destinationId is bound without any adapter, because the column holds a plain String.
   */
  public fun <T : Any> byDestinationId(destinationId: String, mapper: (
    uid: LinkUid,
    destinationId: String,
    type: String,
    annotationUid: AnnotationUid,
  ) -> T): Query<T> = ByDestinationIdQuery(destinationId) { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun byDestinationId(destinationId: String): Query<Link> =
      byDestinationId(destinationId) { uid, destinationId_, type, annotationUid ->
    Link(
      uid,
      destinationId_,
      type,
      annotationUid
    )
  }

  /**
   * A row is returned only when both the annotationUid and the destinationId match. For example,
   * links (A, "d1") and (A, "d2") with arguments (A, "d1") yield only the first.
   */
  public fun <T : Any> byAnnotationUidAndDestination(
    annotationUid: AnnotationUid,
    destinationId: String,
    mapper: (
      uid: LinkUid,
      destinationId: String,
      type: String,
      annotationUid: AnnotationUid,
    ) -> T
  ): Query<T> = ByAnnotationUidAndDestinationQuery(annotationUid, destinationId) { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun byAnnotationUidAndDestination(annotationUid: AnnotationUid, destinationId: String):
      Query<Link> = byAnnotationUidAndDestination(annotationUid, destinationId) { uid, destinationId_,
      type, annotationUid_ ->
    Link(
      uid,
      destinationId_,
      type,
      annotationUid_
    )
  }

  /**
   * Returns the links whose annotationUid equals the annotationUid of the Placement row with this
   * uid. For example, if placement P has annotation A and links L1 and L2 both have annotation A,
   * both are returned.
   */
  public fun <T : Any> byPlacementUid(uid: PlacementUid, mapper: (
    uid: LinkUid,
    destinationId: String,
    type: String,
    annotationUid: AnnotationUid,
  ) -> T): Query<T> = ByPlacementUidQuery(uid) { cursor ->
    mapper(
      LinkAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      LinkAdapter.annotationUidAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun byPlacementUid(uid: PlacementUid): Query<Link> = byPlacementUid(uid) { uid_,
      destinationId, type, annotationUid ->
    Link(
      uid_,
      destinationId,
      type,
      annotationUid
    )
  }

  /**
   * With INSERT OR REPLACE, a row that conflicts with an existing one on a uniqueness constraint
   * replaces it rather than failing. Bind indexes 0 to 3 follow the column list in the statement.
   */
  public fun upsert(Link: Link) {
    driver.execute(-489_076_276,
        """INSERT OR REPLACE INTO Link (uid, destinationId, type, annotationUid) VALUES (?, ?, ?, ?)"""
        , 4) {
          bindString(0, LinkAdapter.uidAdapter.encode(Link.uid))
          bindString(1, Link.destinationId)
          bindString(2, Link.type)
          bindString(3, LinkAdapter.annotationUidAdapter.encode(Link.annotationUid))
        }
    // The notification comes after execute so that listeners re-run against data that already
    // holds the new row.
    notifyQueries(-489_076_276) { emit ->
      emit("Link")
    }
  }

  /**
   * Removes every Link row without any filter, then notifies the Link listeners like the other
   * writes.
   */
  public fun deleteAll() {
    driver.execute(-492_485_063, """DELETE FROM Link""", 0)
    notifyQueries(-492_485_063) { emit ->
      emit("Link")
    }
  }

  /**
   * Removes only the rows whose encoded annotationUid equals the argument.
   */
  public fun deleteAllForAnnotation(annotationUid: AnnotationUid) {
    driver.execute(919_747_359, """DELETE FROM Link WHERE annotationUid = ?""", 1) {
          bindString(0, LinkAdapter.annotationUidAdapter.encode(annotationUid))
        }
    notifyQueries(919_747_359) { emit ->
      emit("Link")
    }
  }

  /**
   * createArguments builds one placeholder per element, so two uids give "(?, ?)", bound at
   * indexes 0 and 1 in the collection's iteration order. The identifier passed to execute is null
   * because the SQL text changes with the collection size.
   */
  public fun deleteAllForAnnotations(annotationUid: Collection<AnnotationUid>) {
    val annotationUidIndexes = createArguments(count = annotationUid.size)
    driver.execute(null, """DELETE FROM Link WHERE annotationUid IN $annotationUidIndexes""",
        annotationUid.size) {
      annotationUid.forEachIndexed { index, it ->
      bindString(index, LinkAdapter.annotationUidAdapter.encode(it))
      }
    }
    // The notification uses a fixed identifier, even though the statement above was run with a
    // null one.
    notifyQueries(-1_552_602_828) { emit ->
      emit("Link")
    }
  }

  /**
   * Works like deleteAllForAnnotations, but matches on the uid column and encodes each LinkUid
   * with the uid adapter.
   */
  public fun delete(uid: Collection<LinkUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM Link WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, it ->
      bindString(index, LinkAdapter.uidAdapter.encode(it))
      }
    }
    notifyQueries(-986_139_064) { emit ->
      emit("Link")
    }
  }

  /**
   * Keeps both filter values as fields, so every execute, including re-runs after a notification,
   * binds the same arguments.
   */
  private inner class ByAnnotationUidAndDestinationQuery<out T : Any>(
    public val annotationUid: AnnotationUid,
    public val destinationId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Link", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Link", listener = listener)
    }

    /**
     * Only annotationUid goes through an adapter. destinationId is bound as its raw String.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_040_580_956, """SELECT * FROM Link WHERE annotationUid = ? AND destinationId = ?""",
        mapper, 2) {
      bindString(0, LinkAdapter.annotationUidAdapter.encode(annotationUid))
      bindString(1, destinationId)
    }

    /**
     * Gives a readable label of the form source file:query name.
     */
    override fun toString(): String = "Link.sq:byAnnotationUidAndDestination"
  }

  /**
   * Runs the annotationUid filter and re-runs when the Link table is notified.
   */
  private inner class ByAnnotationUidQuery<out T : Any>(
    public val annotationUid: AnnotationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Link", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Link", listener = listener)
    }

    /**
     * The caller's cursor mapper is handed straight to the driver, which runs the statement with
     * one bound parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-161_794_163, """SELECT *  FROM Link WHERE annotationUid = ?""",
        mapper, 1) {
      bindString(0, LinkAdapter.annotationUidAdapter.encode(annotationUid))
    }

    override fun toString(): String = "Link.sq:byAnnotationUid"
  }

  /**
   * Holds the destinationId filter and listens only on the Link table.
   */
  private inner class ByDestinationIdQuery<out T : Any>(
    public val destinationId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Link", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Link", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(929_422_005, """SELECT *  FROM Link WHERE destinationId = ?""", mapper,
        1) {
      bindString(0, destinationId)
    }

    override fun toString(): String = "Link.sq:byDestinationId"
  }

  /**
   * Holds the LinkUid to match and listens only on the Link table.
   */
  private inner class ByLinkUidQuery<out T : Any>(
    public val linkUid: LinkUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Link", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Link", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_097_751_522, """SELECT *  FROM Link WHERE uid = ?""", mapper, 1) {
      bindString(0, LinkAdapter.uidAdapter.encode(linkUid))
    }

    override fun toString(): String = "Link.sq:byLinkUid"
  }

  /**
   * Registers on both Link and Placement because its result also depends on Placement rows. A
   * change to a placement's annotationUid can change which links match.
   */
  private inner class ByPlacementUidQuery<out T : Any>(
    public val uid: PlacementUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Link", "Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Link", "Placement", listener = listener)
    }

    /**
     * trimMargin strips everything up to the leading '|' on each line, giving a clean three-line
     * statement. Link.* keeps the same four columns in the same order that the shared row lambda
     * expects.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
          identifier = 1_798_630_591,
          sql = """
          |SELECT Link.* FROM Link
          |JOIN Placement ON Placement.annotationUid = Link.annotationUid
          |WHERE Placement.uid = ?
          """.trimMargin(),
        mapper = mapper,
        parameters = 1
      ) {
      // The PlacementAdapter encodes this value, not the LinkAdapter, because it is compared with
      // Placement.uid.
      bindString(0, PlacementAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "Link.sq:byPlacementUid"
  }

  /**
   * Holds the type filter and listens only on the Link table.
   */
  private inner class ByTypeQuery<out T : Any>(
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Link", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Link", listener = listener)
    }

    /**
     * Binds the type string unchanged into the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_025_622_834, """SELECT *  FROM Link WHERE type = ?""", mapper, 1) {
      bindString(0, type)
    }

    override fun toString(): String = "Link.sq:byType"
  }
}
