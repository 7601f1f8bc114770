/*
 * Keeps an asset full-text-search table filled and builds search strings for it. Before each
 * insert, an asset's custom-attribute JSON is converted to an indexable form, using the custom
 * attribute definitions of the asset's category. Those definitions are loaded from the database
 * once per category and held in an in-memory map that nothing in the class clears. The class also
 * writes the FTS match expression for a user's search text and works out page counts, elapsed time
 * and percentage progress for an indexing run.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFTS
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetFTSQueries
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

class FTSHelper {

    /**
     * Filled lazily by convertCustomAttributesJsonToFTSFormat the first time each category is
     * seen, then reused for the life of this instance.
     */
    private val customAttributesListCache: MutableMap<AssetCategoryUid, List<GGAssetCustomAttributeModel>> = mutableMapOf()

    fun saveAssetsListToFTSTable(
        assetsPage: List<AssetFTS>,
        assetFTSQueries: AssetFTSQueries
    ) {
        // Assets without a statusId or categoryId are dropped here. Conversion, which may hit the
        // database to load definitions, finishes before the transaction opens, so the transaction
        // covers only the inserts.
        val assetsPageConvertedToFTSFormat = assetsPage.mapNotNull { asset ->
            transformCAsToFTSFormat(asset, assetFTSQueries)
        }
        // The whole page is inserted in one transaction, so if one insert throws, SQLDelight rolls
        // back the rest of that page.
        assetFTSQueries.transaction {
            assetsPageConvertedToFTSFormat.forEach { assetInFTSFormat ->
                assetFTSQueries.insertAssetToFTSTable(
                    uid = assetInFTSFormat.uid,
                    clientAssetID = assetInFTSFormat.clientAssetId,
                    assetDescription = assetInFTSFormat.assetDescription,
                    barcode = assetInFTSFormat.barcode,
                    customAttributes = assetInFTSFormat.customAttributes,
                    statusId = assetInFTSFormat.statusId,
                    categoryId = assetInFTSFormat.categoryId,
                    locationId = assetInFTSFormat.locationId
                )
            }
        }
    }

    fun saveAssetToFTSTable(
        asset: AssetFTS,
        assetFTSQueries: AssetFTSQueries
    ) {
        // Same skip rule as the page path: with no status or category the asset is silently not
        // indexed, and this single insert runs without its own transaction.
        val statusId = asset.statusId ?: return
        val categoryId = asset.categoryId ?: return
        val customAttributes = convertCustomAttributesJsonToFTSFormat(
            asset.customAttributes, categoryId.let { AssetCategoryUid(it) }, assetFTSQueries
        )
        return assetFTSQueries.insertAssetToFTSTable(
            uid = asset.uid,
            clientAssetID = asset.clientAssetId,
            assetDescription = asset.assetDescription,
            barcode = asset.barcode,
            customAttributes = customAttributes,
            statusId = statusId,
            categoryId = categoryId,
            locationId = asset.locationId
        )
    }

    fun deleteAssetsFromFTSTable(
        uids: List<String>,
        assetFTSQueries: AssetFTSQueries
    ) {
        assetFTSQueries.deleteAssetsByUid(uids)
    }

    private fun transformCAsToFTSFormat(
        asset: AssetFTS,
        assetFTSQueries: AssetFTSQueries
    ): AssetFTS? {
        val statusId = asset.statusId ?: return null
        val categoryId = asset.categoryId ?: return null

        val customAttributes = convertCustomAttributesJsonToFTSFormat(
            customAttributesJson = asset.customAttributes,
            categoryUid = AssetCategoryUid(categoryId),
            assetFTSQueries = assetFTSQueries
        )

        // Returns a copy whose customAttributes field holds the converted indexable string instead
        // of the raw JSON. All other fields are kept.
        return AssetFTS(
            uid = asset.uid,
            clientAssetId = asset.clientAssetId,
            assetDescription = asset.assetDescription,
            barcode = asset.barcode,
            customAttributes = customAttributes,
            statusId = statusId,
            categoryId = asset.categoryId,
            locationId = asset.locationId
        )
    }

    fun calculateNumberOfPages(totalAssetsCount: Long, pageSize: Int): Long {
        require(totalAssetsCount >= 0) { "Total assets count must not be negative" }
        require(pageSize > 0) { "Page size must be greater than zero" }

        // This is ceiling division. For example, 250 assets with a page size of 100 gives 2 + 1 =
        // 3 pages, 200 gives exactly 2, and 0 gives 0.
        return (totalAssetsCount / pageSize) + if (totalAssetsCount % pageSize == 0L) 0 else 1
    }

    /**
     * Positional row mapper for getAssetCustomAttributesList, so its parameter order must follow
     * that query's columns. A null or empty values column becomes null. Any other value is parsed
     * as a JSON list of CustomAttributeValue, and malformed JSON makes decodeFromString throw.
     */
    private fun customAttributeModelMapper(
        uid: AssetCustomAttributeUid,
        displayName: String?,
        description: String?,
        maxLengthOnIngress: Long?,
        defaultValue: String?,
        dataType: String?,
        enumValues: String?,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        version: Long?,
        name: String?,
        isRequired: Boolean?,
        values: String?,
        sortOrder: Long?,
    ) = GGAssetCustomAttributeModel(
        uid = uid,
        displayName = displayName,
        description = description,
        maxLengthOnIngress = maxLengthOnIngress,
        defaultValue = defaultValue,
        dataType = dataType,
        enumValues = enumValues,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        version = version,
        name = name,
        isRequired = isRequired,
        values = if (values.isNullOrEmpty()) {
            null
        } else {
            PG_JSON.decodeFromString(ListSerializer(serializer<CustomAttributeValue>()), values)
        },
        sortOrder = sortOrder
    )

    /**
     * Returns an empty string for null or empty input. For example, with "pump", category getter
     * [c1], no locations and status getter [s1], the result is -{categoryId locationId statusId}:
     * "pump"* OR categoryId: (c1) OR statusId: ("s1"). Category values are appended in their own
     * string form, while location and status uids are written as quoted uidString. The getters
     * receive the raw, unescaped text.
     */
    fun generateFTSQueryFormat(
        searchQuery: String?,
        categoryUidsGetter: (query: String) -> List<AssetCategoryUid>,
        locationUidsGetter: (query: String) -> List<GGLocationUid>,
        statusUidsGetter: (query: String) -> List<AssetStatusUid>,
    ): String {
        val result = StringBuilder()
        if (!searchQuery.isNullOrEmpty()) {
            // Double quotes inside an FTS string are escaped by doubling them
            val escapedSearchQuery = searchQuery.replace("\"", "\"\"")
            // The leading minus with a column set is SQLite FTS5 syntax that excludes those
            // columns. The text is therefore matched as a prefix phrase against every other
            // column, and the id columns are searched only through the OR clauses below.
            result.append("-{categoryId locationId statusId}: \"$escapedSearchQuery\"*")

            val categoryIds = categoryUidsGetter.invoke(searchQuery)
            if (categoryIds.isNotEmpty()) {
                result.append(" OR categoryId: ")
                result.append(categoryIds.joinToString(separator = " OR ", prefix = "(", postfix = ")"))
            }
            val locationIds = locationUidsGetter.invoke(searchQuery)
            if (locationIds.isNotEmpty()) {
                result.append(" OR locationId: ")
                result.append(locationIds.joinToString(separator = " OR ", prefix = "(", postfix = ")") { "\"${it.uidString}\"" })
            }
            val statusIds = statusUidsGetter.invoke(searchQuery)
            if (statusIds.isNotEmpty()) {
                result.append(" OR statusId: ")
                result.append(statusIds.joinToString(separator = " OR ", prefix = "(", postfix = ")") { "\"${it.uidString}\"" })
            }
        }

        return result.toString()
    }

    /**
     * Returns null, which is then stored as the indexed value, when either the JSON or the
     * category is missing.
     */
    fun convertCustomAttributesJsonToFTSFormat(customAttributesJson: String?, categoryUid: AssetCategoryUid?, assetFTSQueries: AssetFTSQueries): String? {
        if (customAttributesJson == null || categoryUid == null) {
            return null
        }
        val customAttributeHelper = CustomAttributeHelperImpl()
        val customAttributesList = customAttributesListCache[categoryUid] ?: run {
            Logging.info("Index Assets", "CAs list Cache was not found, fetching from database")
            // An empty definitions list is cached as well, so a category with no definitions is
            // not fetched again.
            ListQuery(assetFTSQueries.getAssetCustomAttributesList(categoryUid, ::customAttributeModelMapper)).list().also { customAttributesListCache[categoryUid] = it }
        }
        // Definitions are keyed by name, and a nameless definition uses the key "". If two
        // definitions share a name, associateBy keeps the last one.
        val customAttributeModelsMap = customAttributesList.associateBy { it.name ?: "" }
        return customAttributeHelper.getIndexableCAsJsonString(customAttributesJson, customAttributeModelsMap)
    }

    fun calculateIndexingElapsedTime(indexingStartTime: Long): Long? {
        // A non-positive start means no start time was recorded. Otherwise the result is the
        // number of milliseconds between that start and the current unix time.
        if (indexingStartTime <= 0) return null
        return AbsoluteDateTime.now().unixMillis() - indexingStartTime
    }

    fun getIndexProcessProgressPercentage(lastIndexedPage: Long, totalPages: Long): Int {
        // lastIndexedPage counts from zero. For example, page 0 of 4 gives (1 / 4) * 100 = 25, and
        // page 3 of 4 gives 100. If totalPages is 0, the float division gives Infinity, and toInt
        // turns that into Int.MAX_VALUE.
        return (((lastIndexedPage + 1).toFloat() / totalPages.toFloat()) * 100).toInt()
    }
}
