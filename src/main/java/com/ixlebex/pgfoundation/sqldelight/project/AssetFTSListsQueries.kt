/*
 * Runs asset list queries against SQLite through an SqlDriver: a full-text search over AssetFTS,
 * substring lookups that turn a category, location or status name into uids, and a combined search
 * that intersects the full-text result with status, category, location, open-issue and
 * custom-attribute filters. Each public method wraps its arguments in an inner Query subclass.
 * That subclass's execute builds the SQL, binds every placeholder in textual order and hands each
 * cursor row to a mapper. The status and category lookups return the same uid types the combined
 * search takes as filter collections. Each Query registers listeners per table, so its observers
 * are notified when the driver reports changes to those tables.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import kotlinx.datetime.Instant
import com.ixlebex.pgfoundation.sqldelight.project.assetFTSLists.AssetsFullFilterDynamicOrder

/**
 * Holds the column adapters used to encode and decode typed ids and timestamps; TransacterImpl
 * supplies the driver, listener registration and the createArguments helper used by the inner
 * query classes. Only these adapters are read here: the uid adapters of Document, AssetCategory,
 * GGLocation and AssetStatus, and the uid, statusId, categoryId and createdAt adapters of Asset.
 * Each call to a public query method creates a new Query object that keeps its own copy of the
 * arguments.
 */
