/*
 * Reads and writes the GGLocation table, a tree in which each row points to its parent through
 * parentId and rows with a null parentId are roots. Each read returns a Query that hands the
 * cursor's columns, in order, to a mapper lambda. A second overload of each read builds GGLocation
 * or a small row type from those same columns. Reads whose SQL text or bindings depend on
 * arguments are private inner Query subclasses that run through the shared driver, and fixed
 * statements use the library's Query factory. Every read listens on the "GGLocation" table name,
 * and upsert, delete and deleteAll emit that name after writing, so live queries run again.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * GGLocationAdapter supplies uidAdapter, which encodes a GGLocationUid into its stored string on
 * every bind and decodes column 0 back on every read. The two directions must stay inverse, or uid
 * lookups will stop matching the stored rows.
 */
public class GGLocationQueries(
  driver: SqlDriver,
  internal val GGLocationAdapter: GGLocation.Adapter,
) : TransacterImpl(driver) {

  /**
   * Looks up the row with this uid and passes its nine columns, in table order, to mapper. Columns
   * 0 and 2 to 8 are read with !!, so a NULL in any of them throws NullPointerException while
   * mapping; only column 1, parentId, may be null. Column 8 is stored as an integer and maps to
   * true for any nonzero value. The Query yields no row when no location has this uid.
   */
  public fun <T : Any> uid(locationUid: GGLocationUid, mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
  ) -> T): Query<T> = UidQuery(locationUid) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L
    )
  }

  /**
   * Maps the row straight into GGLocation, keeping each field in the same position as its column
   * in the table, so the constructor order must follow the SELECT * column order.
   */
  public fun uid(locationUid: GGLocationUid): Query<GGLocation> = uid(locationUid) { uid, parentId,
      type, name, description, barcode, locationOrder, documentCount, areaDefined ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  /**
   * Keeps the uid as a field so that every re-execution after a table change binds the same value.
   * As an inner class it shares the outer driver and GGLocationAdapter.
   */
  private inner class UidQuery<out T : Any>(
    public val locationUid: GGLocationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the table name "GGLocation", the same name that upsert, delete and deleteAll
     * emit through notifyQueries, which is how a write reaches this query. Every other inner query
     * class registers and unregisters the same way.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The uid is encoded with the adapter before binding, so the WHERE clause compares against the
     * stored string form and not against the Kotlin value.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1728491828,
      sql = """SELECT * FROM GGLocation WHERE uid = ?""",
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, GGLocationAdapter.uidAdapter.encode(locationUid))
      }
    )

    override fun toString(): String = "GGLocation.sq:uid"
  }

  /**
   * Finds locations by barcode and maps them column by column, as uid does. A null code is
   * accepted; execute decides how it is matched.
   */
  public fun <T : Any> selectBarcode(code: String?, mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
  ) -> T): Query<T> = SelectBarcodeQuery(code) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L
    )
  }

  public fun selectBarcode(code: String?): Query<GGLocation> = selectBarcode(code) { uid, parentId,
      type, name, description, barcode, locationOrder, documentCount, areaDefined ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class SelectBarcodeQuery<out T : Any>(
    public val code: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * SQL NULL never equals anything, so `barcode = NULL` would match no row. The text therefore
     * becomes `IS` when code is null, and bindString then binds SQL NULL. For example, "A1" yields
     * `WHERE barcode = ?`, while null yields `WHERE barcode IS ?`. Because the text changes with
     * the argument, identifier is null, and the driver gets no fixed id under which to cache the
     * statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """SELECT * FROM GGLocation WHERE barcode ${if (code == null) "IS" else "="} ?""",
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, code)
      }
    )

    override fun toString(): String = "GGLocation.sq:selectBarcode"
  }

  /**
   * Returns every row of the table with no ORDER BY, so callers must not rely on the order. The
   * library's Query factory handles listening on "GGLocation" for this read, so it needs no inner
   * class.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
  ) -> T): Query<T> = Query(157846761, arrayOf("GGLocation"), driver, "GGLocation.sq", "selectAll",
      """SELECT * FROM GGLocation""") { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L
    )
  }

  public fun selectAll(): Query<GGLocation> = selectAll { uid, parentId, type, name, description,
      barcode, locationOrder, documentCount, areaDefined ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  /**
   * Lists the direct children of parentId, sorted by locationOrder. Passing null returns the
   * roots, the rows that have no parent.
   */
  public fun <T : Any> selectAllWithParentId(parentId: String?, mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
  ) -> T): Query<T> = SelectAllWithParentIdQuery(parentId) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L
    )
  }

  public fun selectAllWithParentId(parentId: String?): Query<GGLocation> =
      selectAllWithParentId(parentId) { uid, parentId, type, name, description, barcode,
      locationOrder, documentCount, areaDefined ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class SelectAllWithParentIdQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The operator switches between `IS` and `=` so that a null parentId can match root rows, as
     * in selectBarcode. trimMargin strips each line up to its `|` before the text reaches the
     * driver. Rows with equal locationOrder come back in no defined order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT * FROM GGLocation
      |WHERE parentId ${if (parentId == null) "IS" else "="} ?
      |ORDER BY locationOrder
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, parentId)
      }
    )

    override fun toString(): String = "GGLocation.sq:selectAllWithParentId"
  }

  /**
   * Returns the second level of the tree, meaning rows whose parent is a root. Example: with roots
   * R1 and R2, child A under R1, child B under R2 and grandchild C under A, the result is A and B
   * sorted by locationOrder. R1, R2 and C are left out.
   */
  public fun <T : Any> selectInitialLocations(mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
  ) -> T): Query<T> = Query(1549372978, arrayOf("GGLocation"), driver, "GGLocation.sq",
      "selectInitialLocations", """
  |SELECT * FROM GGLocation
  |WHERE parentId IN (SELECT uid FROM GGLocation WHERE parentId IS NULL)
  |ORDER BY locationOrder
  """.trimMargin()) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L
    )
  }

  public fun selectInitialLocations(): Query<GGLocation> = selectInitialLocations { uid, parentId,
      type, name, description, barcode, locationOrder, documentCount, areaDefined ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  /**
   * Pages through the direct children of parentId and adds, in column 9, whether each child has
   * children of its own. Column 1 here is the `parents` chain built by the recursive graph, not
   * the stored parentId. The mapper's parentId argument therefore receives every ancestor id,
   * joined by graphSeparator.
   */
  public fun <T : Any> selectForParentPaginated(
    graphSeparator: String?,
    parentId: String?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      hasChildren: Boolean,
    ) -> T,
  ): Query<T> = SelectForParentPaginatedQuery(graphSeparator, parentId, limit, offset) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getLong(9)!! != 0L
    )
  }

  /**
   * Builds GGLocation from a page and drops hasChildren, so this GGLocation's parentId holds the
   * ancestor chain. The lambda names it parentId_ so that it does not shadow the function's own
   * parentId argument.
   */
  public fun selectForParentPaginated(
    graphSeparator: String?,
    parentId: String?,
    limit: Long,
    offset: Long,
  ): Query<*> = selectForParentPaginated(graphSeparator, parentId, limit, offset) { uid, parentId_,
      type, name, description, barcode, locationOrder, documentCount, areaDefined, hasChildren ->
    GGLocation(
      uid,
      parentId_,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  /**
   * Placeholders are bound in the order they appear in the text: graphSeparator for joining the
   * chain, parentId for the child filter, then limit and offset. Any edit to the SQL must keep
   * that order.
   */
  private inner class SelectForParentPaginatedQuery<out T : Any>(
    public val graphSeparator: String?,
    public val parentId: String?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The CTE seeds one row for each location that has a parent, with parents set to that parentId
     * and depth 1. It then walks downward, giving each child the row's chain plus graphSeparator
     * plus the child's parentId. Example: for R → A → B → C with "/", C appears with "B" at depth
     * 1, "A/B" at depth 2 and "R/A/B" at depth 3. The inner sort puts each uid's deepest chain
     * first, and GROUP BY uid folds the rows to one per uid before LIMIT and OFFSET. Example:
     * limit 20 with offset 40 returns children 41 to 60. A null graphSeparator makes every joined
     * chain NULL, because `||` with NULL yields NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |WITH RECURSIVE
      |    parentGraph(uid, parentId, type, name, description, barcode,
      |    locationOrder, documentCount, areaDefined, parents, depth)
      |    AS ( -- getting children's full graphs
      |        SELECT uid, parentId, type, name, description, barcode,
      |                locationOrder, documentCount, areaDefined, parentId, 1
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT lo.uid, lo.parentId, lo.type, lo.name, lo.description,
      |                    lo.barcode, lo.locationOrder, lo.documentCount, lo.areaDefined,
      |                    parentGraph.parents || ? || lo.parentId, parentGraph.depth + 1
      |            FROM GGLocation lo
      |            INNER JOIN parentGraph ON parentGraph.uid = lo.parentId
      |    )
      |SELECT *, (SELECT COUNT(n.uid) > 0 FROM GGLocation AS n WHERE n.parentId = locations.uid) AS hasChildren
      |    FROM (
      |        SELECT uid, parents, type, name, description, barcode, locationOrder, documentCount, areaDefined
      |        FROM parentGraph
      |        WHERE uid IN (SELECT l.uid FROM GGLocation l WHERE l.parentId ${if (parentId == null) "IS" else "="} ?)
      |        ORDER BY uid, depth DESC
      |    ) AS locations
      |GROUP BY uid
      |ORDER BY locationOrder
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 4,
      binders = {
        bindString(0, graphSeparator)
        bindString(1, parentId)
        bindLong(2, limit)
        bindLong(3, offset)
      }
    )

    override fun toString(): String = "GGLocation.sq:selectForParentPaginated"
  }

  /**
   * Returns the same children as selectForParentPaginated, without paging, and adds parentName in
   * column 9 before hasChildren in column 10. As in the paginated query, column 1 carries the
   * `parents` chain.
   */
  public fun <T : Any> selectForParentList(
    graphSeparator: String?,
    parentId: String?,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      parentName: String?,
      hasChildren: Boolean,
    ) -> T,
  ): Query<T> = SelectForParentListQuery(graphSeparator, parentId) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getString(9),
      cursor.getLong(10)!! != 0L
    )
  }

  /**
   * Drops parentName and hasChildren when building GGLocation, and the result is typed as
   * Query<*>.
   */
  public fun selectForParentList(graphSeparator: String?, parentId: String?): Query<*> =
      selectForParentList(graphSeparator, parentId) { uid, parentId_, type, name, description,
      barcode, locationOrder, documentCount, areaDefined, parentName, hasChildren ->
    GGLocation(
      uid,
      parentId_,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class SelectForParentListQuery<out T : Any>(
    public val graphSeparator: String?,
    public val parentId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The CTE grows two chains together. parentName starts as the row's own name and gains the
     * separator plus each descendant's name. parents grows from parent ids, as in
     * selectForParentPaginated. Example: for R → A → B with " > ", B's deepest row has parentName
     * "A > B" and parents "R > A". R's name never appears, because roots are not seed rows.
     * graphSeparator is bound twice, once for each chain, and parentId third. Since there is no
     * ORDER BY after GROUP BY, the output order is not fixed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |WITH RECURSIVE
      |    locationGraph(uid, parentId, type, name, description,
      |    barcode, locationOrder, documentCount, areaDefined,
      |    parentName, depth, parents) AS (
      |  	SELECT *, name AS parentName, 1, parentId
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT l.*, locationGraph.parentName || ? || l.name, locationGraph.depth + 1,
      |                   locationGraph.parents || ? || l.parentId
      |            FROM GGLocation l
      |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
      |    )
      |SELECT * FROM (
      |        SELECT uid, parents, type, name, description, barcode,
      |        	   locationOrder, documentCount, areaDefined, parentName,
      |                (SELECT COUNT(uid) > 0 FROM GGLocation WHERE parentId = locationGraph.uid) AS hasChildren
      |        FROM locationGraph
      |        WHERE parentId ${if (parentId == null) "IS" else "="} ?
      |        ORDER BY uid, depth DESC
      |    )
      |GROUP BY uid
      """.trimMargin(),
      mapper = mapper,
      parameters = 3,
      binders = {
        bindString(0, graphSeparator)
        bindString(1, graphSeparator)
        bindString(2, parentId)
      }
    )

    override fun toString(): String = "GGLocation.sq:selectForParentList"
  }

  /**
   * Counts the direct children of parentId, or the root rows when parentId is null, using the same
   * `IS`/`=` switch. The mapper reads the single COUNT(*) value from column 0.
   */
  public fun countForSelectForParent(parentId: String?): Query<Long> = CountForSelectForParentQuery(
      parentId) { cursor ->
    cursor.getLong(0)!!
      }

  private inner class CountForSelectForParentQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT COUNT(*) FROM GGLocation
      |WHERE parentId ${if (parentId == null) "IS" else "="} ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, parentId)
      }
    )

    override fun toString(): String = "GGLocation.sq:countForSelectForParent"
  }

  /**
   * Pages through the second-level rows described at selectInitialLocations. It adds hasChildren,
   * computed as `COUNT(...) > 0`, which SQLite returns as 1 or 0. Example: with 45 such rows and
   * limit 20, offsets 0, 20 and 40 give pages of 20, 20 and 5. countForSelectInitialLocations
   * reports that total of 45.
   */
  public fun <T : Any> selectInitialLocationsPaginated(
    limit: Long,
    offset: Long,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      hasChildren: Boolean,
    ) -> T,
  ): Query<T> = SelectInitialLocationsPaginatedQuery(limit, offset) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getLong(9)!! != 0L
    )
  }

  /**
   * Builds GGLocation from each row and drops hasChildren. The stored parentId is kept here,
   * because this statement selects l.parentId directly.
   */
  public fun selectInitialLocationsPaginated(limit: Long, offset: Long): Query<*> =
      selectInitialLocationsPaginated(limit, offset) { uid, parentId, type, name, description,
      barcode, locationOrder, documentCount, areaDefined, hasChildren ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class SelectInitialLocationsPaginatedQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The SQL text is fixed, so only limit and offset are bound, at placeholders 0 and 1. In
     * SQLite, a negative limit removes the upper bound, leaving only the offset.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1633837893,
      sql = """
      |SELECT l.uid, l.parentId,l.type,l.name,l.description, l.barcode,
      |       l.locationOrder, l.documentCount, l.areaDefined,
      |       (SELECT COUNT(n.uid) > 0 FROM GGLocation AS n WHERE n.parentId = l.uid) AS hasChildren
      |FROM GGLocation AS l
      |WHERE l.parentId IN (SELECT uid FROM GGLocation WHERE parentId IS NULL)
      |ORDER BY l.locationOrder -- needs ORDER BY to avoid undefined order
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 2,
      binders = {
        bindLong(0, limit)
        bindLong(1, offset)
      }
    )

    override fun toString(): String = "GGLocation.sq:selectInitialLocationsPaginated"
  }

  /**
   * Returns the same rows and hasChildren flags as selectInitialLocationsPaginated, without LIMIT
   * and OFFSET, in one list sorted by locationOrder.
   */
  public fun <T : Any> selectInitialLocationsList(mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
    hasChildren: Boolean,
  ) -> T): Query<T> = Query(1539787248, arrayOf("GGLocation"), driver, "GGLocation.sq",
      "selectInitialLocationsList", """
      |SELECT l.uid, l.parentId,l.type,l.name,l.description, l.barcode,
      |       l.locationOrder, l.documentCount, l.areaDefined,
      |       (SELECT COUNT(n.uid) > 0 FROM GGLocation AS n WHERE n.parentId = l.uid) AS hasChildren
      |FROM GGLocation AS l
      |WHERE l.parentId IN (SELECT uid FROM GGLocation WHERE parentId IS NULL)
      |ORDER BY l.locationOrder
      """.trimMargin()) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getLong(9)!! != 0L
    )
  }

  public fun selectInitialLocationsList(): Query<*> = selectInitialLocationsList { uid, parentId,
      type, name, description, barcode, locationOrder, documentCount, areaDefined, hasChildren ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  /**
   * Uses the same WHERE clause as selectInitialLocations and selectInitialLocationsList, so it
   * counts exactly the rows those two return.
   */
  public fun countForSelectInitialLocations(): Query<Long> = Query(638569484,
      arrayOf("GGLocation"), driver, "GGLocation.sq", "countForSelectInitialLocations", """
  |SELECT COUNT(*) FROM GGLocation
  |WHERE parentId IN (SELECT uid FROM GGLocation WHERE parentId IS NULL)
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Searches locations by name and pages the matches. Both column 3 (name) and column 9
   * (parentName) carry the path of names built by the graph, not the stored name. Column 1 carries
   * the parents chain. Roots never appear, because the graph only seeds rows that have a parent.
   */
  public fun <T : Any> searchByLocationNamePaginated(
    graphSeparator: String?,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      parentName: String?,
      hasChildren: Boolean,
    ) -> T,
  ): Query<T> = SearchByLocationNamePaginatedQuery(graphSeparator, searchQuery, limit, offset) {
      cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getString(9),
      cursor.getLong(10)!! != 0L
    )
  }

  /**
   * Maps each match into GGLocation, whose name field then holds the name path, and drops
   * parentName and hasChildren.
   */
  public fun searchByLocationNamePaginated(
    graphSeparator: String?,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<*> = searchByLocationNamePaginated(graphSeparator, searchQuery, limit, offset) { uid,
      parentId, type, name, description, barcode, locationOrder, documentCount, areaDefined,
      parentName, hasChildren ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class SearchByLocationNamePaginatedQuery<out T : Any>(
    public val graphSeparator: String?,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The pattern wraps searchQuery in % on both sides, so it matches anywhere in the text, and
     * backslash is the escape character. A caller that wants a literal % or _ must put a backslash
     * before it. For each uid, the inner sort puts the longest path first. The outer sort lists
     * the shortest paths first and breaks ties alphabetically. Example: for "Box", "Shelf/Box" (9
     * characters) comes before "Room/Cabinet/Box" (16). The bind order is separator, separator,
     * query, limit, offset.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1495375826,
      sql = """
      |WITH RECURSIVE
      |    locationGraph(uid, parentId, type, name, description,
      |        barcode, locationOrder, documentCount, areaDefined,
      |        parentName, depth, parents) AS (
      |        SELECT *, name AS parentName, 1, parentId
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT l.*, locationGraph.parentName || ? || l.name, locationGraph.depth + 1,
      |                    locationGraph.parents || ? || l.parentId
      |            FROM GGLocation l
      |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
      |    )
      |SELECT * FROM (
      |    SELECT  uid, parents, type, parentName AS name, description, barcode,
      |            locationOrder, documentCount, areaDefined, parentName,
      |            (SELECT COUNT(uid) > 0 FROM GGLocation WHERE parentId = locationGraph.uid) AS hasChildren
      |    FROM locationGraph
      |    WHERE name LIKE ('%' || ? || '%') ESCAPE '\'
      |    ORDER BY uid, LENGTH(parentName) DESC -- needs ORDER BY to avoid undefined order
      |)
      |GROUP BY uid
      |ORDER BY length(name) ASC, name ASC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 5,
      binders = {
        bindString(0, graphSeparator)
        bindString(1, graphSeparator)
        bindString(2, searchQuery)
        bindLong(3, limit)
        bindLong(4, offset)
      }
    )

    override fun toString(): String = "GGLocation.sq:searchByLocationNamePaginated"
  }

  /**
   * Runs the same search as searchByLocationNamePaginated with no paging and no outer ORDER BY, so
   * the order of the result is not fixed.
   */
  public fun <T : Any> searchByLocationNameList(
    graphSeparator: String?,
    searchQuery: String,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      parentName: String?,
      hasChildren: Boolean,
    ) -> T,
  ): Query<T> = SearchByLocationNameListQuery(graphSeparator, searchQuery) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getString(9),
      cursor.getLong(10)!! != 0L
    )
  }

  public fun searchByLocationNameList(graphSeparator: String?, searchQuery: String): Query<*> =
      searchByLocationNameList(graphSeparator, searchQuery) { uid, parentId, type, name,
      description, barcode, locationOrder, documentCount, areaDefined, parentName, hasChildren ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class SearchByLocationNameListQuery<out T : Any>(
    public val graphSeparator: String?,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * Binds the separator twice, once for the name path and once for the parents chain, and then
     * binds searchQuery into the LIKE pattern. The three placeholders appear in the text in that
     * order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1062564985,
      sql = """
      |WITH RECURSIVE
      |    locationGraph(uid, parentId, type, name, description,
      |        barcode, locationOrder, documentCount, areaDefined,
      |        parentName, depth, parents) AS (
      |        SELECT *, name AS parentName, 1, parentId
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT l.*, locationGraph.parentName || ? || l.name, locationGraph.depth + 1,
      |                    locationGraph.parents || ? || l.parentId
      |            FROM GGLocation l
      |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
      |    )
      |SELECT * FROM (
      |    SELECT  uid, parents, type, parentName AS name, description, barcode,
      |            locationOrder, documentCount, areaDefined, parentName,
      |            (SELECT COUNT(uid) > 0 FROM GGLocation WHERE parentId = locationGraph.uid) AS hasChildren
      |    FROM locationGraph
      |    WHERE name LIKE ('%' || ? || '%') ESCAPE '\'
      |    ORDER BY uid, LENGTH(parentName) DESC -- needs ORDER BY to avoid undefined order
      |)
      |GROUP BY uid
      """.trimMargin(),
      mapper = mapper,
      parameters = 3,
      binders = {
        bindString(0, graphSeparator)
        bindString(1, graphSeparator)
        bindString(2, searchQuery)
      }
    )

    override fun toString(): String = "GGLocation.sq:searchByLocationNameList"
  }

  /**
   * Counts rows of GGLocation whose name contains searchQuery, using the same %-wrapping and
   * backslash escape as the two searches. It reads the stored table directly and does not go
   * through the recursive graph.
   */
  public fun countForSearchByLocationName(searchQuery: String): Query<Long> =
      CountForSearchByLocationNameQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
      }

  private inner class CountForSearchByLocationNameQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 749490581,
      sql = """
      |SELECT COUNT(*) FROM GGLocation
      |WHERE name LIKE ('%' || ? || '%') ESCAPE '\'
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, searchQuery)
      }
    )

    override fun toString(): String = "GGLocation.sq:countForSearchByLocationName"
  }

  /**
   * Among the given uids, returns the one that lies deepest in the tree, at most one row. Example:
   * given A (under root R, depth 1) and C (R → A → B → C, depth 3), it returns C. A root uid never
   * enters the graph, so it cannot be returned, and if every uid is a root the Query yields
   * nothing.
   */
  public fun <T : Any> findDeepestLocation(locations: Collection<GGLocationUid>, mapper: (
    uid: GGLocationUid,
    parentId: String?,
    type: String,
    name: String,
    description: String,
    barcode: String,
    locationOrder: Long,
    documentCount: Long,
    areaDefined: Boolean,
  ) -> T): Query<T> = FindDeepestLocationQuery(locations) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L
    )
  }

  public fun findDeepestLocation(locations: Collection<GGLocationUid>): Query<GGLocation> =
      findDeepestLocation(locations) { uid, parentId, type, name, description, barcode,
      locationOrder, documentCount, areaDefined ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class FindDeepestLocationQuery<out T : Any>(
    public val locations: Collection<GGLocationUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds a parenthesised list with one placeholder for each uid. The SQL
      // text therefore varies with the collection's size, and identifier is null.
      val locationsIndexes = createArguments(count = locations.size)
      // Binder indexes start at 0 and follow the collection's iteration order, matching the
      // placeholders produced by createArguments. `ORDER BY depth DESC LIMIT 1` keeps the single
      // deepest graph row among all matching uids.
      return driver.executeQuery(
        identifier = null,
        sql = """
          |WITH RECURSIVE
          |    locationGraph(uid, parentId, type, name, description,
          |        barcode, locationOrder, documentCount, areaDefined, depth) AS (
          |        SELECT *, 1
          |        FROM GGLocation
          |        WHERE parentId IS NOT NULL
          |        UNION ALL
          |            SELECT l.*, locationGraph.depth + 1
          |            FROM GGLocation l
          |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
          |    )
          |SELECT uid, parentId, type, name, description, barcode,
          |       locationOrder, documentCount, areaDefined
          |FROM locationGraph
          |WHERE uid IN $locationsIndexes ORDER BY depth DESC LIMIT 1
          """.trimMargin(),
        mapper = mapper,
        parameters = locations.size,
        binders = {
          locations.forEachIndexed { index, location ->
            bindString(index, GGLocationAdapter.uidAdapter.encode(location))
          }
        }
      )
    }

    override fun toString(): String = "GGLocation.sq:findDeepestLocation"
  }

  /**
   * Returns one location with parentName in column 9, giving the path of names from the topmost
   * non-root ancestor down to the location itself. Example: for R → A → B with " / ", B yields "A
   * / B". A root uid yields no row.
   */
  public fun <T : Any> fullGraph(
    graphSeparator: String?,
    locationUid: GGLocationUid,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      parentName: String?,
    ) -> T,
  ): Query<T> = FullGraphQuery(graphSeparator, locationUid) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getString(9)
    )
  }

  public fun fullGraph(graphSeparator: String?, locationUid: GGLocationUid): Query<*> =
      fullGraph(graphSeparator, locationUid) { uid, parentId, type, name, description, barcode,
      locationOrder, documentCount, areaDefined, parentName ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class FullGraphQuery<out T : Any>(
    public val graphSeparator: String?,
    public val locationUid: GGLocationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The separator is bound before the encoded uid, following the text order. `ORDER BY depth
     * DESC LIMIT 1` keeps the row that was reached from the highest seed, which carries the
     * longest name path.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 174629347,
      sql = """
      |WITH RECURSIVE
      |    locationGraph(uid, parentId, type, name, description,
      |        barcode, locationOrder, documentCount, areaDefined,
      |        parentName, depth) AS (
      |        SELECT *, name AS parentName, 1
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT l.*, locationGraph.parentName || ? || l.name, locationGraph.depth + 1
      |            FROM GGLocation l
      |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
      |    )
      |SELECT uid, parentId, type, name, description, barcode,
      |       locationOrder, documentCount, areaDefined, parentName
      |FROM locationGraph
      |WHERE uid = ? ORDER BY depth DESC LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 2,
      binders = {
        bindString(0, graphSeparator)
        bindString(1, GGLocationAdapter.uidAdapter.encode(locationUid))
      }
    )

    override fun toString(): String = "GGLocation.sq:fullGraph"
  }

  /**
   * Returns a single nullable string that lists uid-and-name pairs along the path from the top of
   * the graph down to locationUid. paramsSeparator sits between each uid and its name.
   * locationDivider sits between levels.
   */
  public fun <T : Any> fullGraphPath(
    paramsSeparator: String,
    locationDivider: String?,
    locationUid: GGLocationUid,
    mapper: (parentNameAndId: String?) -> T,
  ): Query<T> = FullGraphPathQuery(paramsSeparator, locationDivider, locationUid) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the path string in FullGraphPath, the only column this statement returns.
   */
  public fun fullGraphPath(
    paramsSeparator: String,
    locationDivider: String?,
    locationUid: GGLocationUid,
  ): Query<FullGraphPath> = fullGraphPath(paramsSeparator, locationDivider, locationUid, {
      parentNameAndId ->
    FullGraphPath(parentNameAndId)
  })

  private inner class FullGraphPathQuery<out T : Any>(
    public val paramsSeparator: String,
    public val locationDivider: String?,
    public val locationUid: GGLocationUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    // Each recursive step appends locationDivider, the child's uid, paramsSeparator and the
    // child's name to the parent's string. The bindings are paramsSeparator at 0 and 2,
    // locationDivider at 1, and the encoded uid at 3. A null locationDivider turns every path
    // deeper than the seed into NULL, because `||` with NULL yields NULL. The deepest row, the one
    // with the longest path, is the one kept.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 2144653480,
      sql = """
      |WITH RECURSIVE
      |    locationGraph(uid, parentNameAndId, depth) AS (
      |        SELECT uid, uid || "" || ? || name, 1
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT l.uid,
      |            locationGraph.parentNameAndId || ? || l.uid || ? || l.name, locationGraph.depth + 1
      |            FROM GGLocation l
      |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
      |    )
      |SELECT parentNameAndId
      |FROM locationGraph
      |WHERE uid = ? ORDER BY depth DESC LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 4,
      binders = {
        bindString(0, paramsSeparator)
        bindString(1, locationDivider)
        bindString(2, paramsSeparator)
        bindString(3, GGLocationAdapter.uidAdapter.encode(locationUid))
      }
    )

    override fun toString(): String = "GGLocation.sq:fullGraphPath"
  }

  /**
   * For each given uid, returns the ancestor-id chain in column 1, which the mapper names parents,
   * and the name path in column 9. Roots are left out, because they are never seed rows. The
   * graph's GROUP BY returns one row per uid.
   */
  public fun <T : Any> locationsFullGraph(
    graphSeparator: String?,
    locations: Collection<GGLocationUid>,
    mapper: (
      uid: GGLocationUid,
      parents: String?,
      type: String,
      name: String,
      description: String,
      barcode: String,
      locationOrder: Long,
      documentCount: Long,
      areaDefined: Boolean,
      parentName: String?,
    ) -> T,
  ): Query<T> = LocationsFullGraphQuery(graphSeparator, locations) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!! != 0L,
      cursor.getString(9)
    )
  }

  /**
   * Builds GGLocation from each row, so its parentId field receives the parents chain and not the
   * stored parent id. parentName is dropped.
   */
  public fun locationsFullGraph(graphSeparator: String?, locations: Collection<GGLocationUid>):
      Query<*> = locationsFullGraph(graphSeparator, locations) { uid, parentId, type, name,
      description, barcode, locationOrder, documentCount, areaDefined, parentName ->
    GGLocation(
      uid,
      parentId,
      type,
      name,
      description,
      barcode,
      locationOrder,
      documentCount,
      areaDefined
    )
  }

  private inner class LocationsFullGraphQuery<out T : Any>(
    public val graphSeparator: String?,
    public val locations: Collection<GGLocationUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * Sorting by depth descending inside the subquery puts each uid's deepest chain first, before
     * GROUP BY uid folds the rows to one per uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val locationsIndexes = createArguments(count = locations.size)
      return driver.executeQuery(
        identifier = null,
        sql = """
          |WITH RECURSIVE
          |    locationGraph(uid, parentId, type, name, description,
          |        barcode, locationOrder, documentCount, areaDefined,
          |        parentName, depth, parents) AS (
          |        SELECT *, name AS parentName, 1, parentId
          |        FROM GGLocation
          |        WHERE parentId IS NOT NULL
          |        UNION ALL
          |            SELECT l.*, locationGraph.parentName || ? || l.name, locationGraph.depth + 1,
          |                    locationGraph.parents || ? || l.parentId
          |            FROM GGLocation l
          |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
          |    )
          |SELECT * FROM(
          |    SELECT uid, parents, type, name, description, barcode,
          |           locationOrder, documentCount, areaDefined, parentName
          |    FROM locationGraph
          |    WHERE uid IN $locationsIndexes ORDER BY depth DESC
          |)
          |GROUP BY uid
          """.trimMargin(),
        mapper = mapper,
        parameters = locations.size + 2,
        binders = {
          bindString(0, graphSeparator)
          bindString(1, graphSeparator)
          // the location uids follow the two separator placeholders
          locations.forEachIndexed { index, location ->
            bindString(index + 2, GGLocationAdapter.uidAdapter.encode(location))
          }
        }
      )
    }

    override fun toString(): String = "GGLocation.sq:locationsFullGraph"
  }

  /**
   * Returns every descendant of locationUid at all depths, each with its name and ancestor chain.
   * locationUid is a plain String, so the caller must pass the uid already in its stored encoded
   * form. Example: for R → A → B with "/" and R's uid, the result is A with parents "R" and B with
   * parents "R/A". With null, the walk starts at the roots, and every non-root row is returned.
   */
  public fun <T : Any> allSubLocations(
    locationUid: String?,
    graphSeparator: String?,
    mapper: (
      uid: GGLocationUid,
      name: String,
      parents: String?,
    ) -> T,
  ): Query<T> = AllSubLocationsQuery(locationUid, graphSeparator) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)
    )
  }

  /**
   * Wraps uid, name and the parents chain in AllSubLocations, in the same order as the three
   * selected columns.
   */
  public fun allSubLocations(locationUid: String?, graphSeparator: String?): Query<AllSubLocations> =
      allSubLocations(locationUid, graphSeparator) { uid, name, parents ->
    AllSubLocations(
      uid,
      name,
      parents
    )
      }

  private inner class AllSubLocationsQuery<out T : Any>(
    public val locationUid: String?,
    public val graphSeparator: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * The first CTE collects the uids below locationUid. The second builds full ancestor chains
     * for every non-root row. The final select keeps only the collected uids, using each one's
     * deepest chain. locationUid is bound first and graphSeparator second, matching the text
     * order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |WITH RECURSIVE
      |    locationGraph(uid) AS ( -- getting all children
      |        SELECT base.uid
      |        FROM GGLocation AS base
      |        WHERE parentId ${if (locationUid == null) "IS" else "="} ?
      |        UNION ALL
      |            SELECT l.uid
      |            FROM GGLocation l
      |            INNER JOIN locationGraph ON locationGraph.uid = l.parentId
      |    ),
      |    parentGraph(uid, name, parents, depth) AS ( -- getting children's full graphs
      |        SELECT uid, name, parentId, 1
      |        FROM GGLocation
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT lo.uid, lo.name, parentGraph.parents || ? || lo.parentId, parentGraph.depth + 1
      |            FROM GGLocation lo
      |            INNER JOIN parentGraph ON parentGraph.uid = lo.parentId
      |    )
      |SELECT * FROM(
      |     SELECT uid, name, parents FROM parentGraph WHERE uid IN (SELECT uid FROM locationGraph)
      |     ORDER BY uid, depth DESC
      | )
      |GROUP BY uid
      """.trimMargin(),
      mapper = mapper,
      parameters = 2,
      binders = {
        bindString(0, locationUid)
        bindString(1, graphSeparator)
      }
    )

    override fun toString(): String = "GGLocation.sq:allSubLocations"
  }

  /**
   * INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary-key
   * constraint and inserts the new one, instead of failing. notifyQueries runs only after the
   * statement has executed, so listeners that run again see the written row.
   */
  public fun upsert(location: GGLocation) {
    driver.execute(1144148427,
        """INSERT OR REPLACE INTO GGLocation (uid, parentId, type, name, description, barcode, locationOrder, documentCount, areaDefined) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        9) {
          // Bind indexes 0 to 8 must stay in the same order as the column list in the INSERT, and
          // the uid is encoded the same way every read decodes it.
          bindString(0, GGLocationAdapter.uidAdapter.encode(location.uid))
          bindString(1, location.parentId)
          bindString(2, location.type)
          bindString(3, location.name)
          bindString(4, location.description)
          bindString(5, location.barcode)
          bindLong(6, location.locationOrder)
          bindLong(7, location.documentCount)
          // areaDefined is bound as a Boolean and is read back by every mapper as `getLong(8) !=
          // 0L`.
          bindBoolean(8, location.areaDefined)
        }
    notifyQueries(1144148427) { emit ->
      emit("GGLocation")
    }
  }

  /**
   * Deletes every row whose uid is in the collection, with one placeholder for each uid. Uids that
   * match no row are ignored. Listeners are notified whether or not any row was removed.
   */
  public fun delete(collection: Collection<GGLocationUid>) {
    val collectionIndexes = createArguments(count = collection.size)
    driver.execute(null, """DELETE FROM GGLocation WHERE uid IN $collectionIndexes""",
        collection.size) {
      // `index + 0` binds the first uid at placeholder 0, so the order of indexes follows the
      // collection's iteration order.
      collection.forEachIndexed { index, parameter ->
          bindString(index + 0, GGLocationAdapter.uidAdapter.encode(parameter)) }
    }
    notifyQueries(647085639) { emit ->
      emit("GGLocation")
    }
  }

  /**
   * Removes every row and then notifies all GGLocation listeners. Any read that runs again
   * afterwards returns an empty result, and the count queries return 0.
   */
  public fun deleteAll() {
    driver.execute(1515112922, """DELETE FROM GGLocation""", 0)
    notifyQueries(1515112922) { emit ->
      emit("GGLocation")
    }
  }
}
