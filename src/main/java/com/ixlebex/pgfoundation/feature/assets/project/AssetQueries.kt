/*
 * Reads and writes rows of the Asset table through a SQLDelight SqlDriver, turning each result row
 * into typed values. Every column that holds a domain type goes through the shared AssetAdapter,
 * which encodes values for binding and decodes them from the cursor. Each read comes in two forms:
 * one takes a mapper lambda over the columns, and one passes a fixed row class to that mapper.
 * Reads with parameters are inner Query subclasses that register listeners on the tables they
 * touch. Each write then calls notifyQueries for "Asset", so live queries on that table run again.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.assets.project.asset.SelectAll
import com.ixlebex.pgfoundation.feature.assets.project.asset.SelectByUids

/**
 * Extends TransacterImpl, which supplies notifyQueries and createArguments to the methods below.
 * AssetAdapter must hold an adapter for every custom-typed column, because uid, dates, status,
 * category, version and expectedLifeYears all pass through it on both read and write.
 */
public class AssetQueries(
  driver: SqlDriver,
  internal val AssetAdapter: Asset.Adapter,
) : TransacterImpl(driver) {
  /**
   * Uses the ready-made Query factory because the statement has no parameters. Column 0 is read
   * with !! and decoded, since a row always has a uid. Columns 3 and 4 may be NULL, so ?.let calls
   * the adapter only when a value is present and passes null through otherwise.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetUid,
    assetDescription: String?,
    clientAssetId: String,
    statusId: AssetStatusUid?,
    categoryId: AssetCategoryUid?,
  ) -> T): Query<T> = Query(89_554_185, arrayOf("Asset"), driver, "Asset.sq", "selectAll",
      "SELECT uid, assetDescription, clientAssetId, statusId, categoryId FROM Asset") { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { AssetAdapter.statusIdAdapter.decode(it) },
      cursor.getString(4)?.let { AssetAdapter.categoryIdAdapter.decode(it) }
    )
  }

  /**
   * Passes a mapper that only copies the five columns into a SelectAll, so callers who want the
   * fixed row type do not write a lambda.
   */
  public fun selectAll(): Query<SelectAll> = selectAll { uid, assetDescription,
      clientAssetId, statusId, categoryId ->
    SelectAll(
      uid,
      assetDescription,
      clientAssetId,
      statusId,
      categoryId
    )
  }

  /**
   * The mapper's parameter order follows the SELECT order in SelectAllPaginatedForIndexingQuery:
   * uid, clientAssetId, description, barcode, customAttributes, status, category, location. Only
   * uid, status and category are decoded through adapters. The rest are raw strings, and only
   * clientAssetId is read as non-null.
   */
  public fun <T : Any> selectAllPaginatedForIndexing(
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      clientAssetId: String,
      assetDescription: String?,
      barcode: String?,
      customAttributes: String?,
      statusId: AssetStatusUid?,
      categoryId: AssetCategoryUid?,
      locationId: String?,
    ) -> T,
  ): Query<T> = SelectAllPaginatedForIndexingQuery(limit, offset) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { AssetAdapter.statusIdAdapter.decode(it) },
      cursor.getString(6)?.let { AssetAdapter.categoryIdAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  /**
   * Default form of the indexing page. For example, limit 100 and offset 200 ask for the third
   * page of 100 rows.
   */
  public fun selectAllPaginatedForIndexing(limit: Long, offset: Long):
      Query<SelectAllPaginatedForIndexing> =
      selectAllPaginatedForIndexing(limit, offset) { uid, clientAssetId, assetDescription,
          barcode, customAttributes, statusId, categoryId, locationId ->
    SelectAllPaginatedForIndexing(
      uid,
      clientAssetId,
      assetDescription,
      barcode,
      customAttributes,
      statusId,
      categoryId,
      locationId
    )
  }

  /**
   * Counts every asset row with no filter. The mapper reads column 0 with !!, which holds because
   * COUNT(*) always yields one non-null row, 0 on an empty table.
   */
  public fun paginationTotalCount(): Query<Long> = Query(-2_141_421_855,
      arrayOf("Asset"), driver, "Asset.sq", "paginationTotalCount", "SELECT COUNT(*) FROM Asset") {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * COUNT(a.uid) with the IS NOT NULL filter counts only assets that have a locationId. For
   * example, three assets, one of them with a location, give 1.
   */
  public fun countAssetsWithLocation(): Query<Long> = Query(-70_222_799, arrayOf("Asset"), driver,
      "Asset.sq", "countAssetsWithLocation", """
  |SELECT COUNT(a.uid)
  |FROM Asset a
  |WHERE (a.locationId IS NOT NULL)""".trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Despite the name, the value read is the clientAssetId column of the row whose uid matches.
   * With no matching row the query yields no rows rather than null.
   */
  public fun getAssetName(assetUid: AssetUid): Query<String> = GetAssetNameQuery(assetUid) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * locationId may be NULL, so the mapper gets a nullable String. A Query's row type must be
   * non-null, which is why the default form wraps the value in GetAssetLocationUid instead of
   * returning Query<String?>.
   */
  public fun <T : Any> getAssetLocationUid(assetUid: AssetUid, mapper: (locationId: String?) ->
      T): Query<T> = GetAssetLocationUidQuery(assetUid) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  /**
   * Wraps the nullable locationId so a row with no location still comes back as one result,
   * holding null.
   */
  public fun getAssetLocationUid(assetUid: AssetUid): Query<GetAssetLocationUid> =
      getAssetLocationUid(assetUid) { locationId ->
    GetAssetLocationUid(
      locationId
    )
  }

  /**
   * The search text goes into four LIKE patterns that use backslash as the escape character. A
   * caller that wants a literal % or _ in searchQuery must prefix it with a backslash.
   * categoryName is read with !! because the inner join on AssetCategory keeps only assets whose
   * category row exists.
   */
  public fun <T : Any> selectAllPaginatedWithSearch(
    searchQuery: String?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String,
      label: String?,
      color: String?,
    ) -> T,
  ): Query<T> = SelectAllPaginatedWithSearchQuery(searchQuery, limit, offset) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Pair this with paginationTotalCountWithSearch using the same searchQuery, so the page count
   * and the rows agree.
   */
  public fun selectAllPaginatedWithSearch(
    searchQuery: String?,
    limit: Long,
    offset: Long,
  ): Query<SelectAllPaginatedWithSearch> = selectAllPaginatedWithSearch(searchQuery, limit, offset) { uid,
      assetDescription, clientAssetId, categoryName, label, color ->
    SelectAllPaginatedWithSearch(
      uid,
      assetDescription,
      clientAssetId,
      categoryName,
      label,
      color
    )
  }

  /**
   * Returns one COUNT(*) row under the same filter as the paged search, so the total number of
   * pages can be derived. For example, 45 matches with a limit of 20 give 3 pages.
   */
  public fun paginationTotalCountWithSearch(searchQuery: String?): Query<Long> =
      PaginationTotalCountWithSearchQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reads every column of one asset row by position, so the mapper's 28 parameters must stay in
   * the table's column order. version is stored as Long and decoded to Int. expectedLifeYears is
   * read with getDouble and decoded to Float. Each nullable date, status and category column skips
   * its adapter when the column is NULL.
   */
  public fun <T : Any> uid(assetUid: AssetUid, mapper: (
    uid: AssetUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    version: Int,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    clientAssetId: String,
    categoryId: AssetCategoryUid?,
    statusId: AssetStatusUid?,
    assetDescription: String?,
    locationId: String?,
    value: String?,
    serialNumber: String?,
    submittal: String?,
    specSection: String?,
    purchaseOrder: String?,
    purchaseDate: RelativeDate?,
    installedBy: String?,
    installationDate: RelativeDate?,
    warrantyStartDate: RelativeDate?,
    warrantyEndDate: RelativeDate?,
    expectedLifeYears: Float?,
    manufacturer: String?,
    model: String?,
    customAttributes: String?,
    companyId: String?,
  ) -> T): Query<T> = UidQuery(assetUid) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      AssetAdapter.versionAdapter.decode(cursor.getLong(3)!!),
      AssetAdapter.updatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { AssetAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { AssetAdapter.categoryIdAdapter.decode(it) },
      cursor.getString(10)?.let { AssetAdapter.statusIdAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { AssetAdapter.purchaseDateAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20)?.let { AssetAdapter.installationDateAdapter.decode(it) },
      cursor.getString(21)?.let { AssetAdapter.warrantyStartDateAdapter.decode(it) },
      cursor.getString(22)?.let { AssetAdapter.warrantyEndDateAdapter.decode(it) },
      cursor.getDouble(23)?.let { AssetAdapter.expectedLifeYearsAdapter.decode(it) },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27)
    )
  }

  /**
   * Builds the full Asset row class from the 28 columns. A uid that matches nothing gives an empty
   * result, so executeAsOneOrNull returns null.
   */
  public fun uid(assetUid: AssetUid): Query<Asset> = uid(assetUid) { uid, createdAt, createdBy,
      version, updatedAt, updatedBy, deletedAt, deletedBy, clientAssetId, categoryId, statusId,
      assetDescription, locationId, value, serialNumber, submittal, specSection, purchaseOrder,
      purchaseDate, installedBy, installationDate, warrantyStartDate, warrantyEndDate,
      expectedLifeYears, manufacturer, model, customAttributes, companyId ->
    Asset(
      uid,
      createdAt,
      createdBy,
      version,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      clientAssetId,
      categoryId,
      statusId,
      assetDescription,
      locationId,
      value,
      serialNumber,
      submittal,
      specSection,
      purchaseOrder,
      purchaseDate,
      installedBy,
      installationDate,
      warrantyStartDate,
      warrantyEndDate,
      expectedLifeYears,
      manufacturer,
      model,
      customAttributes,
      companyId
    )
  }

  /**
   * Returns the short list-row shape for a given set of uids. The result holds only those assets
   * that also have an existing category, because the category join is an inner join.
   */
  public fun <T : Any> selectByUids(uid: Collection<AssetUid>, mapper: (
    uid: AssetUid,
    assetDescription: String?,
    clientAssetId: String,
    categoryName: String,
    label: String?,
    color: String?,
  ) -> T): Query<T> = SelectByUidsQuery(uid) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Default form of selectByUids. Passing an empty collection yields no rows, because the IN list
   * then has no entries.
   */
  public fun selectByUids(uid: Collection<AssetUid>): Query<SelectByUids> =
      selectByUids(uid) { uid, assetDescription, clientAssetId, categoryName, label, color ->
    SelectByUids(
      uid,
      assetDescription,
      clientAssetId,
      categoryName,
      label,
      color
    )
  }

  /**
   * graphSeparator is placed between names when the query builds location and category path
   * strings. locationJson and categoryJson are JSON text objects built in SQL. The mapper reads
   * locationJson as nullable and categoryJson with !!.
   */
  public fun <T : Any> selectWithLocationsByUids(
    graphSeparator: String?,
    uid: Collection<AssetUid>,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String,
      label: String?,
      color: String?,
      locationJson: String?,
      categoryJson: String,
    ) -> T,
  ): Query<T> = SelectWithLocationsByUidsQuery(graphSeparator, uid) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!
    )
  }

  /**
   * Default form that returns SelectWithLocationsByUids rows carrying both JSON columns.
   */
  public fun selectWithLocationsByUids(graphSeparator: String?, uid: Collection<AssetUid>):
      Query<SelectWithLocationsByUids> = selectWithLocationsByUids(graphSeparator, uid) { uid,
      assetDescription, clientAssetId, categoryName, label, color, locationJson, categoryJson ->
    SelectWithLocationsByUids(
      uid,
      assetDescription,
      clientAssetId,
      categoryName,
      label,
      color,
      locationJson,
      categoryJson
    )
  }

  /**
   * Same 28-column layout and decoding as uid, but it finds the row by barcode. Both the stored
   * value and the argument are trimmed before comparing, so " 123 " matches "123".
   */
  public fun <T : Any> getBarcode(barcode: String?, mapper: (
    uid: AssetUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    version: Int,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    clientAssetId: String,
    categoryId: AssetCategoryUid?,
    statusId: AssetStatusUid?,
    assetDescription: String?,
    locationId: String?,
    value: String?,
    serialNumber: String?,
    submittal: String?,
    specSection: String?,
    purchaseOrder: String?,
    purchaseDate: RelativeDate?,
    installedBy: String?,
    installationDate: RelativeDate?,
    warrantyStartDate: RelativeDate?,
    warrantyEndDate: RelativeDate?,
    expectedLifeYears: Float?,
    manufacturer: String?,
    model: String?,
    customAttributes: String?,
    companyId: String?,
  ) -> T): Query<T> = GetBarcodeQuery(barcode) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      AssetAdapter.versionAdapter.decode(cursor.getLong(3)!!),
      AssetAdapter.updatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { AssetAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { AssetAdapter.categoryIdAdapter.decode(it) },
      cursor.getString(10)?.let { AssetAdapter.statusIdAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { AssetAdapter.purchaseDateAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20)?.let { AssetAdapter.installationDateAdapter.decode(it) },
      cursor.getString(21)?.let { AssetAdapter.warrantyStartDateAdapter.decode(it) },
      cursor.getString(22)?.let { AssetAdapter.warrantyEndDateAdapter.decode(it) },
      cursor.getDouble(23)?.let { AssetAdapter.expectedLifeYearsAdapter.decode(it) },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27)
    )
  }

  /**
   * Returns at most one Asset because of LIMIT 1. A null barcode matches nothing, because
   * TRIM(NULL) is NULL and the equality is never true.
   */
  public fun getBarcode(barcode: String?): Query<Asset> = getBarcode(barcode) { uid, createdAt,
      createdBy, version, updatedAt, updatedBy, deletedAt, deletedBy, clientAssetId, categoryId,
      statusId, assetDescription, locationId, value, serialNumber, submittal, specSection,
      purchaseOrder, purchaseDate, installedBy, installationDate, warrantyStartDate,
      warrantyEndDate, expectedLifeYears, manufacturer, model, customAttributes, companyId ->
    Asset(
      uid,
      createdAt,
      createdBy,
      version,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      clientAssetId,
      categoryId,
      statusId,
      assetDescription,
      locationId,
      value,
      serialNumber,
      submittal,
      specSection,
      purchaseOrder,
      purchaseDate,
      installedBy,
      installationDate,
      warrantyStartDate,
      warrantyEndDate,
      expectedLifeYears,
      manufacturer,
      model,
      customAttributes,
      companyId
    )
  }

  /**
   * Compares the stored barcode as it is against the trimmed argument and returns at most one uid.
   * setBarcode trims on write, so values written through it compare cleanly.
   */
  public fun ggAssetUidFromBarcode(barcode: String?): Query<AssetUid> = GgAssetUidFromBarcodeQuery(barcode) { cursor ->
    AssetAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Same match as ggAssetUidFromBarcode but without LIMIT, so every asset that shares the barcode
   * is returned.
   */
  public fun ggAssetUidsWithBarcode(barcode: String?): Query<AssetUid> = GgAssetUidsWithBarcodeQuery(barcode) { cursor ->
    AssetAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Returns UIDs of assets matching a scanned barcode or whose text custom attributes match the
   * content of the scanned barcode.
   *
   * @param scannedContent The content being searched for in the barcode field or text custom attributes of assets.
   */
  public fun getAssetUidsByBarcodeOrTextCustomAttrs(scannedContent: String?): Query<AssetUid> =
      GetAssetUidsByBarcodeOrTextCustomAttrsQuery(scannedContent) { cursor ->
    AssetAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Has no parameters, so it uses the Query factory directly. It still lists Asset, AssetCategory
   * and AssetStatus so the query re-emits when any of them changes. Status is joined with LEFT
   * JOIN, so label and color may be null. Category is an inner join, so assets without a category
   * are left out.
   */
  public fun <T : Any> selectAllComplete(mapper: (
    uid: AssetUid,
    assetDescription: String?,
    clientAssetId: String,
    categoryName: String,
    label: String?,
    color: String?,
  ) -> T): Query<T> = Query(-804_193_950, arrayOf("Asset", "AssetCategory", "AssetStatus"), driver,
      "Asset.sq", "selectAllComplete", """
  |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color
  |    FROM Asset a
  |    LEFT JOIN AssetStatus s
  |    ON a.statusId = s.uid
  |    JOIN AssetCategory c
  |    ON a.categoryId = c.uid""".trimMargin()) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Default form that returns SelectAllComplete rows.
   */
  public fun selectAllComplete(): Query<SelectAllComplete> = selectAllComplete { uid, assetDescription,
      clientAssetId, categoryName, label, color ->
    SelectAllComplete(
      uid,
      assetDescription,
      clientAssetId,
      categoryName,
      label,
      color
    )
  }

  /**
   * Reads from gg_complete_asset_detail by position. The first 28 columns follow the Asset layout,
   * and three JSON text columns follow at positions 28 to 30. All three JSON columns are read with
   * !!, so the source must supply non-null text for every row it returns.
   */
  public fun <T : Any> selectAssetComplete(assetUid: AssetUid, mapper: (
    uid: AssetUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    version: Int,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    clientAssetId: String,
    categoryId: AssetCategoryUid?,
    statusId: AssetStatusUid?,
    assetDescription: String?,
    locationId: String?,
    value: String?,
    serialNumber: String?,
    submittal: String?,
    specSection: String?,
    purchaseOrder: String?,
    purchaseDate: RelativeDate?,
    installedBy: String?,
    installationDate: RelativeDate?,
    warrantyStartDate: RelativeDate?,
    warrantyEndDate: RelativeDate?,
    expectedLifeYears: Float?,
    manufacturer: String?,
    model: String?,
    customAttributes: String?,
    companyId: String?,
    statusJson: String,
    categoryJson: String,
    locationJson: String,
  ) -> T): Query<T> = SelectAssetCompleteQuery(assetUid) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AssetAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      AssetAdapter.versionAdapter.decode(cursor.getLong(3)!!),
      AssetAdapter.updatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { AssetAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { AssetAdapter.categoryIdAdapter.decode(it) },
      cursor.getString(10)?.let { AssetAdapter.statusIdAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { AssetAdapter.purchaseDateAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20)?.let { AssetAdapter.installationDateAdapter.decode(it) },
      cursor.getString(21)?.let { AssetAdapter.warrantyStartDateAdapter.decode(it) },
      cursor.getString(22)?.let { AssetAdapter.warrantyEndDateAdapter.decode(it) },
      cursor.getDouble(23)?.let { AssetAdapter.expectedLifeYearsAdapter.decode(it) },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28)!!,
      cursor.getString(29)!!,
      cursor.getString(30)!!
    )
  }

  /**
   * Maps the 31 columns into Gg_complete_asset_detail in the same positional order as the mapper
   * parameters.
   */
  public fun selectAssetComplete(assetUid: AssetUid): Query<Gg_complete_asset_detail> =
      selectAssetComplete(assetUid) { uid, createdAt, createdBy, version, updatedAt, updatedBy,
      deletedAt, deletedBy, clientAssetId, categoryId, statusId, assetDescription, locationId,
      value, serialNumber, submittal, specSection, purchaseOrder, purchaseDate, installedBy,
      installationDate, warrantyStartDate, warrantyEndDate, expectedLifeYears, manufacturer, model,
      customAttributes, companyId, statusJson, categoryJson, locationJson ->
    Gg_complete_asset_detail(
      uid,
      createdAt,
      createdBy,
      version,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      clientAssetId,
      categoryId,
      statusId,
      assetDescription,
      locationId,
      value,
      serialNumber,
      submittal,
      specSection,
      purchaseOrder,
      purchaseDate,
      installedBy,
      installationDate,
      warrantyStartDate,
      warrantyEndDate,
      expectedLifeYears,
      manufacturer,
      model,
      customAttributes,
      companyId,
      statusJson,
      categoryJson,
      locationJson
    )
  }

  /**
   * Each filter is switched by a Long flag. The SQL applies a filter only when its flag equals 1,
   * so 0 or any other value turns it off, whatever the matching collection holds. Turning on a
   * filter with an empty collection matches nothing, because IN () is never true.
   */
  public fun <T : Any> selectAssetWithSearch(
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      statusId: AssetStatusUid?,
    ) -> T,
  ): Query<T> = SelectAssetWithSearchQuery(searchQueryEnabled, searchQuery, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds) {
      cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { AssetAdapter.statusIdAdapter.decode(it) }
    )
  }

  /**
   * Default form that returns SelectAssetWithSearch rows of uid, description, clientAssetId and
   * status.
   */
  public fun selectAssetWithSearch(
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
  ): Query<SelectAssetWithSearch> = selectAssetWithSearch(searchQueryEnabled, searchQuery,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds) { uid, assetDescription, clientAssetId, statusId ->
    SelectAssetWithSearch(
      uid,
      assetDescription,
      clientAssetId,
      statusId
    )
  }

  /**
   * EXISTS gives 1 when at least one asset row exists and 0 otherwise. This avoids counting every
   * row when only presence matters.
   */
  public fun hasAssets(): Query<Long> = Query(1_017_100_481, arrayOf("Asset"), driver, "Asset.sq",
      "hasAssets", "SELECT EXISTS (SELECT 1 FROM Asset)") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets whose locationId is in the given list. A null entry in the list never matches,
   * because SQL comparison with NULL is never true. An empty list gives 0.
   */
  public fun countAssetsForLocationIds(locationIds: Collection<String?>): Query<Long> = CountAssetsForLocationIdsQuery(locationIds) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns 0 or 1 for the asset's status against its category tree. It yields no row at all when
   * the asset has no status or the status has no step set; see IsStatusValidQuery.
   */
  public fun isStatusValid(assetUid: AssetUid): Query<Long> = IsStatusValidQuery(assetUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * COUNT(DISTINCT) skips NULL categories. For example, uids whose categories are A, A, B and null
   * give 2.
   */
  public fun countDifferentCategories(assetUids: Collection<AssetUid>): Query<Long> = CountDifferentCategoriesQuery(assetUids) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns the uid of each asset linked through AssetModelSyncRecord to the given modelSvf2Id. A
   * null objectId switches the SQL to IS, so it matches records whose id is NULL.
   */
  public fun map3dObjectIdToAssetUid(objectId: Long?): Query<AssetUid> = Map3dObjectIdToAssetUidQuery(objectId) { cursor ->
    AssetAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Writes all 28 columns positionally. The parameter order must therefore match the table's
   * column order, and it does match the order the uid mapper reads them in.
   */
  public fun upsert(
    uid: AssetUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    version: Int,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    clientAssetId: String,
    categoryId: AssetCategoryUid?,
    statusId: AssetStatusUid?,
    assetDescription: String?,
    locationId: String?,
    value: String?,
    serialNumber: String?,
    submittal: String?,
    specSection: String?,
    purchaseOrder: String?,
    purchaseDate: RelativeDate?,
    installedBy: String?,
    installationDate: RelativeDate?,
    warrantyStartDate: RelativeDate?,
    warrantyEndDate: RelativeDate?,
    expectedLifeYears: Float?,
    manufacturer: String?,
    model: String?,
    customAttributes: String?,
    companyId: String?,
  ) {
    // INSERT OR REPLACE deletes any row that conflicts on a unique key, such as the same uid,
    // before inserting. Columns not given here therefore take the new values, not the old row's.
    driver.execute(1_910_986_155, """
        |INSERT OR REPLACE INTO Asset VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, TRIM(?), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 28) {
          bindString(0, AssetAdapter.uidAdapter.encode(uid))
          bindString(1, AssetAdapter.createdAtAdapter.encode(createdAt))
          bindString(2, createdBy)
          // The version adapter turns the Int into the Long the column stores. The uid mapper
          // decodes it back with getLong.
          bindLong(3, AssetAdapter.versionAdapter.encode(version))
          bindString(4, AssetAdapter.updatedAtAdapter.encode(updatedAt))
          bindString(5, updatedBy)
          // Nullable domain values skip the adapter and bind SQL NULL directly.
          bindString(6, deletedAt?.let { AssetAdapter.deletedAtAdapter.encode(it) })
          bindString(7, deletedBy)
          bindString(8, clientAssetId)
          bindString(9, categoryId?.let { AssetAdapter.categoryIdAdapter.encode(it) })
          bindString(10, statusId?.let { AssetAdapter.statusIdAdapter.encode(it) })
          bindString(11, assetDescription)
          bindString(12, locationId)
          bindString(13, value)
          bindString(14, serialNumber)
          bindString(15, submittal)
          bindString(16, specSection)
          bindString(17, purchaseOrder)
          bindString(18, purchaseDate?.let { AssetAdapter.purchaseDateAdapter.encode(it) })
          bindString(19, installedBy)
          bindString(20, installationDate?.let { AssetAdapter.installationDateAdapter.encode(it) })
          bindString(21, warrantyStartDate?.let { AssetAdapter.warrantyStartDateAdapter.encode(it) })
          bindString(22, warrantyEndDate?.let { AssetAdapter.warrantyEndDateAdapter.encode(it) })
          // The adapter output is widened to Double because bindDouble is the only floating-point
          // binder. Reading back uses getDouble and then decode.
          bindDouble(23, expectedLifeYears?.let { AssetAdapter.expectedLifeYearsAdapter.encode(it).toDouble() })
          bindString(24, manufacturer)
          bindString(25, model)
          bindString(26, customAttributes)
          bindString(27, companyId)
        }
    // Inside a transaction the notification is held until commit. Outside one, listeners on Asset
    // run at once and their queries execute again.
    notifyQueries(1_910_986_155, { emit -> emit("Asset") })
  }

  /**
   * Removes every asset row and then notifies listeners on Asset once.
   */
  public fun deleteAll() {
    driver.execute(1_446_820_346, """DELETE FROM Asset""", 0)
    notifyQueries(1_446_820_346, { emit -> emit("Asset") })
  }

  /**
   * Deletes the given uids in a single statement. An empty collection deletes nothing, because the
   * generated IN list is empty.
   */
  public fun delete(uid: Collection<AssetUid>) {
    // Builds one placeholder per uid. For example, 3 uids give "(?, ?, ?)", so the SQL text
    // depends on the collection size.
    val uidIndexes = createArguments(count = uid.size)
    // The null identifier tells the driver not to cache this statement, since its text changes
    // with the number of uids. The binder indexes run from 0 to size − 1 in collection order.
    driver.execute(null, """DELETE FROM Asset WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
        bindString(index, AssetAdapter.uidAdapter.encode(uid_))
      }
    }
    // A fixed identifier is used here even though the statement ran uncached. notifyQueries needs
    // it only to group notifications, and the table name it emits is what wakes the listeners.
    notifyQueries(1_413_923_367, { emit -> emit("Asset") })
  }

  /**
   * value is the new uid and uid is the existing one. The binding order follows the SQL, with SET
   * first and WHERE second, so swapping the arguments changes a different row.
   */
  public fun setAssetId(value: AssetUid, uid: AssetUid) {
    driver.execute(-1_888_346_139, """
        |UPDATE Asset
        |SET uid = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, AssetAdapter.uidAdapter.encode(value))
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_888_346_139, { emit -> emit("Asset") })
  }

  /**
   * The new assetDescription goes into the row matching uid. If no row matches, nothing changes,
   * but listeners on Asset are still notified.
   */
  public fun setAssetDescription(title: String?, uid: AssetUid) {
    driver.execute(904_590_450, """
        |UPDATE Asset
        |SET assetDescription = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, title)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(904_590_450, { emit -> emit("Asset") })
  }

  /**
   * A null locationId clears the location. countAssetsWithLocation then stops counting this asset.
   */
  public fun setLocation(locationId: String?, uid: AssetUid) {
    driver.execute(-429_887_685, """
        |UPDATE Asset
        |SET locationId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, locationId)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-429_887_685, { emit -> emit("Asset") })
  }

  /**
   * The barcode is trimmed in SQL before storage. The barcode reads that trim only their argument
   * therefore still match values written here.
   */
  public fun setBarcode(barcode: String?, uid: AssetUid) {
    driver.execute(-1_517_154_246, """
        |UPDATE Asset
        |SET barcode = TRIM(?)
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, barcode)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_517_154_246, { emit -> emit("Asset") })
  }

  /**
   * Stores the serial number as given, without trimming. Null clears it.
   */
  public fun setSerialNumber(serialNumber: String?, uid: AssetUid) {
    driver.execute(-563_078_429, """
        |UPDATE Asset
        |SET serialNumber = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, serialNumber)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-563_078_429, { emit -> emit("Asset") })
  }

  /**
   * Stores the submittal text as given. Null clears it.
   */
  public fun setSubmittal(submittal: String?, uid: AssetUid) {
    driver.execute(1_104_251_329, """
        |UPDATE Asset
        |SET submittal = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, submittal)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_104_251_329, { emit -> emit("Asset") })
  }

  /**
   * Stores the purchase order as given. Null clears it.
   */
  public fun setPurchaseOrder(purchaseOrder: String?, uid: AssetUid) {
    driver.execute(83_328_775, """
        |UPDATE Asset
        |SET purchaseOrder = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, purchaseOrder)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(83_328_775, { emit -> emit("Asset") })
  }

  /**
   * A null date binds SQL NULL. Otherwise the purchaseDate adapter turns the RelativeDate into the
   * stored string.
   */
  public fun setPurchaseDate(purchaseDate: RelativeDate?, uid: AssetUid) {
    driver.execute(1_803_459_797, """
        |UPDATE Asset
        |SET purchaseDate = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, purchaseDate?.let { AssetAdapter.purchaseDateAdapter.encode(it) })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_803_459_797, { emit -> emit("Asset") })
  }

  /**
   * Stores installedBy as given. Null clears it.
   */
  public fun setInstalledBy(installedBy: String?, uid: AssetUid) {
    driver.execute(-1_894_710_229, """
        |UPDATE Asset
        |SET installedBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, installedBy)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_894_710_229, { emit -> emit("Asset") })
  }

  /**
   * Same encoding rule as setPurchaseDate, applied through the installationDate adapter.
   */
  public fun setInstallationDate(installationDate: RelativeDate?, uid: AssetUid) {
    driver.execute(-2_122_056_050, """
        |UPDATE Asset
        |SET installationDate = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, installationDate?.let { AssetAdapter.installationDateAdapter.encode(it) })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-2_122_056_050, { emit -> emit("Asset") })
  }

  /**
   * Encodes through warrantyStartDateAdapter. Null clears the column.
   */
  public fun setWarrantyStartDate(warrantyStartDate: RelativeDate?, uid: AssetUid) {
    driver.execute(-1_570_772_786, """
        |UPDATE Asset
        |SET warrantyStartDate = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0,
              warrantyStartDate?.let { AssetAdapter.warrantyStartDateAdapter.encode(it) })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_570_772_786, { emit -> emit("Asset") })
  }

  /**
   * Encodes through warrantyEndDateAdapter. Nothing here checks that the end date falls after the
   * start date.
   */
  public fun setWarrantyEndDate(warrantyEndDate: RelativeDate?, uid: AssetUid) {
    driver.execute(-677_537_721, """
        |UPDATE Asset
        |SET warrantyEndDate = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, warrantyEndDate?.let { AssetAdapter.warrantyEndDateAdapter.encode(it) })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-677_537_721, { emit -> emit("Asset") })
  }

  /**
   * Null clears the status. isStatusValid then yields no row for this asset, because its
   * defaultTable join finds no status.
   */
  public fun setStatusId(statusId: AssetStatusUid?, uid: AssetUid) {
    driver.execute(-1_012_239_309, """
        |UPDATE Asset
        |SET statusId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, statusId?.let { AssetAdapter.statusIdAdapter.encode(it) })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_012_239_309, { emit -> emit("Asset") })
  }

  /**
   * Null clears the category. Queries that inner-join AssetCategory then leave this asset out.
   */
  public fun setCategoryId(categoryId: AssetCategoryUid?, uid: AssetUid) {
    driver.execute(-1_050_508_097, """
        |UPDATE Asset
        |SET categoryId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, categoryId?.let { AssetAdapter.categoryIdAdapter.encode(it) })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_050_508_097, { emit -> emit("Asset") })
  }

  /**
   * Stores specSection as given. Null clears it.
   */
  public fun setSpecSection(specSection: String?, uid: AssetUid) {
    driver.execute(1_440_727_396, """
        |UPDATE Asset
        |SET specSection = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, specSection)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_440_727_396, { emit -> emit("Asset") })
  }

  /**
   * The encoding mirrors upsert: the adapter output is widened to Double, and null binds SQL NULL.
   */
  public fun setExpectedLifeYears(expectedLifeYears: Float?, uid: AssetUid) {
    driver.execute(-1_029_108_324, """
        |UPDATE Asset
        |SET expectedLifeYears = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindDouble(0,
              expectedLifeYears?.let { AssetAdapter.expectedLifeYearsAdapter.encode(it).toDouble() })
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1_029_108_324, { emit -> emit("Asset") })
  }

  /**
   * Stores the manufacturer as given. selectAssetWithSearch matches against this column.
   */
  public fun setManufacturer(manufacturer: String?, uid: AssetUid) {
    driver.execute(1_678_753_879, """
        |UPDATE Asset
        |SET manufacturer = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, manufacturer)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_678_753_879, { emit -> emit("Asset") })
  }

  /**
   * Stores the model as given. selectAssetWithSearch matches against this column.
   */
  public fun setModel(model: String?, uid: AssetUid) {
    driver.execute(-2_145_203_869, """
        |UPDATE Asset
        |SET model = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, model)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-2_145_203_869, { emit -> emit("Asset") })
  }

  /**
   * createdBy is non-null, so it is always bound as a string value.
   */
  public fun setCreatedBy(createdBy: String, uid: AssetUid) {
    driver.execute(1_353_944_729, """
        |UPDATE Asset
        |SET createdBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, createdBy)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_353_944_729, { emit -> emit("Asset") })
  }

  /**
   * customAttributes is stored as text. getAssetUidsByBarcodeOrTextCustomAttrs reads it with
   * json_each and json_extract, so it must be a JSON object for that search to see its keys.
   */
  public fun setCustomAttributes(customAttributes: String?, uid: AssetUid) {
    driver.execute(2_008_752_430, """
        |UPDATE Asset
        |SET customAttributes = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, customAttributes)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(2_008_752_430, { emit -> emit("Asset") })
  }

  /**
   * clientAssetId is non-null. It is the value that getAssetName returns and that the searches
   * match against.
   */
  public fun setClientAssetId(clientAssetId: String, uid: AssetUid) {
    driver.execute(1_137_493_530, """
        |UPDATE Asset
        |SET clientAssetId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, clientAssetId)
          bindString(1, AssetAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_137_493_530, { emit -> emit("Asset") })
  }

  /**
   * Holds limit and offset as properties and binds them each time execute runs. Re-running the
   * query after a change on Asset therefore uses the same page window.
   */
  inner class SelectAllPaginatedForIndexingQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes only to Asset, because this statement reads no other table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * The page is taken with LIMIT and OFFSET in the order SQLite scans the table. For example,
     * limit 50 and offset 100 skip 100 rows and return the next 50.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1_142_525_099, """
    |SELECT a.uid, a.clientAssetId, a.assetDescription, a.barcode, a.customAttributes, a.statusId, a.categoryId, a.locationId
    |FROM Asset a
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 2) {
      // LIMIT is bound first and OFFSET second, matching the order of the placeholders.
      bindLong(0, limit)
      bindLong(1, offset)
    }

    /**
     * Names the statement by its source file and label, for logging and debugging.
     */
    override fun toString(): String = "Asset.sq:selectAllPaginatedForIndexing"
  }

  /**
   * Carries the search text and the page window that execute binds into seven placeholders.
   */
  inner class SelectAllPaginatedWithSearchQuery<out T : Any>(
    public val searchQuery: String?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all three joined tables, so renaming a status label or a category refreshes the
     * results.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", listener =
          listener)
    }

    /**
     * "? IS NOT NULL" makes a null searchQuery return no rows, while an empty string matches every
     * row whose compared text is non-null. The extra join exposes each asset's rowid as rId, which
     * gives the ORDER BY a stable key, so pages do not overlap or skip rows between calls.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(839_597_298, """
    |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color
    |FROM Asset a
    |LEFT JOIN AssetStatus s
    |ON a.statusId = s.uid
    |JOIN AssetCategory c
    |ON a.categoryId = c.uid
    |JOIN (SELECT rowid AS rId, uid FROM Asset) rowids ON a.uid = rowids.uid
    |WHERE (? IS NOT NULL)
    |    AND (a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
    |        OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
    |        OR a.barcode LIKE ('%' || ? || '%') ESCAPE  '\'
    |        OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\')
    |ORDER BY rId -- needs ORDER BY to avoid undefined order
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 7) {
      // The same text fills the null check and the four LIKE patterns, at indexes 0 to 4.
      bindString(0, searchQuery)
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      bindString(3, searchQuery)
      bindString(4, searchQuery)
      // Limit and offset follow the five search bindings, at indexes 5 and 6.
      bindLong(5, limit)
      bindLong(6, offset)
    }

    override fun toString(): String = "Asset.sq:selectAllPaginatedWithSearch"
  }

  /**
   * Counts the same filtered set that SelectAllPaginatedWithSearchQuery pages through.
   */
  inner class PaginationTotalCountWithSearchQuery<out T : Any>(
    public val searchQuery: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to the same three tables as the paged search, so the total and the pages refresh
     * together.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", listener = listener)
    }

    /**
     * The count reflects the same conditions as selectAllPaginatedWithSearch. A null searchQuery
     * gives 0, and assets without a category are not counted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(575_589_327, """
    |SELECT COUNT(*)
    |FROM Asset a
    |LEFT JOIN AssetStatus s
    |ON a.statusId = s.uid
    |JOIN AssetCategory c
    |ON a.categoryId = c.uid
    |WHERE (? IS NOT NULL)
    |    AND (a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
    |        OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
    |        OR a.barcode LIKE ('%' || ? || '%') ESCAPE  '\'
    |        OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\')
    """.trimMargin(), mapper, 5) {
      // Five bindings of the same text, matching the null check and the four LIKE placeholders in
      // order.
      bindString(0, searchQuery)
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      bindString(3, searchQuery)
      bindString(4, searchQuery)
    }

    override fun toString(): String = "Asset.sq:paginationTotalCountWithSearch"
  }

  /**
   * Looks up clientAssetId by the encoded uid.
   */
  inner class GetAssetNameQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * The uid is encoded with the same adapter used on write, so the string comparison in SQL
     * matches.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(521_683_553, """SELECT clientAssetId FROM Asset WHERE uid = ?""", mapper, 1) {
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "Asset.sq:getAssetName"
  }

  /**
   * Returns one row holding the location column, which may be NULL, or no row when the uid is
   * unknown.
   */
  inner class GetAssetLocationUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(430_206_917,
        """SELECT locationId FROM Asset WHERE uid = ?""", mapper, 1) {
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "Asset.sq:getAssetLocationUid"
  }

  /**
   * The number of placeholders follows the size of locationIds, so the SQL is rebuilt for each
   * execution.
   */
  inner class CountAssetsForLocationIdsQuery<out T : Any>(
    public val locationIds: Collection<String?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * Uses a null identifier because the IN list text changes with the collection size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
      |SELECT COUNT(a.uid)
      |FROM Asset a
      |WHERE (locationId IN ${createArguments(count = locationIds.size)})
      """.trimMargin(), mapper, locationIds.size) {
      // Binds each id at its position in iteration order. A null id binds SQL NULL.
      locationIds.forEachIndexed { index, locationId ->
        bindString(index, locationId)
      }
    }

    override fun toString(): String = "Asset.sq:countAssetsForLocationIds"
  }

  /**
   * Backs getBarcode with a SELECT * that matches the full 28-column mapper.
   */
  inner class GetBarcodeQuery<out T : Any>(
    public val barcode: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * "barcode IS NOT NULL" drops empty barcode columns before the trimmed comparison, and LIMIT 1
     * caps the result at a single row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(841_007_814,
        """SELECT * FROM Asset WHERE barcode IS NOT NULL AND TRIM(barcode) = TRIM(?) LIMIT 1""",
        mapper, 1) {
      bindString(0, barcode)
    }

    override fun toString(): String = "Asset.sq:getBarcode"
  }

  /**
   * Backs ggAssetUidFromBarcode with a single-uid lookup.
   */
  inner class GgAssetUidFromBarcodeQuery<out T : Any>(
    public val barcode: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * Only the argument is trimmed here. The stored column is compared as written.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_969_800_474,
        """SELECT uid FROM Asset WHERE barcode IS NOT NULL AND barcode = TRIM(?) LIMIT 1""", mapper,
        1) {
      bindString(0, barcode)
    }

    override fun toString(): String = "Asset.sq:ggAssetUidFromBarcode"
  }

  /**
   * Backs ggAssetUidsWithBarcode, which returns every matching uid.
   */
  inner class GgAssetUidsWithBarcodeQuery<out T : Any>(
    public val barcode: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * Has the same condition as ggAssetUidFromBarcode but no LIMIT, so duplicate barcodes all come
     * back.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(424_191_779,
        """SELECT uid FROM Asset WHERE barcode IS NOT NULL AND barcode = TRIM(?)""", mapper, 1) {
      bindString(0, barcode)
    }

    override fun toString(): String = "Asset.sq:ggAssetUidsWithBarcode"
  }

  /**
   * Searches barcodes and the text-typed keys of each asset's customAttributes JSON.
   */
  inner class GetAssetUidsByBarcodeOrTextCustomAttrsQuery<out T : Any>(
    public val scannedContent: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens on AssetCustomAttribute, because which keys count as text comes from that
     * table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCustomAttribute", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCustomAttribute", listener = listener)
    }

    /**
     * The first SELECT matches barcodes. The second walks each key of the customAttributes object
     * and compares its value when the key is declared as text. UNION removes duplicate uids. For a
     * null scannedContent the operator becomes IS, so attributes whose value is null or missing
     * match. Rows whose customAttributes is NULL produce no json_each rows and are found only
     * through the first SELECT.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT a1.uid FROM Asset a1 WHERE a1.barcode = TRIM(?)
    |UNION
    |SELECT a.uid
    |FROM Asset a, json_each(a.customAttributes)
    |WHERE a.barcode = TRIM(?)
    |OR (
    |    json_each.key IN (SELECT name FROM AssetCustomAttribute WHERE dataType = "text")
    |    AND json_extract(a.customAttributes, '$.'||json_each.key) ${ if
        (scannedContent == null) "IS" else "=" } ?
    |)
    """.trimMargin(), mapper, 3) {
      // Three placeholders, all bound to the scanned text: the first barcode match, the second
      // barcode match, and the attribute value.
      bindString(0, scannedContent)
      bindString(1, scannedContent)
      bindString(2, scannedContent)
    }

    override fun toString(): String = "Asset.sq:getAssetUidsByBarcodeOrTextCustomAttrs"
  }

  /**
   * Private, because only uid() constructs it.
   */
  private inner class UidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * SELECT * returns columns in table order, which the uid mapper reads by index 0 to 27.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1_481_426_604, """SELECT * FROM Asset WHERE uid = ?""", mapper, 1) {
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "Asset.sq:uid"
  }

  /**
   * Checks the asset's status against the status step sets linked to its category and to that
   * category's ancestors.
   */
  inner class IsStatusValidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to all five tables the recursive query reads, so a change to a category parent, a
     * step set or a link re-runs it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatusStepSet", "AssetStatus",
          "AssetCategoryStatusStepSet", listener = listener)
    }

    /**
     * categoryTree starts at the asset's category and climbs parentId links. defaultTable holds
     * isDefault for the step set of the asset's status. If that flag is '1', the result is 0 when
     * exactly one step-set link exists across the tree and 1 otherwise. If the flag is anything
     * else, the result counts the asset when its status is active, in an active step set, and
     * linked to a category in the tree, giving 1 or 0. An empty defaultTable returns no row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-838_560_860, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca
    |        WHERE ca.uid = (SELECT categoryId FROM Asset WHERE uid = ?)
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND categoryTree.categoryUid IS NOT NULL
    |    ),
    |
    |defaultTable(isDefault) AS (
    |SELECT ss.isDefault FROM Asset a
    |JOIN AssetStatus s ON a.statusId = s.uid AND a.uid = ?
    |JOIN AssetStatusStepSet ss ON s.statusStepSetId = ss.uid
    |)
    |
    |SELECT CASE
    |-- Check whether the status is from the default status set
    | WHEN isDefault == '1' THEN (
    |                        -- If so, check whether the category has the default status set
    |                        SELECT  CASE
    |                            WHEN (SELECT COUNT(*) FROM categoryTree c2 JOIN AssetCategoryStatusStepSet css ON css.categoryId = c2.categoryUid) == 1 THEN 0
    |                            ELSE 1
    |                        END
    |                        )
    | ELSE
    | (SELECT COUNT(*)
    | FROM Asset asset
    | JOIN AssetStatus status ON status.uid = asset.statusId
    | WHERE asset.uid = ?
    | AND asset.statusId IN(
    |     SELECT status2.uid FROM AssetStatus status2
    |      JOIN AssetStatusStepSet stepSet ON stepSet.uid = status2.statusStepSetId
    |             JOIN AssetCategoryStatusStepSet ss ON ss.statusStepSetId = stepSet.uid
    |             JOIN AssetCategory c ON c.uid = ss.categoryId
    |             JOIN categoryTree ON categoryTree.categoryUid = c.uid
    |             WHERE status2.uid IS NOT NULL
    |             AND status2.isActive = 1 AND stepSet.isActive = 1
    |))
    |END
    |FROM defaultTable
    """.trimMargin(), mapper, 3) {
      // The same encoded uid fills the three placeholders: the categoryTree seed, the defaultTable
      // join and the final count.
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
      bindString(1, AssetAdapter.uidAdapter.encode(assetUid))
      bindString(2, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "Asset.sq:isStatusValid"
  }

  /**
   * Private, because only selectWithLocationsByUids constructs it. It holds the separator and the
   * uid set.
   */
  private inner class SelectWithLocationsByUidsQuery<out T : Any>(
    public val graphSeparator: String?,
    public val uid: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Includes GGLocation, because locationJson is built from that table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGLocation", "AssetCategory", "Asset", "AssetStatus", listener =
          listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGLocation", "AssetCategory", "Asset", "AssetStatus", listener =
          listener)
    }

    /**
     * locationGraph starts from locations that have a parent and extends downward, concatenating
     * names with the separator. Taking the deepest row for a location gives its longest path. For
     * example, with " / " that might be "A / B / C". categoryGraph builds name paths and parent
     * lists the same way. Its subquery keeps only active categories and takes the first row after
     * ordering by LENGTH(parentName) DESC.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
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
      |    ),
      |    categoryGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
      |                  parentId, isRoot, isActive, categoryUUID, parentName, depth, parents) AS (
      |        SELECT *, categoryName AS parentName, 1, parentId
      |        FROM AssetCategory
      |        WHERE parentId IS NOT NULL
      |        UNION ALL
      |            SELECT c.*, categoryGraph.parentName || ? || c.categoryName, categoryGraph.depth + 1,
      |             categoryGraph.parents || ? || c.parentId
      |            FROM AssetCategory c
      |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
      |    )
      |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
      |   -- Workaround for SQLDelight issue #1263 not handling nullable columns on nested selects
      |   NULLIF((SELECT json_object(
      |               'uid', IFNULL(uid, ''),
      |               'parentId', parentId,
      |               'parentName', parentName,
      |               'type', type,
      |               'name', name,
      |               'description', description,
      |               'barcode', barcode,
      |               'locationOrder', locationOrder,
      |               'documentCount', documentCount,
      |               'areaDefined', json('true')
      |            )
      |    FROM locationGraph WHERE a.locationId = uid
      |    ORDER BY depth DESC
      |    LIMIT 1
      |    ), NULL) AS locationJson,
      |    (SELECT json_object(
      |        'uid', IFNULL(uid, ''),
      |        'createdAt', createdAt,
      |        'createdBy', createdBy,
      |        'assetCategoryName', categoryName,
      |        'assetCategoryDescription', categoryDescription,
      |        'parentName', parentName,
      |        'isRoot', json('false'),
      |        'isActive', json('true')
      |        )
      |        FROM categoryGraph WHERE a.categoryId = uid AND isActive = 1
      |        ORDER BY uid, LENGTH(parentName) DESC
      |    ) AS categoryJson
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |JOIN AssetCategory c ON a.categoryId = c.uid
      |WHERE a.uid IN ${createArguments(count = uid.size)}
      """.trimMargin(), mapper, uid.size + 3) {
      // The three separator placeholders come first: the location path, the category path and the
      // category parents list.
      bindString(0, graphSeparator)
      bindString(1, graphSeparator)
      bindString(2, graphSeparator)
      // The uids start at index 3, after the separators. For example, two uids bind at 3 and 4,
      // for 5 parameters in total.
      uid.forEachIndexed { index, uid_ ->
        bindString(index + 3, AssetAdapter.uidAdapter.encode(uid_))
      }
    }

    override fun toString(): String = "Asset.sq:selectWithLocationsByUids"
  }

  /**
   * Private, because only selectByUids constructs it.
   */
  private inner class SelectByUidsQuery<out T : Any>(
    public val uid: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", listener = listener)
    }

    /**
     * Returns the same columns as the paged search, filtered by an IN list of uids instead of
     * search text. It uses a null identifier because the text changes with the collection size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
      |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color
      |FROM Asset a
      |LEFT JOIN AssetStatus s
      |ON a.statusId = s.uid
      |JOIN AssetCategory c
      |ON a.categoryId = c.uid
      |JOIN (SELECT rowid AS rowid, uid FROM Asset) rowids ON a.uid = rowids.uid
      |WHERE a.uid IN ${createArguments(count = uid.size)}
      """.trimMargin(), mapper, uid.size) {
      // Uids bind from index 0, because this statement has no other parameters.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, AssetAdapter.uidAdapter.encode(uid_))
      }
    }

    override fun toString(): String = "Asset.sq:selectByUids"
  }

  /**
   * Reads a single asset from gg_complete_asset_detail by uid.
   */
  inner class SelectAssetCompleteQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listens on the tables the detail source draws on, so status, category or location edits
      // refresh it.
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "GGLocation", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "GGLocation", listener =
          listener)
    }

    /**
     * SELECT * must return columns in the order selectAssetComplete's mapper reads them, 31 in
     * all.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_902_145_969, """
    |SELECT * FROM gg_complete_asset_detail c
    |   WHERE c.uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "Asset.sq:selectAssetComplete"
  }

  /**
   * Each filter's flag and collection is stored separately, so an off flag can be paired with any
   * collection, including an empty one.
   */
  inner class SelectAssetWithSearchQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to Asset, AssetStatus and AssetCategory, because label and category name take
     * part in the search.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", listener = listener)
    }

    /**
     * AND binds tighter than OR, so each clause reads "flag is not 1, or the condition holds". The
     * search clause requires a non-null searchQuery plus a match in any of seven LIKE columns.
     * Status and category are left-joined, so assets without them can still match by their own
     * columns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
      |SELECT a.uid, assetDescription, clientAssetId, statusId
      |    FROM Asset a
      |    LEFT JOIN AssetStatus statusTable ON a.statusId = statusTable.uid
      |    LEFT JOIN AssetCategory categoryTable ON a.categoryId = categoryTable.uid
      |    WHERE (1 != ? OR ((? IS NOT NULL))
      |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.uid LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.manufacturer LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.model LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR statusTable.label LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR categoryTable.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
      |        AND (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
      |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
      |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
      """.trimMargin(), mapper,
        statusUids.size + 12 + categoryUids.size + locationIds.size) {
      // Keeps a running index because the IN lists have variable lengths. The parameter total is
      // 12 plus the three collection sizes.
      var index = 0
      // Index 0 is the search flag, and indexes 1 to 8 below are the null check and the seven LIKE
      // patterns.
      bindLong(index++, searchQueryEnabled)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      bindString(index++, searchQuery)
      // For example, with two status uids, this flag binds at index 9 and the uids at 10 and 11.
      bindLong(index++, statusFilterEnabled)
      // Each uid is bound at the current index before the increment, so the next flag lands right
      // after the list.
      statusUids.forEach { statusId ->
        bindString(index, AssetAdapter.statusIdAdapter.encode(statusId))
        index++
      }
      // With two status uids and one category uid, this flag is at 12 and the category uid at 13.
      bindLong(index++, categoryFilterEnabled)
      categoryUids.forEach { categoryId ->
        bindString(index, AssetAdapter.categoryIdAdapter.encode(categoryId))
        index++
      }
      // Continuing that example with no location ids, this flag is at 14 and the total is 15
      // parameters.
      bindLong(index++, locationFilterEnabled)
      locationIds.forEach { locationId ->
        bindString(index, locationId)
        index++
      }
    }

    override fun toString(): String = "Asset.sq:selectAssetWithSearch"
  }

  /**
   * Counts distinct categories across the given assets, for example to tell whether a selection
   * shares a single category.
   */
  inner class CountDifferentCategoriesQuery<out T : Any>(
    public val assetUids: Collection<AssetUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", listener = listener)
    }

    /**
     * COUNT(DISTINCT) ignores NULL. An empty uid list gives 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
      |SELECT COUNT(DISTINCT asset.categoryId)
      |FROM Asset asset
      |WHERE asset.uid IN ${createArguments(count = assetUids.size)}
      """.trimMargin(), mapper, assetUids.size) {
      // Binds each encoded uid at its position in iteration order.
      assetUids.forEachIndexed { index, assetUid ->
        bindString(index, AssetAdapter.uidAdapter.encode(assetUid))
      }
    }

    override fun toString(): String = "Asset.sq:countDifferentCategories"
  }

  /**
   * Maps a model object id to asset uids through AssetModelSyncRecord.
   */
  inner class Map3dObjectIdToAssetUidQuery<out T : Any>(
    public val objectId: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Also listens on AssetModelSyncRecord, because a changed link changes the answer.
      driver.addListener("Asset", "AssetModelSyncRecord", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetModelSyncRecord", listener = listener)
    }

    /**
     * The operator is chosen from objectId when the SQL is built: IS for null, = otherwise. The
     * identifier is null because the SQL text differs between the two cases.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT a.uid
    |FROM Asset a JOIN AssetModelSyncRecord m ON m.assetId = a.uid AND m.modelSvf2Id ${ if
        (objectId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // bindLong binds SQL NULL when objectId is null, which the IS form then compares against.
      bindLong(0, objectId)
    }

    override fun toString(): String = "Asset.sq:map3dObjectIdToAssetUid"
  }
}
