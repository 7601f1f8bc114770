/*
 * Finds, for a set of assets, the value they all share: description, status, category, location,
 * or the relationship entities linked to every one of them. It also loads custom attributes,
 * status step sets, assets with their status, and status rows by uid. Each query has a generic
 * method that takes a positional mapper and an overload that builds a row type, and both return a
 * Query backed by one inner class. That class writes one placeholder per uid into the SQL, binds
 * the encoded uids and any count in placeholder order, and registers listeners on the tables it
 * reads so observers run the query again after those tables change. The "shared" and "all null"
 * queries compare a row count with the caller's bulkIdsCount, so they answer "all of them" only
 * when that number equals the number of distinct assets meant.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapters encode uids before binding and decode uid, timestamp and enum columns when rows are
 * read. Every inner query runs through the driver held by TransacterImpl.
 */
public class AssetBulkOperationsQueries(
  driver: SqlDriver,
  internal val AssetAdapter: Asset.Adapter,
  internal val RelationshipEntityAdapter: RelationshipEntity.Adapter,
  internal val AssetStatusStepSetAdapter: AssetStatusStepSet.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val GGLocationAdapter: GGLocation.Adapter,
) : TransacterImpl(driver) {
  /**
   * GROUP BY gives one row per distinct description, and HAVING keeps only groups whose size
   * equals bulkIdsCount. SQLite puts all NULL descriptions in one group, so column 0 may be null.
   * Example: descriptions "a", "a", "b" with a count of 3 give groups of 2 and 1, so no row is
   * returned.
   */
  public fun <T : Any> getSharedDescriptionBetweenAssets(
    bulkUids: Collection<AssetUid>,
    bulkIdsCount: Long,
    mapper: (assetDescription: String?) -> T,
  ): Query<T> = GetSharedDescriptionBetweenAssetsQuery(bulkUids, bulkIdsCount) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the single nullable column in a GetSharedDescriptionBetweenAssets row.
   */
  public fun getSharedDescriptionBetweenAssets(bulkUids: Collection<AssetUid>, bulkIdsCount: Long):
      Query<GetSharedDescriptionBetweenAssets> =
      getSharedDescriptionBetweenAssets(bulkUids, bulkIdsCount) { assetDescription ->
    GetSharedDescriptionBetweenAssets(
      assetDescription
    )
  }

  /**
   * The parameter order (count first) matches the placeholder order in the SQL. An aggregate with
   * no GROUP BY always returns exactly one row, and the comparison yields 1 or 0, so getLong(0)
   * has a value and "> 0" turns it into a Boolean. Example: 3 uids, 2 with a null location, gives
   * 2 == 3, which is 0, so the result is false.
   */
  public fun assetsHaveAllNullLocation(bulkIdsCount: Long, bulkUids: Collection<AssetUid>):
      Query<Boolean> = AssetsHaveAllNullLocationQuery(bulkIdsCount, bulkUids) { cursor ->
    cursor.getLong(0)!! > 0
  }

  /**
   * Reads ten columns by position. uid and createdAt must be non-null because they are decoded
   * through adapters. isActive and sortOrder can be null and are passed on as they are.
   */
  public fun <T : Any> getSharedStatusBetweenAssets(
    bulkUids: Collection<AssetUid>,
    bulkIdsCount: Long,
    mapper: (
      uid: AssetStatusUid,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      description: String?,
      label: String,
      bucket: String,
      color: String?,
      statusStepSetId: String?,
      isActive: Boolean?,
      sortOrder: Long?,
    ) -> T,
  ): Query<T> = GetSharedStatusBetweenAssetsQuery(bulkUids, bulkIdsCount) { cursor ->
    mapper(
      AssetStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetStatusAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getBoolean(8),
      cursor.getLong(9)
    )
  }

  /**
   * Builds the AssetStatus row type directly, since the query returns whole AssetStatus rows.
   */
  public fun getSharedStatusBetweenAssets(bulkUids: Collection<AssetUid>, bulkIdsCount: Long):
      Query<AssetStatus> = getSharedStatusBetweenAssets(bulkUids, bulkIdsCount) { uid, createdAt, createdBy, description, label, bucket, color, statusStepSetId, isActive,
      sortOrder ->
    AssetStatus(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive,
      sortOrder
    )
  }

  /**
   * True only when the number of given assets with a null statusId equals bulkIdsCount. The
   * shared-status query returns nothing in this case, so this check is what tells "they all have
   * no status" apart from "their statuses differ".
   */
  public fun assetsHaveAllNullStatus(bulkIdsCount: Long, bulkUids: Collection<AssetUid>):
      Query<Boolean> = AssetsHaveAllNullStatusQuery(bulkIdsCount, bulkUids) { cursor ->
    cursor.getLong(0)!! > 0
  }

  /**
   * createdAt and globalUid are decoded only when present, through let. isRoot and isActive are
   * asserted non-null. The other text columns pass through unchanged.
   */
  public fun <T : Any> getSharedCategoryBetweenAssets(
    bulkUids: Collection<AssetUid>,
    bulkIdsCount: Long,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parentId: String?,
      isRoot: Boolean,
      isActive: Boolean,
      globalUid: AssetCategoryGlobalUid?,
    ) -> T,
  ): Query<T> = GetSharedCategoryBetweenAssetsQuery(bulkUids, bulkIdsCount) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) }
    )
  }

  /**
   * Builds AssetCategory from the nine positional values read from c.*.
   */
  public fun getSharedCategoryBetweenAssets(bulkUids: Collection<AssetUid>, bulkIdsCount: Long):
      Query<AssetCategory> =
      getSharedCategoryBetweenAssets(bulkUids, bulkIdsCount) { uid, createdAt, createdBy,
          categoryName, categoryDescription, parentId, isRoot, isActive, globalUid ->
    AssetCategory(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      globalUid
    )
  }

  /**
   * Same count comparison as the other all-null checks, here on categoryId. The category join
   * drops such assets, so it cannot report this case itself.
   */
  public fun assetsHaveAllNullCategory(bulkIdsCount: Long, bulkUids: Collection<AssetUid>):
      Query<Boolean> = AssetsHaveAllNullCategoryQuery(bulkIdsCount, bulkUids) { cursor ->
    cursor.getLong(0)!! > 0
  }

  /**
   * Only uid is asserted non-null and decoded. Every other location column is nullable and passed
   * through, including the numeric and boolean ones.
   */
  public fun <T : Any> getSharedLocationBetweenAssets(
    bulkUids: Collection<AssetUid>,
    bulkIdsCount: Long,
    mapper: (
      uid: GGLocationUid,
      parentId: String?,
      type: String?,
      name: String?,
      description: String?,
      barcode: String?,
      locationOrder: Long?,
      documentCount: Long?,
      areaDefined: Boolean?,
    ) -> T,
  ): Query<T> = GetSharedLocationBetweenAssetsQuery(bulkUids, bulkIdsCount) { cursor ->
    mapper(
      GGLocationAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getBoolean(8)
    )
  }

  /**
   * Builds GGLocation from the nine positional values read from l.*.
   */
  public fun getSharedLocationBetweenAssets(bulkUids: Collection<AssetUid>, bulkIdsCount: Long):
      Query<GGLocation> = getSharedLocationBetweenAssets(bulkUids, bulkIdsCount) { uid,
      parentId, type, name, description, barcode, locationOrder, documentCount, areaDefined ->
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
   * Counts assets whose assetDescription is null. The shared-description query also returns one
   * row with a null value when every description is null.
   */
  public fun assetsHaveAllNullDescription(bulkIdsCount: Long, bulkUids: Collection<AssetUid>):
      Query<Boolean> = AssetsHaveAllNullDescriptionQuery(bulkIdsCount, bulkUids) { cursor ->
    cursor.getLong(0)!! > 0
  }

  /**
   * The uids here are RelationshipEntityUid values, not AssetUid values, and domain is bound in
   * its encoded String form.
   */
  public fun <T : Any> getSharedReferencesBetweenAssets(
    bulkUids: Collection<RelationshipEntityUid>,
    domain: DbEnum<RelationshipDomain>,
    bulkIdsCount: Long,
    mapper: (
      uid: RelationshipEntityUid,
      createdOn: AbsoluteDateTime,
      type: String,
      domain: DbEnum<RelationshipDomain>,
      isCreatedLocal: Boolean,
    ) -> T,
  ): Query<T> = GetSharedReferencesBetweenAssetsQuery(bulkUids, domain, bulkIdsCount) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!
    )
  }

  /**
   * The lambda parameter is named domain_ so that it does not shadow the domain argument of this
   * method.
   */
  public fun getSharedReferencesBetweenAssets(
    bulkUids: Collection<RelationshipEntityUid>,
    domain: DbEnum<RelationshipDomain>,
    bulkIdsCount: Long,
  ): Query<GetSharedReferencesBetweenAssets> = getSharedReferencesBetweenAssets(bulkUids, domain,
      bulkIdsCount) { uid, createdOn, type, domain_, isCreatedLocal ->
    GetSharedReferencesBetweenAssets(
      uid,
      createdOn,
      type,
      domain_,
      isCreatedLocal
    )
  }

  /**
   * Returns one row for each stored asset whose uid is in the list. A uid with no asset gives no
   * row, and the query sets no row order. The column may be null.
   */
  public fun <T : Any> getCustomAttributesByAssetUids(bulkUids: Collection<AssetUid>, mapper:
      (customAttributes: String?) -> T): Query<T> =
      GetCustomAttributesByAssetUidsQuery(bulkUids) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps each nullable customAttributes value in a GetCustomAttributesByAssetUids row.
   */
  public fun getCustomAttributesByAssetUids(bulkUids: Collection<AssetUid>):
      Query<GetCustomAttributesByAssetUids> = getCustomAttributesByAssetUids(bulkUids) { customAttributes ->
    GetCustomAttributesByAssetUids(
      customAttributes
    )
  }

  /**
   * isDefault, statusesJson and sortOrder are asserted non-null. name, description, isActive and
   * inheritedFromCategoryId may be null.
   */
  public fun <T : Any> getStatusStepSets(stepSets: Collection<AssetStatusStepSetUid>, mapper: (
    uid: AssetStatusStepSetUid,
    name: String?,
    description: String?,
    isActive: Boolean?,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String,
    sortOrder: Long,
  ) -> T): Query<T> = GetStatusStepSetsQuery(stepSets) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3),
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  /**
   * Builds a GetStatusStepSets row from the eight positional values.
   */
  public fun getStatusStepSets(stepSets: Collection<AssetStatusStepSetUid>): Query<GetStatusStepSets> =
      getStatusStepSets(stepSets) { uid, name, description, isActive, isDefault,
      inheritedFromCategoryId, statusesJson, sortOrder ->
    GetStatusStepSets(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * statusJson is asserted non-null because json_object returns an object text even when the LEFT
   * JOIN finds no status; every value in it is then null. label, color and categoryName are null
   * when the asset has no matching status or category.
   */
  public fun <T : Any> getAssetsWithInitialStatus(assetUids: Collection<AssetUid>, mapper: (
    uid: AssetUid,
    assetDescription: String?,
    clientAssetId: String,
    label: String?,
    color: String?,
    categoryName: String?,
    statusJson: String,
  ) -> T): Query<T> = GetAssetsWithInitialStatusQuery(assetUids) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!
    )
  }

  /**
   * Builds a GetAssetsWithInitialStatus row from the seven positional values.
   */
  public fun getAssetsWithInitialStatus(assetUids: Collection<AssetUid>): Query<GetAssetsWithInitialStatus> =
      getAssetsWithInitialStatus(assetUids) { uid, assetDescription, clientAssetId, label,
      color, categoryName, statusJson ->
    GetAssetsWithInitialStatus(
      uid,
      assetDescription,
      clientAssetId,
      label,
      color,
      categoryName,
      statusJson
    )
  }

  /**
   * Reads nine columns from an explicit column list. Unlike the shared-status mapper, it has no
   * sortOrder.
   */
  public fun <T : Any> getAssetStatusList(statusUids: Collection<AssetStatusUid>, mapper: (
    uid: AssetStatusUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    description: String?,
    label: String,
    bucket: String,
    color: String?,
    statusStepSetId: String?,
    isActive: Boolean?,
  ) -> T): Query<T> = GetAssetStatusListQuery(statusUids) { cursor ->
    mapper(
      AssetStatusAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetStatusAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getBoolean(8)
    )
  }

  /**
   * Builds a GetAssetStatusList row from the nine positional values.
   */
  public fun getAssetStatusList(statusUids: Collection<AssetStatusUid>): Query<GetAssetStatusList> =
      getAssetStatusList(statusUids) { uid, createdAt, createdBy, description, label, bucket, color,
      statusStepSetId, isActive ->
    GetAssetStatusList(
      uid,
      createdAt,
      createdBy,
      description,
      label,
      bucket,
      color,
      statusStepSetId,
      isActive
    )
  }

  /**
   * Holds the uids and the expected group size for one execution. The mapper is handed to the
   * Query base class.
   */
  inner class GetSharedDescriptionBetweenAssetsQuery<out T : Any>(
    public val bulkUids: Collection<AssetUid>,
    public val bulkIdsCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only on Asset, the one table this query reads, so changes to Asset tell the
     * listener to query again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * identifier is null because the SQL text changes with the number of uids. parameters is n +
     * 1: n IN placeholders plus the HAVING count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT assetDescription
        |FROM Asset
        |WHERE uid IN ${createArguments(count = bulkUids.size)}
        |GROUP BY assetDescription
        |HAVING COUNT(*) == ?
        """.trimMargin(), mapper = mapper, parameters = bulkUids.size + 1) {
      // The lambda parameter shadows the collection name and holds one uid. The uids fill indexes
      // 0 to n-1 in iteration order.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index, AssetAdapter.uidAdapter.encode(bulkUids))
      }
      // The count goes at index n, the HAVING placeholder that comes after the IN list. Moving it
      // would bind a uid to HAVING.
      bindLong(bulkUids.size, bulkIdsCount)
    }

    /**
     * The label names the .sq source and the query, and is used when the query is printed.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getSharedDescriptionBetweenAssets"
  }

  /**
   * The constructor order (count, then uids) follows the placeholder order in the SQL.
   */
  inner class AssetsHaveAllNullLocationQuery<out T : Any>(
    public val bulkIdsCount: Long,
    public val bulkUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * The equality is evaluated in SQL, so the single result column is 1 when the null-location
     * count matches and 0 when it does not.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        sql = "SELECT COUNT(*) == ? FROM Asset WHERE locationId IS NULL AND uid IN ${createArguments(count = bulkUids.size)}",
        mapper = mapper, parameters = bulkUids.size + 1) {
      // In this SQL the count placeholder comes first, so it is bound at index 0.
      bindLong(0, bulkIdsCount)
      // The uids move up by one, to indexes 1 to n, to follow the count.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index + 1, AssetAdapter.uidAdapter.encode(bulkUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:assetsHaveAllNullLocation"
  }

  /**
   * Backs getSharedStatusBetweenAssets and holds its uids and expected count.
   */
  inner class GetSharedStatusBetweenAssetsQuery<out T : Any>(
    public val bulkUids: Collection<AssetUid>,
    public val bulkIdsCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both joined tables, so a status edit or an asset reassignment tells the
     * listener to query again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetStatus", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStatus", "Asset", listener = listener)
    }

    /**
     * The mapper reads s.* by position, so AssetStatus must keep the column order uid, createdAt,
     * createdBy, description, label, bucket, color, statusStepSetId, isActive, sortOrder. The inner JOIN
     * drops assets whose statusId is null. Example: 2 assets with the same status and 1 without
     * give a count of 2 against 3, so no row comes back. The all-null case is checked by
     * assetsHaveAllNullStatus.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT s.* FROM Asset a
        |JOIN AssetStatus s ON a.statusId == s.uid
        |WHERE a.uid IN ${createArguments(count = bulkUids.size)}
        |GROUP BY a.statusId
        |HAVING COUNT(*) == ?
        """.trimMargin(), mapper = mapper, parameters = bulkUids.size + 1) {
      // The uids fill indexes 0 to n-1, the IN placeholders.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index, AssetAdapter.uidAdapter.encode(bulkUids))
      }
      // The HAVING count goes at index n, after the IN list.
      bindLong(bulkUids.size, bulkIdsCount)
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getSharedStatusBetweenAssets"
  }

  /**
   * The fields follow the placeholder order: count first, then uids.
   */
  inner class AssetsHaveAllNullStatusQuery<out T : Any>(
    public val bulkIdsCount: Long,
    public val bulkUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only on Asset, since statusId is read there and AssetStatus is not read.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * Returns 1 when every counted asset has a null statusId and the total equals the bound count,
     * and 0 otherwise.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        sql = "SELECT COUNT(*) == ? FROM Asset WHERE statusId IS NULL AND uid IN ${createArguments(count = bulkUids.size)}",
        mapper = mapper, parameters = bulkUids.size + 1) {
      // The count placeholder is first in the text, so it is bound at index 0.
      bindLong(0, bulkIdsCount)
      // The uids fill indexes 1 to n.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index + 1, AssetAdapter.uidAdapter.encode(bulkUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:assetsHaveAllNullStatus"
  }

  /**
   * Backs getSharedCategoryBetweenAssets and holds its uids and expected count.
   */
  inner class GetSharedCategoryBetweenAssetsQuery<out T : Any>(
    public val bulkUids: Collection<AssetUid>,
    public val bulkIdsCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on AssetCategory and Asset, the two tables in the join.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", listener = listener)
    }

    /**
     * The mapper reads c.* by position, so AssetCategory must keep the order uid, createdAt,
     * createdBy, categoryName, categoryDescription, parentId, isRoot, isActive, globalUid.
     * Assets with a null categoryId drop out of the inner JOIN and so never reach the count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT c.* FROM Asset asset
        |JOIN AssetCategory c ON asset.categoryId == c.uid
        |WHERE asset.uid IN ${createArguments(count = bulkUids.size)}
        |GROUP BY asset.categoryId
        |HAVING COUNT(*) == ?
        """.trimMargin(), mapper = mapper, parameters = bulkUids.size + 1) {
      // The uids fill the IN placeholders at indexes 0 to n-1.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index, AssetAdapter.uidAdapter.encode(bulkUids))
      }
      // The HAVING count is bound last, at index n.
      bindLong(bulkUids.size, bulkIdsCount)
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getSharedCategoryBetweenAssets"
  }

  /**
   * The count comes before the uids, matching where "?" appears in the SQL.
   */
  inner class AssetsHaveAllNullCategoryQuery<out T : Any>(
    public val bulkIdsCount: Long,
    public val bulkUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on Asset only, since only categoryId on Asset is read.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * Example: 4 uids, all with a null categoryId, and a count of 4 give 4 == 4, which is 1, so
     * the result is true.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        sql = "SELECT COUNT(*) == ? FROM Asset WHERE categoryId IS NULL AND uid IN ${createArguments(count = bulkUids.size)}",
        mapper = mapper, parameters = bulkUids.size + 1) {
      // The count is bound at index 0 because it is the first placeholder.
      bindLong(0, bulkIdsCount)
      // The uids follow at indexes 1 to n.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index + 1, AssetAdapter.uidAdapter.encode(bulkUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:assetsHaveAllNullCategory"
  }

  /**
   * Backs getSharedLocationBetweenAssets and holds its uids and expected count.
   */
  inner class GetSharedLocationBetweenAssetsQuery<out T : Any>(
    public val bulkUids: Collection<AssetUid>,
    public val bulkIdsCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on GGLocation and Asset, the two tables in the join.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGLocation", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGLocation", "Asset", listener = listener)
    }

    /**
     * The mapper reads l.* by position, so GGLocation must keep the order uid, parentId, type,
     * name, description, barcode, locationOrder, documentCount, areaDefined. Assets with a null
     * locationId drop out of the inner JOIN.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT  l.* FROM Asset a
        |JOIN GGLocation l ON a.locationId = l.uid
        | WHERE a.uid IN ${createArguments(count = bulkUids.size)}
        |GROUP BY a.locationId
        |HAVING COUNT(*) == ?
        """.trimMargin(), mapper = mapper, parameters = bulkUids.size + 1) {
      // The uids fill indexes 0 to n-1.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index, AssetAdapter.uidAdapter.encode(bulkUids))
      }
      // The HAVING count goes at index n, after the IN list.
      bindLong(bulkUids.size, bulkIdsCount)
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getSharedLocationBetweenAssets"
  }

  /**
   * The fields follow the placeholder order: count first, then uids.
   */
  inner class AssetsHaveAllNullDescriptionQuery<out T : Any>(
    public val bulkIdsCount: Long,
    public val bulkUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on Asset, the only table this query reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * The equality is evaluated in SQL, so the result is 1 when the null-description count matches
     * the bound count and 0 when it does not.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null,
        sql = "SELECT COUNT(*) == ? FROM Asset WHERE assetDescription IS NULL AND uid IN ${createArguments(count = bulkUids.size)}",
        mapper = mapper, parameters = bulkUids.size + 1) {
      // The first placeholder is the count, at index 0.
      bindLong(0, bulkIdsCount)
      // The uids are bound after it, at indexes 1 to n.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index + 1, AssetAdapter.uidAdapter.encode(bulkUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:assetsHaveAllNullDescription"
  }

  /**
   * bulkUids are relationship entity uids. Each uid is bound twice and domain once, so execution
   * needs 2n + 2 parameters.
   */
  inner class GetSharedReferencesBetweenAssetsQuery<out T : Any>(
    public val bulkUids: Collection<RelationshipEntityUid>,
    public val domain: DbEnum<RelationshipDomain>,
    public val bulkIdsCount: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * R1 and R2 both read RelationshipEntity, so one table registration covers the whole query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * R1 collects the relationshipUid of each given entity that is not deleted. R2 finds other
     * entities of the requested domain in those relationships, and GROUP BY counts how many of
     * them each one reaches. The unqualified columns resolve to R2 because R1 exposes only
     * relationshipUid. Example: given A and B with a count of 2, X linked to both gives 2 and is
     * kept, while Y linked only to A gives 1 and is dropped.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT uid, createdOn, type, domain, isCreatedLocal
        |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid IN ${createArguments(count = bulkUids.size)} AND isDeleted = 0) AS R1
        |INNER JOIN RelationshipEntity AS R2
        |ON R2.relationshipUid = R1.relationshipUid
        |AND R2.uid NOT IN ${createArguments(count = bulkUids.size)}
        |AND domain = ?
        |GROUP BY uid
        |HAVING COUNT(*) == ?
        """.trimMargin(), mapper = mapper, parameters = bulkUids.size + 2 + bulkUids.size) {
      // A running index is used because the same list is bound twice and the later values depend
      // on where it ends.
      var parameterIndex = 0
      // The first pass fills the IN list inside R1, at indexes 0 to n-1.
      bulkUids.forEach {
        bindString(parameterIndex, RelationshipEntityAdapter.uidAdapter.encode(it))
        parameterIndex++
      }
      // The second pass binds the same uids to the NOT IN list, so the given entities never appear
      // in their own result.
      bulkUids.forEach {
        bindString(parameterIndex, RelationshipEntityAdapter.uidAdapter.encode(it))
        parameterIndex++
      }
      // The domain is bound in its encoded stored form, at index 2n.
      bindString(parameterIndex, RelationshipEntityAdapter.domainAdapter.encode(domain))
      // The count goes last. Example for n = 3: uids at 0-2 and 3-5, domain at 6, count at 7,
      // eight parameters in total.
      parameterIndex++
      bindLong(parameterIndex, bulkIdsCount)
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getSharedReferencesBetweenAssets"
  }

  /**
   * Holds the asset uids whose custom attribute columns are read.
   */
  inner class GetCustomAttributesByAssetUidsQuery<out T : Any>(
    public val bulkUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on Asset, the only table this query reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * There is no count or grouping here, so the parameter count equals the number of uids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT customAttributes
        |FROM Asset
        |WHERE uid IN ${createArguments(count = bulkUids.size)}
        """.trimMargin(), mapper = mapper, parameters = bulkUids.size) {
      // Each uid is bound at its iteration index, 0 to n-1.
      bulkUids.forEachIndexed { index, bulkUids ->
        bindString(index, AssetAdapter.uidAdapter.encode(bulkUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getCustomAttributesByAssetUids"
  }

  /**
   * Holds the step set uids to load, each one bound as an encoded uid.
   */
  inner class GetStatusStepSetsQuery<out T : Any>(
    public val stepSets: Collection<AssetStatusStepSetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on AssetStatus as well because the correlated subquery builds statusesJson from
     * it, so a status change tells the listener to query again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStatusStepSet", "AssetStatus", listener = listener)
    }

    /**
     * The mapper reads stepSet.* by position, so AssetStatusStepSet must have exactly the columns
     * uid, name, description, isActive, isDefault, inheritedFromCategoryId in that order; another column there
     * would move statusesJson and sortOrder off indexes 6 and 7. json_group_array over no rows
     * yields "[]", so statusesJson is never null and an inactive step set gets an empty array.
     * sortOrder is the literal 0 on every row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT stepSet.*, (SELECT json_group_array(
        |     json_object(
        |         'id', uid,
        |         'createdAt', createdAt,
        |         'createdBy', createdBy,
        |         'description', description,
        |         'label', label,
        |         'bucket', bucket,
        |         'color', color,
        |         'statusStepSetId', statusStepSetId,
        |         'isActive', isActive
        |         )
        |    )
        |    FROM(
        |    SELECT s.* FROM  AssetStatus s
        |    WHERE s.statusStepSetId = stepSet.uid
        |    AND s.isActive = 1 AND stepSet.isActive = 1
        |    ORDER BY s.sortOrder ASC)) AS statusesJson,
        |    0 AS sortOrder
        |FROM AssetStatusStepSet stepSet
        |WHERE stepSet.uid IN ${createArguments(count = stepSets.size)}
        |ORDER BY stepSet.name ASC
        """.trimMargin(), mapper = mapper, parameters = stepSets.size) {
      // The step set uids fill the IN placeholders at indexes 0 to n-1. Results come back sorted
      // by step set name.
      stepSets.forEachIndexed { index, stepSets ->
        bindString(index, AssetStatusStepSetAdapter.uidAdapter.encode(stepSets))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getStatusStepSets"
  }

  /**
   * Holds the asset uids whose status and category details are read.
   */
  inner class GetAssetsWithInitialStatusQuery<out T : Any>(
    public val assetUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all three joined tables, so a change to a status or category name also tells
     * the listener to query again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", listener = listener)
    }

    /**
     * LEFT JOINs keep an asset whose statusId or categoryId has no match, with nulls in those
     * columns. The JSON keys use "id" for the status uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT a.uid, a.assetDescription, a.clientAssetId, s.label, s.color, c.categoryName,
        |json_object(
        |    'id', s.uid,
        |    'createdAt', s.createdAt,
        |    'createdBy', s.createdBy,
        |    'description', s.description,
        |    'label', s.label,
        |    'bucket', s.bucket,
        |    'color', s.color,
        |    'statusStepSetId', s.statusStepSetId,
        |    'isActive', s.isActive
        |    )  AS statusJson
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE a.uid IN ${createArguments(count = assetUids.size)}
        """.trimMargin(), mapper = mapper, parameters = assetUids.size) {
      // Each asset uid is bound at its iteration index.
      assetUids.forEachIndexed { index, assetUids ->
        bindString(index, AssetAdapter.uidAdapter.encode(assetUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getAssetsWithInitialStatus"
  }

  /**
   * Holds the status uids to load.
   */
  inner class GetAssetStatusListQuery<out T : Any>(
    public val statusUids: Collection<AssetStatusUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on AssetStatus, the only table this query reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetStatus", listener = listener)
    }

    /**
     * The explicit column list leaves out sortOrder, so rows have nine columns, and the mapper's
     * positions 0 to 8 must follow this list.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = null, sql = """
        |SELECT uid, createdAt, createdBy, description, label, bucket, color, statusStepSetId, isActive
        |FROM AssetStatus
        |WHERE uid IN ${createArguments(count = statusUids.size)}
        """.trimMargin(), mapper = mapper, parameters = statusUids.size) {
      // Each status uid is encoded and bound at its iteration index.
      statusUids.forEachIndexed { index, statusUids ->
        bindString(index, AssetStatusAdapter.uidAdapter.encode(statusUids))
      }
    }

    /**
     * The label names the .sq source and this query.
     */
    override fun toString(): String = "AssetBulkOperations.sq:getAssetStatusList"
  }
}
