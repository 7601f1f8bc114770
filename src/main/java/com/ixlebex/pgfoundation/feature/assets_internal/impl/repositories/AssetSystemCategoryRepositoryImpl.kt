/*
 * Reads and writes one project's asset system categories through generated SQLDelight queries.
 * Reads are wrapped in ListQuery, OneQuery or PagingQueryDataSource and handed back to the caller
 * instead of their rows. Rows become AssetSystemCategoryModel or NestedElementFilterModel through
 * two private mappers, which are passed to the queries as row callbacks. Each paginated method
 * pairs a count query with a page loader that receives a limit and an offset.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemCategoryModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

internal class AssetSystemCategoryRepositoryImpl(
    projectUid: ProjectUid,
    private val systemCategoryQueries: AssetSystemCategoryQueries
) : ProjectScopedRepository<AssetSystemCategory>(projectUid),
    AssetSystemCategoryRepository {

    /**
     * The generated queries object is itself a Transacter, so it also serves as the transaction
     * entry point that ProjectScopedRepository requires.
     */
    override val transacter: Transacter = systemCategoryQueries

    override fun upsert(item: AssetSystemCategory) {
        systemCategoryQueries.upsert(item)
    }

    fun deleteAll() {
        systemCategoryQueries.deleteAll()
    }
    fun delete(uids: List<AssetSystemCategoryUid>) {
        // Gives the uid list and the delete query to the base repository's chunkedTransaction
        // instead of deleting everything in one call.
        chunkedTransaction(uids, systemCategoryQueries::delete)
    }

    override fun allCategories(): ListQuery<AssetSystemCategoryModel> {
        return ListQuery(systemCategoryQueries.selectAll(this::ggAssetCategoryWithParentModelMapper))
    }

    override fun getRootCategory(): OneQuery<AssetSystemCategoryModel> {
        return OneQuery(
            systemCategoryQueries.selectRoot(this::ggAssetCategoryWithParentModelMapper)
        )
    }

    /**
     * Reuses the full-graph query with a one-element uid list, so a lookup by uid and a lookup of
     * a set of categories share one SQL path; graphSeparator is passed straight through to the
     * query.
     */
    override fun byUid(uid: AssetSystemCategoryUid, graphSeparator: String): OneQuery<AssetSystemCategoryModel> {
        return OneQuery(
            systemCategoryQueries.categoriesFullGraph(graphSeparator, listOf(uid), this::ggAssetCategoryWithParentModelMapper)
        )
    }

    /**
     * The query takes the plain uidString rather than the typed uid, and its rows go through the
     * nullable filter mapper.
     */
    override fun allSubCategoriesForUid(categoryId: AssetSystemCategoryUid, graphSeparator: String): ListQuery<NestedElementFilterModel> {
        return ListQuery(
            systemCategoryQueries.allSubCategories(categoryId.uidString, graphSeparator, this::categoryFilterModelMapper)
        )
    }

    override fun graphForCategories(categories: List<AssetSystemCategoryUid>, graphSeparator: String): ListQuery<AssetSystemCategoryModel> {
        return ListQuery(
            systemCategoryQueries.categoriesFullGraph(graphSeparator, categories, this::ggAssetCategoryWithParentModelMapper)
        )
    }

    /**
     * Unlike the other read methods, this runs the query at once with single() and returns its
     * Boolean value rather than a query wrapper.
     */
    override fun categoriesAreSetup(): Boolean {
        return OneQuery(
            systemCategoryQueries.isProjectSetup()
        ).single()
    }

    override fun searchCategories(
        query: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<AssetSystemCategoryModel> {
        // The count query depends only on the search text, while each page load also passes
        // graphSeparator; page limit and offset are widened to Long for the query parameters.
        return PagingQueryDataSource(
            pageSize,
            systemCategoryQueries.countForSearchByCategoryName(query),
            { page ->
                systemCategoryQueries.searchByCategoryNamePaginated(
                    graphSeparator, query, page.limit.toLong(), page.offset.toLong(),
                    this::ggAssetCategoryWithParentModelMapper
                )
            }
        )
    }

    /**
     * This query's rows carry five columns, so the lambda calls the mapper with five arguments and
     * parentName keeps its default of null.
     */
    override fun initialCategories(pageSize: Int): PagingQueryDataSource<AssetSystemCategoryModel> {
        return PagingQueryDataSource(
            pageSize,
            systemCategoryQueries.countForSelectInitialCategories(),
            { page ->
                systemCategoryQueries.selectInitialCategoriesPaginated(
                    page.limit.toLong(),
                    page.offset.toLong(),
                    { uid, categoryName, description, parentId, isRoot ->
                        ggAssetCategoryWithParentModelMapper(uid, categoryName, description, parentId, isRoot)
                    }
                )
            }
        )
    }

    override fun categoriesForParent(
        parentId: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<AssetSystemCategoryModel> {
        return PagingQueryDataSource(
            pageSize,
            systemCategoryQueries.countForSelectForParent(parentId),
            { page ->
                systemCategoryQueries.selectCategoriesForParentPaginated(
                    graphSeparator, parentId, page.limit.toLong(), page.offset.toLong(),
                    this::ggAssetCategoryWithParentModelMapper
                )
            }
        )
    }

    /**
     * The value from the child-count query is compared with zero, so a count of 0 gives false and
     * any positive count gives true.
     */
    override fun categoryHasChildren(uid: String): Boolean {
        return OneQuery(systemCategoryQueries.countCategoryChildren(uid)).single() > 0
    }

    /**
     * Every column may be null here, and a null uid gives a null uid string in the filter model.
     */
    private fun categoryFilterModelMapper(
        uid: AssetSystemCategoryUid?,
        name: String?,
        parents: String?
    ) = NestedElementFilterModel(uid = uid?.uidString, name = name, parent = parents)

    /**
     * parentName defaults to null, so the five-column initial-categories rows and the queries that
     * supply a parent name both use this mapper.
     */
    private fun ggAssetCategoryWithParentModelMapper(
        uid: AssetSystemCategoryUid,
        categoryName: String,
        description: String?,
        parentId: String?,
        isRoot: Boolean,
        parentName: String? = null
    ) = AssetSystemCategoryModel(uid, categoryName, description, parentId, isRoot, parentName)
}