public class AssetFTSListsQueries(
  driver: SqlDriver,
  internal val DocumentAdapter: Document.Adapter,
  internal val AssetAdapter: Asset.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val GGLocationAdapter: GGLocation.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a full-text search query whose rows are handed to mapper column by column. Column 0 is
   * decoded into an AssetUid by the Asset uid adapter. Columns 2 (a.clientAssetId) and 6 (the open
   * issue count) are read with !! and throw on NULL. The rest stay nullable because status and
   * category come from LEFT JOINs. The second value given to mapper is a.assetDescription. Nothing
   * runs until the returned Query is executed, and each execution rebuilds the SQL from the stored
   * arguments.
   */
  public fun <T : Any> assetsQueryOnlyFTS(
    searchQuery: String,
    documentId: DocumentUid?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetName: String?,
      clientAssetId: String,
      category: String?,
      status: String?,
      statusColor: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = AssetsQueryOnlyFTSQuery(searchQuery, documentId, sortOrder, sortBy, limit, offset)
      { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }

  /**
   * Maps each row straight into an AssetsQueryOnlyFTS value, keeping the column order of the
   * generic version; the generic version serves any other row type.
   */
  public fun assetsQueryOnlyFTS(
    searchQuery: String,
    documentId: DocumentUid?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsQueryOnlyFTS> = assetsQueryOnlyFTS(searchQuery, documentId, sortOrder, sortBy,
      limit, offset) { uid, assetName, clientAssetId, category, status, statusColor, openIssuesCount
    ->
    AssetsQueryOnlyFTS(
      uid,
      assetName,
      clientAssetId,
      category,
      status,
      statusColor,
      openIssuesCount
    )
  }

  /**
   * Returns the uids of every AssetCategory whose categoryName contains categoryName as a
   * substring, decoding each with the AssetCategory uid adapter. The argument is wrapped as
   * '%'||?||'%' inside the SQL, so % and _ in it act as LIKE wildcards, and an empty string
   * matches every row with a non-null name. The resulting uids are of the type
   * assetsFullFilterDynamicOrder accepts in categoryUids.
   */
  public fun getCategoryUidsByCategoryName(categoryName: String): Query<AssetCategoryUid> =
      GetCategoryUidsByCategoryNameQuery(categoryName) { cursor ->
    AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Same substring lookup, run against GGLocation.name and decoded through the GGLocation uid
   * adapter. The result is typed GGLocationUid, while the combined filter query takes its location
   * ids as plain strings, so these values must be converted to strings before they can be passed
   * as locationIds.
   */
  public fun getLocationUidsByLocationName(locationName: String): Query<GGLocationUid> =
      GetLocationUidsByLocationNameQuery(locationName) { cursor ->
    GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Substring lookup against AssetStatus.label; the decoded AssetStatusUid values match the
   * element type of statusUids in the combined filter query.
   */
  public fun getStatusUidsByStatusName(statusName: String): Query<AssetStatusUid> =
      GetStatusUidsByStatusNameQuery(statusName) { cursor ->
    AssetStatusAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Builds the combined search. A row must match ftsSearchQuery in AssetFTS, pass the optional
   * document filter, and pass every enabled filter on status, category, location, open issues and
   * up to ten custom attributes. For each attribute, the can, cav and cat with the same number
   * hold the JSON key, the wanted value and the comparison type. Unlike the FTS-only query, column
   * 0 reaches mapper as a raw string. categoryName and label are read with !! because both joins
   * are inner, and column 7 is decoded by the Asset createdAt adapter.
   */
  public fun <T : Any> assetsFullFilterDynamicOrder(
    ftsSearchQuery: String,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String,
      label: String,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
    ) -> T,
  ): Query<T> = AssetsFullFilterDynamicOrderQuery(ftsSearchQuery, documentId, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9,
      can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4,
      cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!)
    )
  }

  /**
   * Copies each row into an AssetsFullFilterDynamicOrder in column order. The lambda names differ
   * from the SQL columns: the second value is the description column, the fourth the category name
   * and the fifth the status label.
   */
  public fun assetsFullFilterDynamicOrder(
    ftsSearchQuery: String,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsFullFilterDynamicOrder> = assetsFullFilterDynamicOrder(ftsSearchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy, limit, offset) { uid,
      assetName, clientAssetId, category, status, statusColor, openIssuesCount, createdAt ->
    AssetsFullFilterDynamicOrder(
      uid,
      assetName,
      clientAssetId,
      category,
      status,
      statusColor,
      openIssuesCount,
      createdAt
    )
  }

  /**
   * Query object for assetsQueryOnlyFTS. It keeps every argument as a public property so execute
   * can rebuild and rebind the statement on each run; the constructor's mapper is the
   * cursor-to-row function built by the outer method.
   */
  internal inner class AssetsQueryOnlyFTSQuery<out T : Any>(
    public val searchQuery: String,
    public val documentId: DocumentUid?,
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers listener for all eight tables the SQL reads, including the FTS table and the issue
     * and relationship tables behind openIssuesCount, so a change to any of them notifies
     * observers of this query. A table added to the SQL has to be added here and in removeListener
     * to keep notifications in step.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetFTS", "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Mirrors addListener table for table, so every registration made there is undone here.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetFTS", "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Passes null as the statement identifier; the SQL text differs with documentId, so one
     * identifier could not stand for both forms. Rows come from Asset joined to its AssetFTS row.
     * Status, category, sync record and document are LEFT JOINs, so an asset without them still
     * appears with NULLs, and an asset matching several sync records or documents appears once per
     * match. openIssuesCount counts distinct GGIssue uids that are linked, through a shared
     * relationshipUid, to a RelationshipEntity of type asset carrying this asset's uid. Issues
     * whose status is closed or completed are not counted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT a.uid, a.assetDescription, a.clientAssetId, c.categoryName, s.label, s.color,
    |    (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |    JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |    JOIN GGIssue i ON r.uid = i.uid
    |    WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = fts.uid) AS "openIssuesCount"
    |FROM Asset a
    |JOIN AssetFTS fts ON a.uid = fts.uid
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
    |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
    |WHERE AssetFTS MATCH ?
    |AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
    |ORDER BY
    |CASE
    |      WHEN ? = 'asc' THEN
    |            CASE
    |                WHEN ? = 'dateCreated' THEN a.createdAt
    |                WHEN ? = 'name' THEN a.clientAssetId
    |                ELSE s.label
    |            END
    |        ELSE NULL
    |    END ASC,
    |    CASE
    |        WHEN ? = 'desc' THEN
    |            CASE
    |                WHEN ? = 'dateCreated' THEN a.createdAt
    |                WHEN ? = 'name' THEN a.clientAssetId
    |                ELSE s.label
    |            END
    |        ELSE NULL
    |END DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 11) {
      // Index 0 feeds AssetFTS MATCH, so searchQuery uses full-text query syntax, not LIKE; SQLite
      // reports an error for a malformed match expression when the query runs.
      bindString(0, searchQuery)
      // Indexes 1 and 2 both carry the encoded documentId. With null, the test '? IS NULL' is true
      // and every row passes. With a value, that test is false, and the second placeholder, now
      // compared with '=', requires d.uid to equal the id, so assets without a matching Document
      // drop out.
      bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Second copy, for the d.uid comparison; the template switches between IS and = according to
      // whether this value is null.
      bindString(2, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Indexes 3 to 5 drive the ascending sort key. When sortOrder is asc, the key is createdAt
      // if sortBy is dateCreated, clientAssetId if it is name, and the status label for any other
      // sortBy. For any other sortOrder this key is NULL on every row, so all rows tie on it.
      bindString(3, sortOrder)
      // sortBy is bound once per WHEN, because each WHEN test has its own placeholder.
      bindString(4, sortBy)
      // Second sortBy, for the name test; a sortBy matching neither test falls through to s.label.
      bindString(5, sortBy)
      // Indexes 6 to 8 drive the descending key. Example: sortOrder desc with sortBy name gives
      // NULL in the first key for every row and clientAssetId DESC in the second, so rows come out
      // by clientAssetId from high to low. A sortOrder that is neither asc nor desc leaves both
      // keys NULL, and the row order is unspecified.
      bindString(6, sortOrder)
      bindString(7, sortBy)
      bindString(8, sortBy)
      // LIMIT applies after ordering; in SQLite a negative limit means no upper bound.
      bindLong(9, limit)
      // OFFSET skips that many ordered rows; for example, limit 20 with offset 40 returns rows 41
      // to 60, the third page of 20.
      bindLong(10, offset)
    }

    /**
     * Identifies this query by its .sq file and label when the object is printed.
     */
    override fun toString(): String = "AssetFTSLists.sq:assetsQueryOnlyFTS"
  }

  /**
   * Query object for getCategoryUidsByCategoryName; it reads only AssetCategory, so that is the
   * only table it listens to.
   */
  internal inner class GetCategoryUidsByCategoryNameQuery<out T : Any>(
    public val categoryName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Notified only on AssetCategory changes, the single table in the SQL.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    /**
     * Undoes the registration made by addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * Uses a fixed identifier because this SQL text never changes, so the driver can key one
     * prepared statement to it. SQLite's LIKE ignores ASCII case by default, so 'valve' also finds
     * 'Gate Valve'. Because of the leading wildcard, SQLite cannot use an index on categoryName to
     * narrow this filter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2093673279, """
    |SELECT uid
    |FROM AssetCategory
    |WHERE categoryName LIKE ('%' || ? || '%')
    """.trimMargin(), mapper, 1) {
      // The name is bound, not inserted into the SQL text; the surrounding % signs are joined to
      // it by SQLite concatenation at run time.
      bindString(0, categoryName)
    }

    override fun toString(): String = "AssetFTSLists.sq:getCategoryUidsByCategoryName"
  }

  /**
   * Query object for getLocationUidsByLocationName; it reads GGLocation alone.
   */
  internal inner class GetLocationUidsByLocationNameQuery<out T : Any>(
    public val locationName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on GGLocation only, matching the FROM clause.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGLocation", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGLocation", listener = listener)
    }

    /**
     * Same fixed-text substring match as the category lookup, over GGLocation.name; a row whose
     * name is NULL never matches, since NULL LIKE anything is not true.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1035084435, """
    |SELECT uid
    |FROM GGLocation
    |WHERE name LIKE ('%' || ? || '%')
    """.trimMargin(), mapper, 1) {
      // An empty locationName becomes '%%', which matches every non-null name.
      bindString(0, locationName)
    }

    override fun toString(): String = "AssetFTSLists.sq:getLocationUidsByLocationName"
  }

  /**
   * Query object for getStatusUidsByStatusName, reading AssetStatus only.
   */
  internal inner class GetStatusUidsByStatusNameQuery<out T : Any>(
    public val statusName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on AssetStatus, the only table this lookup reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetStatus", listener = listener)
    }

    /**
     * Matches against the label column, the same column both list queries fall back to when sortBy
     * is neither dateCreated nor name.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1611334695, """
    |SELECT uid
    |FROM AssetStatus
    |WHERE label LIKE ('%' || ? || '%')
    """.trimMargin(), mapper, 1) {
      // Example: statusName 'open' matches the labels 'Open' and 'Reopened' but not 'Closed'.
      bindString(0, statusName)
    }

    override fun toString(): String = "AssetFTSLists.sq:getStatusUidsByStatusName"
  }

  /**
   * Query object for assetsFullFilterDynamicOrder. All filter inputs are public properties read on
   * each execute. The sizes of statusUids, categoryUids and locationIds decide how many
   * placeholders the SQL has and where every later value is bound, so each collection has to keep
   * its size while one execute call builds the SQL and binds it.
   */
  internal inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
    public val ftsSearchQuery: String,
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
    public val onlyWithOpenIssues: Long,
    public val customAttrsEnabled: Long,
    public val can1: String?,
    public val can2: String?,
    public val can3: String?,
    public val can4: String?,
    public val can5: String?,
    public val can6: String?,
    public val can7: String?,
    public val can8: String?,
    public val can9: String?,
    public val can10: String?,
    public val cav1: String?,
    public val cav2: String?,
    public val cav3: String?,
    public val cav4: String?,
    public val cav5: String?,
    public val cav6: String?,
    public val cav7: String?,
    public val cav8: String?,
    public val cav9: String?,
    public val cav10: String?,
    public val cat1: String?,
    public val cat2: String?,
    public val cat3: String?,
    public val cat4: String?,
    public val cat5: String?,
    public val cat6: String?,
    public val cat7: String?,
    public val cat8: String?,
    public val cat9: String?,
    public val cat10: String?,
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers for the eight tables the SQL reads; GGLocation is not among them because the
    // location filter compares locationId values directly.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "Asset", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Mirrors addListener table for table.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "Asset", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Builds the SQL on each run. createArguments expands each id collection into one placeholder
    // per element. The IS or = (== in the attribute blocks) switches follow whether documentId and
    // each cat and cav are null. The first SELECT takes FTS matches and the second applies the
    // filters. INTERSECT keeps only rows equal in all eight columns on both sides and drops
    // duplicates. The first side reads description, clientAssetId, categoryId and statusId from
    // AssetFTS and the second from Asset, so a row survives only where those copies agree. Inner
    // joins on both sides exclude assets lacking a category or status.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM(
    |        SELECT fts.uid, fts.assetDescription, fts.clientAssetId, c.categoryName, s.label, s.color,
    |            (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |            JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |            JOIN GGIssue i ON r.uid = i.uid
    |            WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = fts.uid) AS "openIssuesCount",
    |            a.createdAt -- we need this to be able to sort
    |    FROM AssetFTS fts
    |    JOIN Asset a ON a.uid = fts.uid
    |    JOIN AssetCategory c ON c.uid = fts.categoryId
    |    JOIN AssetStatus s ON s.uid = fts.statusId
    |    LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
    |    LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
    |    WHERE AssetFTS MATCH ?
    |    AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
    |
    |    INTERSECT
    |
    |    SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
    |        (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |        JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |        JOIN GGIssue i ON r.uid = i.uid
    |        WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
    |        a.createdAt -- we need this to be able to sort
    |    FROM Asset a
    |    JOIN AssetCategory c ON c.uid = a.categoryId
    |    JOIN AssetStatus s ON s.uid = a.statusId
    |    LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
    |    LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
    |    WHERE  (1 != ? OR (statusId IN ${createArguments(statusUids.size)}))
    |                   AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
    |                   AND (1 != ? OR (categoryId IN ${createArguments(categoryUids.size)}))
    |                   AND (1 != ? OR (locationId IN ${createArguments(locationIds.size)}))
    |                   AND (1 != ? OR openIssuesCount > 0)
    |                   -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
    |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           -- TEXT comparison, we use a LIKE statement for broadening the results
    |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           -- DATE comparison, performing a date range comparison
    |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
    |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           -- EXACT comparison, converting to string so we can compare two varchars
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |                   AND (1 != ? OR (? IS NULL OR(
    |                       CASE
    |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                               AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
    |                              (SELECT COUNT(json_each.value)
    |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                               ) == json_array_length(?)
    |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                               AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
    |                       END ))
    |                   )
    |    )
    |ORDER BY
    |CASE
    |      WHEN ? = 'asc' THEN
    |            CASE
    |                WHEN ? = 'dateCreated' THEN createdAt
    |                WHEN ? = 'name' THEN clientAssetId
    |                ELSE label
    |            END
    |        ELSE NULL
    |    END ASC,
    |    CASE
    |        WHEN ? = 'desc' THEN
    |            CASE
    |                WHEN ? = 'dateCreated' THEN createdAt
    |                WHEN ? = 'name' THEN clientAssetId
    |                ELSE label
    |            END
    |        ELSE NULL
    |END DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 349 + statusUids.size + categoryUids.size + locationIds.size) {
      // Arguments follow the placeholder order; each custom attribute block takes 31 of them.
      bindString(0, ftsSearchQuery)
      // Indexes 1 and 2 hold the document filter of the full-text side, with the same
      // null-or-equal pattern as the FTS-only query.
      bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      bindString(2, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Index 3 enables the status clause only when it is exactly 1. Any other value, 0 included,
      // makes '1 != ?' true and skips the IN test. When enabled with an empty statusUids,
      // createArguments yields an empty IN list and no row passes.
      bindLong(3, statusFilterEnabled)
      // Status ids fill indexes 4 to 3 + statusUids.size, encoded with the Asset statusId adapter;
      // two ids, for example, land at 4 and 5. The lambda parameter shadows the collection's name
      // but holds one element.
      statusUids.forEachIndexed { index, statusUids ->
          bindString(index + 4, AssetAdapter.statusIdAdapter.encode(statusUids))
      }
      // The second SELECT repeats the document filter, so two more documentId copies follow the
      // status ids; with two status ids they sit at indexes 6 and 7.
      bindString(statusUids.size + 4, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Second copy for that side's d.uid comparison, whose IS or = matches the nullness of this
      // same value.
      bindString(statusUids.size + 5, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // The category flag follows, at index 8 in the two-status-id example; as with status, only 1
      // enables it.
      bindLong(statusUids.size + 6, categoryFilterEnabled)
      // Category ids start right after the flag, at index + statusUids.size + 7: after two
      // statuses, two categories land at 9 and 10. They are encoded with the Asset categoryId
      // adapter.
      categoryUids.forEachIndexed { index, categoryUids ->
          bindString(index + statusUids.size + 7, AssetAdapter.categoryIdAdapter.encode(categoryUids))
      }
      // The location flag sits after all status and category ids; with two of each it is index 11.
      bindLong(statusUids.size + categoryUids.size + 7, locationFilterEnabled)
      // Location ids are bound as given, without an adapter, since the parameter is already a
      // string collection. They start at the sum of the three sizes + 8, minus their own count, so
      // the first follows the flag directly.
      locationIds.forEachIndexed { index, locationIds ->
          bindString(index + statusUids.size + categoryUids.size + 8, locationIds)
      }
      // When 1, enables 'openIssuesCount > 0'. The clause reuses the select list alias, so the
      // same distinct open-issue count both decides the filter and fills column 6.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 8, onlyWithOpenIssues)
      // From here on, every index is the sum of the three collection sizes plus a constant. This
      // copy of customAttrsEnabled meets '2 != ?'. Any value other than 2 makes the clause true,
      // so the can1 to can10 that follow are bound without affecting rows. With 2, locationId
      // would have to be one of those ten values.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 9, customAttrsEnabled)
      // The ten can values fill the IN list of the first '2 != ?' clause, at sum + 10 to sum + 19.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 10, can1)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 11, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 12, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 13, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 14, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 15, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 16, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 17, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 18, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 19, can10)
      // Second '2 != ?' clause, read the same way, with the ten cav values in its IN list at sum +
      // 21 to sum + 30.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 20, customAttrsEnabled)
      // These cav copies are compared with locationId only when customAttrsEnabled is 2.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 21, cav1)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 22, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 23, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 24, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 25, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 26, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 27, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 28, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 29, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 30, cav10)
      // The first attribute block begins at sum + 31, and block k starts at sum + 31 * k, so block
      // 10 starts at sum + 310. This copy of customAttrsEnabled feeds '1 != ?': unless it is 1,
      // the whole block is true.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 31, customAttrsEnabled)
      // cav1 feeds '? IS NULL'. A null value makes this block true whatever cat1 and can1 hold,
      // which is how a caller leaves an attribute slot unused.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 32, cav1)
      // cat1 selects the comparison. When cat1 is null the template writes IS, so NULL IS '1' is
      // false, as are the other WHEN tests, and the ELSE exact match runs. Otherwise == compares
      // the text with '1' to '6'. Type 1 is a substring LIKE on the attribute.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 33, cat1)
      // can1 names the key: with can1 'serial', '$.'||can1 gives the path '$.serial' into
      // a.customAttributes. A key containing a dot reaches a nested member.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 34, can1)
      // cav1 is wrapped in % on both sides. An attribute missing from the JSON extracts as NULL,
      // the CASE then yields NULL, and the row fails the block.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 35, cav1)
      // Type 2 is a BETWEEN range test on the extracted value as stored, so text values compare as
      // text, character by character.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 36, cat1)
      // Key for the type 2 range test.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 37, can1)
      // Lower bound: substr(cav1, 1, instr(cav1, '?') - 1), the text before the first ?. The
      // quoted '?' is a literal, not a placeholder, which is why it takes no binding.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 38, cav1)
      // Second cav1, feeding the instr inside the lower-bound substr.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 39, cav1)
      // Upper bound: substr(cav1, instr(cav1, '?') + 1, LENGTH(cav1)), the text after the first ?.
      // The length argument only has to reach past the end.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 40, cav1)
      // cav1 for the instr inside the upper-bound substr.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 41, cav1)
      // cav1 for LENGTH, the last of the five range copies.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 42, cav1)
      // Type 3 compares multi-select arrays. It counts the elements of the asset's array at the
      // key that also appear in the JSON array cav1, and requires that count to equal the length
      // of cav1. Example: cav1 ["a","b"] matches an asset array ["a","b","c"] (count 2, length 2)
      // but not ["a"] (count 1).
      bindString(statusUids.size + categoryUids.size + locationIds.size + 43, cat1)
      // Key for json_each over the same asset row, which is reached through a2 joined back on uid.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 44, can1)
      // cav1 is parsed as a JSON array, and each asset element found in it adds one. An asset
      // array with a repeated element can therefore push the count past the length: ["a","a"]
      // against ["a"] gives 2, not 1.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 45, cav1)
      // json_array_length of cav1 is the count the match must equal.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 46, cav1)
      // Type 4 is a numeric at-most test. Adding 0 turns both the stored text and cav1 into
      // numbers, so '9' <= '10' compares as 9 <= 10 rather than as text.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 47, cat1)
      // Key for the type 4 comparison.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 48, can1)
      // Upper limit for type 4; text that is not a number becomes 0 after + 0.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 49, cav1)
      // Type 5 is a numeric at-least test, using the same + 0 conversion.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 50, cat1)
      // Key for the type 5 comparison.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 51, can1)
      // Lower limit for type 5.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 52, cav1)
      // Type 6 is a numeric range, with both bounds in cav1 split at the first ?. For '10?20',
      // instr is 3, so substr(...,1,2) gives '10' and substr(...,4,5) gives '20', and values from
      // 10 to 20 inclusive pass.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 53, cat1)
      // Key for the type 6 range.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 54, can1)
      // Without a ? in cav1, instr is 0, so the lower part is empty (0 after + 0) and the upper
      // part is the whole value: '20' gives the range 0 to 20.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 55, cav1)
      // cav1 for the instr inside the numeric lower bound.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 56, cav1)
      // cav1 as the string cut for the numeric upper bound.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 57, cav1)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 58, cav1)
      // cav1 for LENGTH in the numeric upper bound.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 59, cav1)
      // The ELSE branch handles a null cat1 or any cat1 outside '1' to '6', such as '7', with an
      // exact comparison; can1 is its key.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 60, can1)
      // Exact match: json_extract(...) || '' turns a stored number into text, so a stored 5
      // matches cav1 '5'. The template writes == here because cav1 is never null when this
      // comparison decides the block.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 61, cav1)
      // Block 2 starts 31 after block 1, at sum + 62. Its 31 values come in the same order: the
      // flag, the value for the null test, then the type, key and values for each WHEN in turn,
      // and finally the ELSE key and value.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 62, customAttrsEnabled)
      // A null cav2 turns this block off on its own. The IS or == switches inside its text follow
      // cat2 and cav2, not the values of block 1.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 63, cav2)
      // cat2 selects among the same six comparisons on key can2; block 2 is ANDed with block 1, so
      // an asset must pass both.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 64, cat2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 65, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 66, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 67, cat2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 68, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 69, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 70, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 71, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 72, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 73, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 74, cat2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 75, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 76, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 77, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 78, cat2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 79, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 80, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 81, cat2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 82, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 83, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 84, cat2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 85, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 86, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 87, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 88, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 89, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 90, cav2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 91, can2)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 92, cav2)
      // Block 3 starts at sum + 93. With one status, no categories and two locations, sum is 3, so
      // its flag is index 96 and the cav3 null test is index 97.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 93, customAttrsEnabled)
      // cav3 gates block 3 the way cav1 gates block 1.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 94, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 95, cat3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 96, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 97, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 98, cat3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 99, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 100, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 101, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 102, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 103, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 104, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 105, cat3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 106, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 107, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 108, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 109, cat3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 110, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 111, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 112, cat3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 113, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 114, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 115, cat3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 116, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 117, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 118, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 119, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 120, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 121, cav3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 122, can3)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 123, cav3)
      // Block 4 starts at sum + 124. Every block reads customAttrsEnabled, so that one flag gates
      // all ten blocks at once, while each block's own cav value turns just that block off.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 124, customAttrsEnabled)
      // A null cav4 leaves block 4 true for every row.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 125, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 126, cat4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 127, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 128, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 129, cat4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 130, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 131, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 132, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 133, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 134, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 135, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 136, cat4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 137, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 138, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 139, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 140, cat4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 141, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 142, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 143, cat4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 144, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 145, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 146, cat4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 147, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 148, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 149, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 150, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 151, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 152, cav4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 153, can4)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 154, cav4)
      // Block 5 starts at sum + 155. Blocks are combined with AND, so two blocks with the same key
      // and different values both apply, and an asset passes only if it satisfies both.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 155, customAttrsEnabled)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 156, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 157, cat5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 158, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 159, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 160, cat5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 161, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 162, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 163, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 164, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 165, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 166, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 167, cat5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 168, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 169, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 170, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 171, cat5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 172, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 173, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 174, cat5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 175, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 176, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 177, cat5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 178, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 179, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 180, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 181, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 182, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 183, cav5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 184, can5)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 185, cav5)
      // Block 6 starts at sum + 186. A cat6 that is set but equals none of '1' to '6' still
      // reaches the ELSE exact comparison on can6.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 186, customAttrsEnabled)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 187, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 188, cat6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 189, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 190, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 191, cat6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 192, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 193, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 194, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 195, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 196, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 197, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 198, cat6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 199, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 200, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 201, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 202, cat6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 203, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 204, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 205, cat6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 206, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 207, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 208, cat6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 209, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 210, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 211, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 212, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 213, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 214, cav6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 215, can6)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 216, cav6)
      // Block 7 starts at sum + 217. Within each block, the key is bound 7 times, the type 6 times
      // and the value 17 times, which with the flag makes the 31 values.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 217, customAttrsEnabled)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 218, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 219, cat7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 220, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 221, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 222, cat7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 223, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 224, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 225, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 226, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 227, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 228, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 229, cat7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 230, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 231, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 232, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 233, cat7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 234, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 235, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 236, cat7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 237, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 238, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 239, cat7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 240, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 241, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 242, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 243, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 244, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 245, cav7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 246, can7)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 247, cav7)
      // Block 8 starts at sum + 248. A block's first value is the flag and its last is the
      // exact-match operand, so inserting or removing one binding here shifts every later index,
      // including those for sort, limit and offset.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 248, customAttrsEnabled)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 249, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 250, cat8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 251, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 252, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 253, cat8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 254, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 255, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 256, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 257, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 258, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 259, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 260, cat8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 261, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 262, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 263, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 264, cat8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 265, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 266, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 267, cat8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 268, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 269, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 270, cat8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 271, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 272, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 273, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 274, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 275, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 276, cav8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 277, can8)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 278, cav8)
      // Block 9 starts at sum + 279; its cav9 copies at offsets 8 to 12 inside the block split a
      // range value at its first ?.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 279, customAttrsEnabled)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 280, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 281, cat9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 282, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 283, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 284, cat9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 285, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 286, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 287, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 288, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 289, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 290, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 291, cat9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 292, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 293, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 294, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 295, cat9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 296, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 297, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 298, cat9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 299, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 300, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 301, cat9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 302, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 303, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 304, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 305, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 306, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 307, cav9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 308, can9)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 309, cav9)
      // Block 10 starts at sum + 310 and ends at sum + 340, the last attribute binding before the
      // outer ORDER BY.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 310, customAttrsEnabled)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 311, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 312, cat10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 313, can10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 314, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 315, cat10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 316, can10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 317, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 318, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 319, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 320, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 321, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 322, cat10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 323, can10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 324, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 325, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 326, cat10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 327, can10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 328, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 329, cat10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 330, can10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 331, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 332, cat10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 333, can10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 334, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 335, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 336, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 337, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 338, cav10)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 339, can10)
      // Last value of block 10, the exact-match operand compared with the text form of the can10
      // attribute.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 340, cav10)
      // The outer ORDER BY values sit at sum + 341 to sum + 346 in the same asc-then-desc pattern
      // as the FTS-only query. Here they sort the intersected rows by their createdAt,
      // clientAssetId or label columns.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 341, sortOrder)
      // sortBy for the dateCreated test; createdAt is compared as stored in the database, before
      // the mapper decodes it.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 342, sortBy)
      // sortBy for the name test of the ascending key; any other value sorts by label.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 343, sortBy)
      // sortOrder for the descending key; when it is desc, all rows tie on the first key.
      bindString(statusUids.size + categoryUids.size + locationIds.size + 344, sortOrder)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 345, sortBy)
      bindString(statusUids.size + categoryUids.size + locationIds.size + 346, sortBy)
      // Limit and offset apply to the intersected, ordered rows, so a page counts only assets that
      // passed both sides. The last index, sum + 348, is one below the total of 349 + sum given to
      // executeQuery.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 347, limit)
      // An offset of 0 starts at the first ordered row.
      bindLong(statusUids.size + categoryUids.size + locationIds.size + 348, offset)
    }

    // Names this statement by its .sq file and label when printed.
    override fun toString(): String =
        "AssetFTSLists.sq:assetsFullFilterDynamicOrder"
  }
}
