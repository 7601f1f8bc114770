/*
 * Reads and writes the asset categories of one project through SQLDelight queries. Each read wraps
 * a generated query in a ListQuery, a OneQuery or a PagingQueryDataSource, and passes a private
 * mapper function by reference so that every row is turned into a model. Paged reads pair a count
 * query with a page lambda that receives limit and offset, and both queries get the same filter
 * arguments. Writes go through upsert on AssetCategoryQueries, which also acts as the transacter
 * for the base class. Custom attribute values stored as JSON text are decoded with PG_JSON while
 * rows are mapped.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.AssetCompositeQueries
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCustomAttributeJson
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

/**
 * The base class is given projectUid. AssetCategoryQueries serves almost every read and write, and
 * AssetCompositeQueries serves only the two count lookups near the end of the class.
 */
internal class AssetCategoryRepositoryImpl(
    projectUid: ProjectUid,
    private val assetCategoryQueries: AssetCategoryQueries,
    private val assetCompositeQueries: AssetCompositeQueries,
) : ProjectScopedRepository<AssetCategory>(projectUid), AssetCategoryRepository {
    /**
     * Row mapper for custom attribute columns. It copies each column unchanged except values,
     * which holds a JSON array as text. A null or empty string becomes a null list, so an empty
     * column is never handed to the decoder.
     */
    private fun customAttributesModelMapper(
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
    ): GGAssetCustomAttributeModel = GGAssetCustomAttributeModel(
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
        values = values.takeIf { !it.isNullOrEmpty() }?.let {
            // Decodes the text as a list of CustomAttributeValue. Malformed JSON throws from
            // decodeFromString while the row is mapped, so the error surfaces when the query
            // result is read and not when the query is built.
            PG_JSON.decodeFromString(
                ListSerializer(serializer<CustomAttributeValue>()),
                it
            )
        },
        sortOrder = sortOrder,
    )

    // Maps a custom attribute stored as a single JSON string.
    private fun customAttributesModelMapper(attributeJson: String): GGAssetCustomAttributeModel {
        // Decodes one whole AssetCustomAttributeJson object; malformed input throws here.
        val json = PG_JSON.decodeFromString(serializer<AssetCustomAttributeJson>(), attributeJson)
        // values and sortOrder are not passed, so GGAssetCustomAttributeModel's own defaults for
        // those parameters apply.
        return GGAssetCustomAttributeModel(
            uid = json.uid,
            displayName = json.displayName,
            description = json.description,
            maxLengthOnIngress = json.maxLengthOnIngress,
            defaultValue = json.defaultValue,
            dataType = json.dataType,
            enumValues = json.enumValues,
            createdAt = json.createdAt,
            createdBy = json.createdBy,
            updatedAt = json.updatedAt,
            updatedBy = json.updatedBy,
            deletedAt = json.deletedAt,
            deletedBy = json.deletedBy,
            version = json.version,
            name = json.name,
            isRequired = json.isRequired,
        )
    }

    /**
     * Transactions that the base class opens, such as the one used by deleteByGlobalUids, run on
     * the category queries' driver.
     */
    override val transacter: Transacter = assetCategoryQueries

    /**
     * Every write in this class, including commitAssetCategory, ends in this call.
     */
    override fun upsert(item: AssetCategory) = assetCategoryQueries.upsert(item)

    /**
     * Runs the deleteAll query directly, without the chunked batching that deleteByGlobalUids
     * uses.
     */
    fun deleteAll() = assetCategoryQueries.deleteAll()

    /**
     * Hands the list and the single-uid delete to the base class's chunkedTransaction, which runs
     * against the transacter above.
     */
    fun deleteByGlobalUids(uids: List<AssetCategoryGlobalUid>) {
        chunkedTransaction(uids, assetCategoryQueries::deleteByGlobalUid)
    }

    /**
     * Yields only the category uids returned for the asset, not full rows.
     */
    override fun allCategoriesByAssetUid(assetUid: AssetUid): ListQuery<AssetCategoryUid>
            = ListQuery(assetCategoryQueries.ggAllParentCategoryUidsByAssetUid(assetUid))

    /**
     * Uses the same selectAll query as ggAllAssetCategories but maps each row to
     * AssetCategoryModel instead of GGAssetCategoryModel.
     */
    override fun allAssetCategories() = ListQuery(assetCategoryQueries.selectAll(::assetCategoryModelMapper))

    /**
     * OneQuery over selectRoot, with rows mapped by the plain GG mapper, so parentName and
     * parentIdsGraph are not set.
     */
    override fun getRootCategory() = OneQuery(assetCategoryQueries.selectRoot(::ggAssetCategoryModelMapper))

    /**
     * The count for parentId sets the total, and each page query gets the page's limit and offset
     * converted from Int to Long. graphSeparator is passed only to the page query, because only
     * its rows carry a joined parent graph.
     */
    override fun ggAssetCategoriesForParent(
        parentId: String,
        pageSize: Int,
        graphSeparator: String,
    ): PagingQueryDataSource<GGAssetCategoryModel> = PagingQueryDataSource(
        pageSize = pageSize,
        countQuery = assetCategoryQueries.countForSelectForParent(parentId),
    ) { page ->
        assetCategoryQueries.selectCategoriesForParentPaginated(
            graphSeparator = graphSeparator,
            parentId = parentId,
            limit = page.limit.toLong(),
            offset = page.offset.toLong(),
            mapper = ::ggAssetCategoryWithParentModelMapper,
        )
    }
    /**
     * Wraps the child count in a OneQuery and compares its single value with zero. A count of 3
     * gives true, and a count of 0 gives false.
     */
    override fun hasCategoryChildren(uid: String): Boolean {
        val resultForHasAnyChildren =
            OneQuery(assetCategoryQueries.countCategoryChildren(uid))
        return resultForHasAnyChildren.single() > 0
    }

    /**
     * Passes the uid as its string form together with the separator. Each row becomes a
     * NestedElementFilterModel through categoryFilterModelMapper.
     */
    override fun allSubCategoriesForUid(categoryId: AssetCategoryUid, graphSeparator: String): ListQuery<NestedElementFilterModel> {
        return ListQuery(assetCategoryQueries.allSubCategories(categoryId.uidString, graphSeparator, ::categoryFilterModelMapper))
    }

    /**
     * Returns the single Boolean produced by the isProjectSetup query.
     */
    override fun isProjectSetup(): Boolean = OneQuery(assetCategoryQueries.isProjectSetup()).single()

    /**
     * The mapper is passed positionally as the last argument of the page query.
     */
    override fun ggInitialAssetCategories(
        pageSize: Int
    ): PagingQueryDataSource<GGAssetCategoryModel> = PagingQueryDataSource(
        pageSize = pageSize,
        countQuery = assetCategoryQueries.countForSelectInitialCategories()
    ) { page ->
        assetCategoryQueries.selectInitialCategoriesPaginated(
            limit = page.limit.toLong(),
            offset = page.offset.toLong(),
            ::ggAssetCategoryWithParentModelMapper
        )
    }

    /**
     * The page size is fixed at 50 and is not chosen by the caller. A null parentId is passed as a
     * null parentCategory to both the count query and the page query, so the total always matches
     * the rows the pages return.
     */
    override fun getExtendedCategoriesByParent(
        parentId: AssetCategoryUid?
    ): PagingQueryDataSource<GGAssetCategoryExtendedModel> = PagingQueryDataSource(
        pageSize = 50,
        countQuery = assetCategoryQueries.countSelectCategoriesByParent(parentCategory = parentId?.uidString)
    ) { page ->
        assetCategoryQueries.selectCategoriesByParent(
            parentCategory = parentId?.uidString,
            limit = page.limit.toLong(),
            offset = page.offset.toLong(),
            ::ggAssetCategoryExtendedModelMapper
        )
    }

    /**
     * Also fixed at 50 per page. The same categoryName goes to both the count query and the page
     * query.
     */
    override fun searchExtendedCategories(
        categoryName: String,
        graphSeparator: String
    ): PagingQueryDataSource<GGAssetCategoryExtendedModel> = PagingQueryDataSource(
        pageSize = 50,
        countQuery = assetCategoryQueries.countSearchAssetCategories(searchQuery = categoryName)
    ) { page ->
        assetCategoryQueries.searchAssetCategories(
            graphSeparator = graphSeparator,
            searchQuery = categoryName,
            limit = page.limit.toLong(),
            offset = page.offset.toLong(),
            ::ggAssetCategoryExtendedModelMapper
        )
    }

    /**
     * Returns one extended model for uid, with parent graph ids and names joined by separator.
     */
    override fun getExtendedCategoryGraph(uid: AssetCategoryUid, separator: String): OneQuery<GGAssetCategoryExtendedModel> {
        return OneQuery(assetCategoryQueries.categoryExtendedFullGraph(
            graphSeparator = separator,
            categoryId = uid,
            mapper = ::ggAssetCategoryExtendedModelMapper
        ))
    }

    /**
     * Page rows carry the parent name and parent id graph built with graphSeparator.
     */
    override fun ggSearchAssetCategories(
        query: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<GGAssetCategoryModel> {
        // The same escaped term goes to the count query and to the page query, so the reported
        // total matches the rows the pages return.
        return PagingQueryDataSource(
            pageSize = pageSize,
            countQuery = assetCategoryQueries.countForSearchByCategoryName(searchQuery = query.escapePercentAndUnderscore())
        ) { page ->
            assetCategoryQueries.searchByCategoryNamePaginated(
                graphSeparator = graphSeparator,
                // LIKE wildcards in the search term are escaped
                searchQuery = query.escapePercentAndUnderscore(),
                limit = page.limit.toLong(),
                offset = page.offset.toLong(),
                ::ggAssetCategoryWithParentModelMapper
            )
        }
    }

    /**
     * GG counterpart of allAssetCategories over the same selectAll query.
     */
    override fun ggAllAssetCategories(): ListQuery<GGAssetCategoryModel> {
        return ListQuery(assetCategoryQueries.selectAll(::ggAssetCategoryModelMapper))
    }

    /**
     * Looks up custom attributes starting from a category, with each row decoded by the column
     * mapper above.
     */
    override fun seekCustomAttributesThroughCategories(categoryId: AssetCategoryUid): ListQuery<GGAssetCustomAttributeModel> {
        return ListQuery(
            assetCategoryQueries.ggAllCustomAttributesStartingWithCategory(
                categoryUid = categoryId,
                mapper = ::customAttributesModelMapper
            )
        )
    }

    /**
     * Overload keyed by asset instead of category; it returns the same model type through the same
     * mapper reference.
     */
    override fun seekCustomAttributesThroughCategories(assetId: AssetUid): ListQuery<GGAssetCustomAttributeModel> {
        return ListQuery(
            assetCategoryQueries.ggAllCustomAttributesByAssetUid(
                assetUid = assetId,
                mapper = ::customAttributesModelMapper
            )
        )
    }

    /**
     * Converts the typed uid to its string form and stores the query's parents column as parent.
     */
    private fun categoryFilterModelMapper(
        uid: AssetCategoryUid,
        name: String,
        parents: String?
    ) = NestedElementFilterModel(
        uid = uid.uidString,
        name = name,
        parent = parents
    )

    /**
     * ggForUid and forUid below run the same uid query and differ only in the model type their
     * mapper builds.
     */
    override fun ggForUid(uid: AssetCategoryUid) = OneQuery(assetCategoryQueries.uid(uid, mapper = ::ggAssetCategoryModelMapper))

    override fun forUid(uid: AssetCategoryUid) = OneQuery(assetCategoryQueries.uid(uid, ::assetCategoryModelMapper))

    /**
     * Single category with its parent graph, mapped by the mapper that fills parentName and
     * parentIdsGraph.
     */
    override fun ggGraphForUid(uid: AssetCategoryUid, separator: String) = OneQuery(
        assetCategoryQueries.categoryFullGraph(
            graphSeparator = separator,
            categoryId = uid,
            mapper = ::ggAssetCategoryWithParentModelMapper
        )
    )

    /**
     * Same graph mapping as ggGraphForUid, applied to a list of categories in one query.
     */
    override fun graphForCategories(categories: List<AssetCategoryUid>, graphSeparator: String) = ListQuery(
        assetCategoryQueries.categoriesFullGraph(
            graphSeparator = graphSeparator,
            categories = categories,
            mapper = ::ggAssetCategoryWithParentModelMapper
        )
    )

    /**
     * Child categories of categoryId with asset counts; the uid is passed as its string form.
     */
    override fun ggAssetCategoriesWithAssetCount(
        categoryId: AssetCategoryUid
    ): ListQuery<GGAssetCategoryWithAssetsCountModel> = ListQuery(
        assetCategoryQueries.categoriesWithAssetsCount(
            parentId = categoryId.uidString,
            mapper = ::ggAssetCategoryWithAssetsCountModelMapper
        )
    )

    /**
     * The single-category variant comes from the composite queries but reuses the same row mapper.
     */
    override fun ggAssetCategoryWithAssetCount(categoryId: AssetCategoryUid): OneQuery<GGAssetCategoryWithAssetsCountModel> =
            OneQuery(assetCompositeQueries.categoryWithAssetsCount(
            categoryUid = categoryId.uidString,
                mapper = ::ggAssetCategoryWithAssetsCountModelMapper
        ))

    /**
     * Copies the category columns plus assetsCount and hasChildren into the model one to one.
     */
    private fun ggAssetCategoryWithAssetsCountModelMapper(
        uid: AssetCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        assetCategoryName: String,
        assetCategoryDescription: String?,
        parentId: String?,
        isRoot: Boolean,
        isActive: Boolean,
        assetsCount: Long,
        hasChildren: Boolean
    ) = GGAssetCategoryWithAssetsCountModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        assetCategoryName = assetCategoryName,
        assetCategoryDescription = assetCategoryDescription,
        parentId = parentId,
        isRoot = isRoot,
        isActive = isActive,
        assetsCount = assetsCount,
        hasChildren = hasChildren
    )

    /**
     * Builds the plain AssetCategoryModel, which includes globalUid. It is used by
     * allAssetCategories and forUid.
     */
    private fun assetCategoryModelMapper(
        uid: AssetCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        assetCategoryName: String,
        assetCategoryDescription: String?,
        parentId: String?,
        isRoot: Boolean,
        isActive: Boolean,
        globalUid: AssetCategoryGlobalUid?,
    ) = AssetCategoryModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        assetCategoryName = assetCategoryName,
        assetCategoryDescription = assetCategoryDescription,
        parentId = parentId,
        isRoot = isRoot,
        isActive = isActive,
        globalUid = globalUid
    )

    /**
     * Same columns as assetCategoryModelMapper, but builds GGAssetCategoryModel. The extended
     * mapper also calls it directly.
     */
    private fun ggAssetCategoryModelMapper(
        uid: AssetCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        assetCategoryName: String,
        assetCategoryDescription: String?,
        parentId: String?,
        isRoot: Boolean,
        isActive: Boolean,
        globalUid: AssetCategoryGlobalUid?,
    ) = GGAssetCategoryModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        assetCategoryName = assetCategoryName,
        assetCategoryDescription = assetCategoryDescription,
        parentId = parentId,
        isRoot = isRoot,
        isActive = isActive,
        globalUid = globalUid
    )

    /**
     * Because parentName and parentIdsGraph default to null, a reference to this function also
     * fits a query that supplies only the first nine columns.
     */
    private fun ggAssetCategoryWithParentModelMapper(
        uid: AssetCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        assetCategoryName: String,
        assetCategoryDescription: String?,
        parentId: String?,
        isRoot: Boolean,
        isActive: Boolean,
        globalUid: AssetCategoryGlobalUid?,
        parentName: String? = null,
        parentIdsGraph: String? = null,
    ) = GGAssetCategoryModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        assetCategoryName = assetCategoryName,
        assetCategoryDescription = assetCategoryDescription,
        parentId = parentId,
        isRoot = isRoot,
        isActive = isActive,
        globalUid = globalUid,
        parentName = parentName,
        parentIdsGraph = parentIdsGraph,
    )

    /**
     * Wraps a GGAssetCategoryModel built by ggAssetCategoryModelMapper. globalUid is always null
     * there, since this mapper receives no global uid column. hasChildren and the two graph
     * strings are kept beside the category.
     */
    private fun ggAssetCategoryExtendedModelMapper(
        uid: AssetCategoryUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        categoryName: String,
        categoryDescription: String?,
        parentId: String?,
        isRoot: Boolean,
        isActive: Boolean,
        hasChildren: Boolean,
        parentGraphIds: String? = null,
        parentGraphNames: String? = null
    ) = GGAssetCategoryExtendedModel(
        category = ggAssetCategoryModelMapper(
            uid = uid,
            createdAt = createdAt,
            createdBy = createdBy,
            assetCategoryName = categoryName,
            assetCategoryDescription = categoryDescription,
            parentId = parentId,
            isRoot = isRoot,
            isActive = isActive,
            globalUid = null
        ),
        hasChildren = hasChildren,
        parentGraphIds = parentGraphIds,
        parentGraphNames = parentGraphNames
    )

    /**
     * Renames assetCategoryName and assetCategoryDescription to the table's categoryName and
     * categoryDescription and copies the other fields, then goes through upsert.
     */
    fun commitAssetCategory(assetCategoryModel: AssetCategoryModel) {
        upsert(
            AssetCategory(
                uid = assetCategoryModel.uid,
                createdAt = assetCategoryModel.createdAt,
                createdBy = assetCategoryModel.createdBy,
                categoryName = assetCategoryModel.assetCategoryName,
                categoryDescription = assetCategoryModel.assetCategoryDescription,
                parentId = assetCategoryModel.parentId,
                isRoot = assetCategoryModel.isRoot,
                isActive = assetCategoryModel.isActive,
                globalUid = assetCategoryModel.globalUid
            )
        )
    }

    /**
     * Reads the single row for the local id and returns its globalUid, which is null when the row
     * has none.
     */
    override fun getCategoryGlobalUidByLocalId(categoryId: AssetCategoryUid): AssetCategoryGlobalUid? {
        val query = OneQuery(assetCategoryQueries.getGlobalUidById(categoryId))
        return query.single().globalUid
    }

    /**
     * Delegates to the composite queries and returns the single result as a OneQuery.
     */
    override fun getAssetsOpenIssuesCountWithInvalidStatusByCategory(categoryId: AssetCategoryUid) =
        OneQuery(assetCompositeQueries.getAssetsOpenIssuesCountWithInvalidStatusForCategory(categoryId))
}
