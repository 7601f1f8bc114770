/*
 * Stores a project's asset filter as one row of JSON-encoded and enum-name columns through the
 * generated AssetFilterQueries, and turns saved rows back into filter models. On write, upsert and
 * insertFilter encode ids, applied custom attributes and sort settings into strings, and record
 * auto-selection flags and selected attribute names in a separate additional-data JSON. On read,
 * getAssetFilterModel decodes the row returned by selectLastFilter through assetFilterModelMapper.
 * getAssetsFilter then resolves the stored ids into full status, category, location and custom
 * attribute models through the injected repositories. If a stored row cannot be decoded, every
 * stored filter is deleted.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetFilterUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.warn
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilterQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeType
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.filter_shared.models.AssetsFilterAdditionalData
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The locationsGraphProvider lambda receives location ids and a graph separator string and returns
 * a query over the matching location models; the restore helpers below always pass ">" as the
 * separator.
 */
internal class AssetFiltersRepositoryImpl(
    projectUid: ProjectUid,
    val queries: AssetFilterQueries,
    private val assetStatusRepository: AssetStatusRepository,
    private val assetCategoryRepository: AssetCategoryRepository,
    private val assetSystemCategoryRepository: AssetSystemCategoryRepository,
    private val customAttributesHelper: CustomAttributesHelper,
    private val customAttributesRepository: AssetCustomAttributeRepository,
    private val localizer: Localizer,
    private val locationsGraphProvider: (ids: List<GGLocationUid>, separator: String) -> ListQuery<GGLocationModel>
) : ProjectScopedRepository<GGAssetFilter>(projectUid), AssetFiltersRepository {

    /**
     * The generated queries object serves as the transacter for the project-scoped base class; the
     * assignment compiles only because AssetFilterQueries is itself a Transacter.
     */
    override val transacter: Transacter = queries

    /**
     * Returns null when there is no saved row or when decoding it failed, because
     * getAssetFilterModel has then already returned null.
     */
    override fun getAssetsFilter(): GGAssetFilter? {
        val assetsFilterModel = getAssetFilterModel() ?: return null

        // Status uids whose lookup yields null are dropped by filterNotNull, so a stored status
        // that no longer resolves simply disappears from the rebuilt filter.
        val assetStatuses = assetsFilterModel.statusUids.map {
            assetStatusRepository.ggForUid(it).maybe()
        }.filterNotNull()

        val savedCategories = getSavedNestedCategoryElements(assetsFilterModel)
        val savedLocations = getSavedNestedLocationElements(assetsFilterModel)
        val savedCustomAttributes = getSavedCustomAttributes(assetsFilterModel)

        // A fresh AssetFilterUid is created on every call, so the returned filter does not carry
        // the uid of the stored row.
        return GGAssetFilter(
            uid = AssetFilterUid(),
            categories = savedCategories,
            locations = savedLocations,
            statuses = assetStatuses.toSet(),
            selectedCustomAttributes = savedCustomAttributes,
            sort = assetsFilterModel.sortModel,
            showOnlyAssetsWithOpenIssues = assetsFilterModel.showOnlyAssetsWithOpenIssues,
            listElementType = assetsFilterModel.listElementType,
            searchQuery = assetsFilterModel.searchQuery
        )
    }

    /**
     * Any exception raised while mapping the row is caught here, including malformed JSON and an
     * unknown list element type name. The exception is logged and all filters are deleted, so the
     * next read finds no row instead of failing again on the same data.
     */
    override fun getAssetFilterModel(): AssetFilterModel? {
        return try {
            OneQuery(queries.selectLastFilter(::assetFilterModelMapper)).maybe()
        } catch (e: Exception) {
            Logging.error("Failed to get asset filter model", e)
            deleteAll()
            return null
        }
    }

    override fun deleteAll() {
        queries.deleteAllFilters()
    }

    /**
     * Delegates to upsert, which keeps the filter's own uid.
     */
    override fun insertFilter(filter: GGAssetFilter) {
        upsert(filter)
    }

    /**
     * Unlike upsert, this overload always generates a new random uid and stores the model's
     * additionalData unchanged, or null when it has none.
     */
    override fun insertFilter(filter: AssetFilterModel) {
        val uid = AssetFilterUid(UUIDUtil.newUUID())
        val statusUidsString = PG_JSON.encodeToString(filter.statusUids)
        val categoryUidsString = PG_JSON.encodeToString(filter.categoryUids)
        val locationIdsString = PG_JSON.encodeToString(filter.locationIds)
        val customAttributesString = PG_JSON.encodeToString(filter.customAttributes)

        // Enum values are stored by constant name, and the mapper restores them with valueOf.
        // Renaming a constant therefore makes older rows fall back to the default sort, or fail to
        // decode in the case of listElementType.
        val sortOrder = filter.sortModel.order.name
        val sortType = filter.sortModel.type.name
        val showOnlyAssetsWithOpenIssues = filter.showOnlyAssetsWithOpenIssues
        val listElementType = filter.listElementType?.name
        val searchQuery = filter.searchQuery
        val additionalData = filter.additionalData?.let {
            PG_JSON.encodeToString(it)
        }

        queries.insertNewFilter(
            uid = uid,
            categories = categoryUidsString,
            locations = locationIdsString,
            statuses = statusUidsString,
            customAttributes = customAttributesString,
            sortOrder = sortOrder,
            sortType = sortType,
            showOnlyAssetsWithOpenIssues = showOnlyAssetsWithOpenIssues,
            listElementType = listElementType,
            searchQuery = searchQuery,
            additionalData = additionalData
        )
    }

    /**
     * Encodes a GGAssetFilter into the same columns the mapper reads. The category and location
     * columns hold only uids, so the auto-selected flags and the names of the selected custom
     * attributes are kept in the additional-data JSON, where the restore helpers look for them.
     */
    override fun upsert(item: GGAssetFilter) {
        // Example: for the categories {A autoSelected, B not}, this yields [A], while the
        // categories column further down stores [A, B].
        val autoSelectedCategoryUids = item.categories.filter {
            it.autoSelected && it.uid != null
        }.map {
            AssetCategoryUid(it.uid ?: "")
        }

        val autoSelectedLocationIds = item.locations.filter {
            it.autoSelected && it.uid != null
        }.mapNotNull {
            it.uid
        }

        // Only attribute names are saved here; getSavedCustomAttributes later reloads the
        // attributes through customAttributesRepository.getByNames.
        val selectedCustomAttributes = item.selectedCustomAttributes.values.mapNotNull {
            it.attribute?.name
        }

        // The helper's applied attributes go into the customAttributes column, and the mapper
        // decodes that column as a list of AssetCustomAttributeFilter.
        val appliedCustomAttributes = customAttributesHelper
            .getAppliedCustomAttributes(item.selectedCustomAttributes.values.toList())

        // The additional data is written as null when nothing is auto-selected and no attribute is
        // named. The mapper treats a null or empty value as having no additional data, so every
        // autoSelected flag is then restored as false.
        val additionalDataString = if (autoSelectedCategoryUids.isEmpty()
            && autoSelectedLocationIds.isEmpty()
            && selectedCustomAttributes.isEmpty()
        ) {
            null
        } else {
            val data = AssetsFilterAdditionalData(
                autoSelectedCategories = autoSelectedCategoryUids,
                autoSelectedLocations = autoSelectedLocationIds,
                selectedCustomAttributes = selectedCustomAttributes,
            )
            PG_JSON.encodeToString(data)
        }

        val customAttributesString = PG_JSON.encodeToString(appliedCustomAttributes)
        val uid = item.uid
        // Category and location nodes without a uid are dropped before encoding and cannot be
        // restored.
        val categoryUidsString = PG_JSON.encodeToString(item.categories.toList().mapNotNull {
            it.uid
        })
        val statusUidsString = PG_JSON.encodeToString(item.statuses.toList().map {
            it.uid.uidString
        })
        val locationIdsString = PG_JSON.encodeToString(item.locations.toList().mapNotNull {
            it.uid
        })
        val sortOrder = item.sort.order.name
        val sortType = item.sort.type.name
        val showOnlyAssetsWithOpenIssues = item.showOnlyAssetsWithOpenIssues
        val listElementType = item.listElementType?.name

        // The row is written under the item's own uid, whereas insertFilter(AssetFilterModel)
        // always creates a new one.
        queries.insertNewFilter(
            uid = uid,
            categories = categoryUidsString,
            locations = locationIdsString,
            statuses = statusUidsString,
            customAttributes = customAttributesString,
            sortOrder = sortOrder,
            sortType = sortType,
            showOnlyAssetsWithOpenIssues = showOnlyAssetsWithOpenIssues,
            listElementType = listElementType,
            searchQuery = item.searchQuery,
            additionalData = additionalDataString
        )
    }

    /***
     * Builds an [AssetFilterModel] from a sqldelight-generated select query
     */
    internal fun assetFilterModelMapper(
        uid: AssetFilterUid,
        categories: String?,
        locations: String?,
        statuses: String?,
        customAttributes: String?,
        sortOrderString: String?,
        sortTypeString: String?,
        showOnlyAssetsWithOpenIssues: Boolean?,
        listElementTypes: String?,
        searchQuery: String?,
        additionalData: String?
    ): AssetFilterModel {

        // A null or empty additional-data column gives a null additionalDataModel, which the
        // restore helpers read as no auto-selections and no selected attributes.
        val additionalDataModel = if (!additionalData.isNullOrEmpty()) {
            PG_JSON.decodeFromString<AssetsFilterAdditionalData>(additionalData)
        } else {
            null
        }

        // JSON decode failures in this mapper are not caught locally; they propagate to
        // getAssetFilterModel, which logs them and deletes all filters.
        val categoryUids = categories.orEmpty().run {
            PG_JSON.decodeFromString<List<AssetCategoryUid>>(this)
        }

        val statusUids = statuses.orEmpty().run {
            PG_JSON.decodeFromString<List<AssetStatusUid>>(this)
        }

        val locationIds = locations.orEmpty().run {
            PG_JSON.decodeFromString<List<String>>(this)
        }

        val deserializedAttributes = customAttributes.orEmpty().run {
            PG_JSON.decodeFromString<List<AssetCustomAttributeFilter>>(this)
        }

        // The sort columns go through a fallback parser, while listElementType below uses valueOf
        // directly, so an unknown name there throws IllegalArgumentException.
        val sortModel = deserializeSortModel(sortOrderString, sortTypeString)

        val listElementType = listElementTypes?.let {
            AssetsListElementType.valueOf(it)
        }

        // A null flag column becomes false and a null search query becomes an empty string.
        return AssetFilterModel(
            statusUids = statusUids,
            categoryUids = categoryUids,
            locationIds = locationIds,
            sortModel = sortModel,
            customAttributes = deserializedAttributes,
            showOnlyAssetsWithOpenIssues = showOnlyAssetsWithOpenIssues ?: false,
            listElementType = listElementType,
            searchQuery = searchQuery.orEmpty(),
            additionalData = additionalDataModel
        )
    }

    /**
     * Decodes the columns directly into full models instead of into uids, and takes no
     * additional-data column. Because of that, nothing it produces carries auto-selection data
     * taken from a separate column.
     */
    private fun ggFilterMapper(
        uid: AssetFilterUid,
        categories: String?,
        locations: String?,
        statuses: String?,
        customAttributes: String?,
        sortOrder: String?,
        sortType: String?,
        showOnlyAssetsWithOpenIssues: Boolean?,
        listElementTypes: String?,
        searchQuery: String?
    ): GGAssetFilter {

        val statusModels = statuses.orEmpty().run {
            PG_JSON.decodeFromString<List<GGAssetStatusModel>>(this)
        }.toSet()

        val categoryModels = categories.orEmpty().run {
            PG_JSON.decodeFromString<List<NestedElementFilterModel>>(this)
        }.toSet()

        val locationModels = locations.orEmpty().run {
            PG_JSON.decodeFromString<List<NestedElementFilterModel>>(this)
        }.toSet()

        val deserializedAttributes = customAttributes.orEmpty().run {
            PG_JSON.decodeFromString<List<GGAssetCustomAttributeFilter>>(this)
        }

        // The decoded attribute filters are re-keyed by attribute uid to match the map shape of
        // GGAssetFilter.selectedCustomAttributes.
        val properAttributes = createCustomAttributes(deserializedAttributes)

        // There is no fallback here: a null or unknown sort name makes valueOf throw, unlike
        // deserializeSortModel.
        val sortModel = AssetSortModel(
            order = AssetSortOrder.valueOf(sortOrder.orEmpty()),
            type = AssetSortType.valueOf(sortType.orEmpty())
        )

        val listElementType = listElementTypes?.let {
            AssetsListElementType.valueOf(it)
        }

        return GGAssetFilter(
            uid = uid,
            categories = categoryModels,
            locations = locationModels,
            statuses = statusModels,
            selectedCustomAttributes = properAttributes,
            sort = sortModel,
            showOnlyAssetsWithOpenIssues = showOnlyAssetsWithOpenIssues ?: false,
            listElementType = listElementType,
            searchQuery = searchQuery.orEmpty()
        )
    }

    /**
     * Each part is parsed on its own, and a failure is logged as a warning and replaced by a
     * default. Example: a stored order "Ascending" with a null type gives Ascending with Name,
     * because the null type becomes "" and valueOf throws.
     */
    private fun deserializeSortModel(order: String?, type: String?): AssetSortModel {
        val deserializedOrder = try {
            AssetSortOrder.valueOf(order.orEmpty())
        } catch (e: Exception) {
            Logging.warn("Failed to parse sort order: $order", e)
            AssetSortOrder.Descending
        }

        val deserializedSortOrder = try {
            AssetSortType.valueOf(type.orEmpty())
        } catch (e: Exception) {
            Logging.warn("Failed to parse sort type: $type", e)
            AssetSortType.Name
        }

        return AssetSortModel(deserializedOrder, deserializedSortOrder)
    }

    /**
     * Filters whose attribute or uid is null all share the orEmpty key, and associateBy keeps only
     * the last entry for any repeated key.
     */
    private fun createCustomAttributes(deserializedList: List<GGAssetCustomAttributeFilter>): HashMap<String, GGAssetCustomAttributeFilter> {
        val customAttributes = deserializedList.associateBy {
            it.attribute?.uid?.uidString.orEmpty()
        }
        return HashMap(customAttributes)
    }

    // region Restore saved filter state

    private fun getSavedNestedCategoryElements(filterModel: AssetFilterModel): Set<NestedElementFilterModel> {
        // The saved category uids are expanded into category graphs joined with ">". A node is
        // marked autoSelected when its uid appears in the saved auto-selected list.
        val assetCategories = assetCategoryRepository
            .graphForCategories(filterModel.categoryUids, ">")
            .list().map { category ->
                NestedElementFilterModel(
                    uid = category.uid.uidString,
                    name = category.assetCategoryName,
                    parent = category.parentId,
                    parentIds = category.parentIdsGraph,
                    autoSelected = filterModel.additionalData?.autoSelectedCategories?.contains(category.uid) == true
                )
            }
            .toSet()

        // The same uid list is looked up among system categories, so a saved uid can match in
        // either repository. Auto-selection is checked by converting back to AssetCategoryUid with
        // the same uid string.
        val assetSystemCategories = assetSystemCategoryRepository
            .graphForCategories(
                // Saved category uids are looked up as system category uids as well
                categories = filterModel.categoryUids.map { AssetSystemCategoryUid(it.uidString) },
                graphSeparator = ">"
            )
            .list().map { category ->
                NestedElementFilterModel(
                    uid = category.uid.uidString,
                    name = category.name,
                    parent = category.parentId,
                    parentIds = category.parentId,
                    autoSelected = filterModel.additionalData?.autoSelectedCategories?.contains(
                        AssetCategoryUid(category.uid.uidString)
                    ) == true
                )
            }
            .toSet()

        // The result is the set union of the regular-category and system-category nodes.
        return assetCategories  + assetSystemCategories
    }

    /**
     * Locations are resolved through the injected graph provider. Here parent holds the location's
     * parent name and parentIds its parent id, while the category nodes above use parent ids for
     * both.
     */
    private fun getSavedNestedLocationElements(filterModel: AssetFilterModel): Set<NestedElementFilterModel> {
        val assetLocations = locationsGraphProvider(
            filterModel.locationIds.map { GGLocationUid(it) },
            ">"
        )
            .list().map { location ->
                NestedElementFilterModel(
                    uid = location.uid.uidString,
                    name = location.name,
                    parent = location.parentName,
                    parentIds = location.parentId,
                    autoSelected = filterModel.additionalData?.autoSelectedLocations?.contains(location.uid.uidString) == true
                )
            }
            .toSet()

        return assetLocations
    }

    /**
     * With no additional data, an empty name list is passed, so no custom attributes are restored
     * even if the customAttributes column has values. Results are keyed by attribute uid string,
     * the same key used by createCustomAttributes.
     */
    private fun getSavedCustomAttributes(filterModel: AssetFilterModel): HashMap<String, GGAssetCustomAttributeFilter> {
        return customAttributesRepository
            .getByNames(filterModel.additionalData?.selectedCustomAttributes ?: emptyList())
            .list().associate { customAttribute ->
                val ggCustomAttributeFilter = GGAssetCustomAttributeFilter(
                    attribute = customAttribute,
                    selectedValues = LinkedHashSet(getSelectedCustomAttributeValues(customAttribute, filterModel.customAttributes)),
                    singleSelect = customAttribute.dataType != AssetCustomAttributeType.MultiSelect.sqlValue
                )
                // Every data type except MultiSelect, compared by its sqlValue, is restored as
                // single-select.
                customAttribute.uid.uidString to ggCustomAttributeFilter
            }
            .let { HashMap(it) }
    }

    /**
     * Collects the values of the stored filters whose name matches this attribute and converts
     * them through the helper with the localizer. The LinkedHashSet keeps the first-seen order and
     * drops repeated values.
     */
    private fun getSelectedCustomAttributeValues(
        customAttributeModel: GGAssetCustomAttributeModel,
        values: List<AssetCustomAttributeFilter>
    ): LinkedHashSet<CustomAttributeValue> {
        return values
            .filter { it.name == customAttributeModel.name }
            .flatMap {
                customAttributesHelper.getFilterCustomAttributeValues(
                    it,
                    customAttributeModel,
                    localizer
                )
            }
            .toCollection(LinkedHashSet())
    }

    // endregion

}
