/*
 * Supplies child and ancestor-graph entries for a category-type picker by merging two sources,
 * asset categories and asset system categories, into one flat list of NestedElement values. Child
 * lookups query both repositories at once on the IO dispatcher and join the results, while graph
 * lookups call both sequentially on the caller's thread. Every repository call passes the same ">"
 * argument.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Bound as the NestedElementsRepository carrying the CategoryTypeFilterRepository qualifier in
 * ActivityScope, which is how the filter fragment receives it.
 */
@ContributesBinding(ActivityScope::class)
@CategoryTypeFilterRepository
class CategoryTypeRepository @Inject constructor(
    private val systemsCategoryRepository: AssetSystemCategoryRepository,
    private val assetsCategoryRepository: AssetCategoryRepository
) : NestedElementsRepository {

    /**
     * The result is empty when the element's id is null, because both lookups then fall back to
     * emptyList().
     */
    override suspend fun getChildrenForElement(nestedElement: NestedElement): List<NestedElement> =
        coroutineScope {
            // An id is treated as an asset category uid here and as a system category uid below;
            // each child is marked as having children, so the picker can always try to expand it.
            val categoryDeferred = async(Dispatchers.IO) {
                nestedElement.id?.let { parentId ->
                    assetsCategoryRepository.allSubCategoriesForUid(
                        AssetCategoryUid(parentId),
                        ">"
                    ).list().map { item ->
                        NestedElement(
                            id = item.uid,
                            name = item.name,
                            hasChildren = true,
                            parentIds = item.parentIds
                        )
                    }
                } ?: emptyList()
            }

            // Runs in parallel with the category lookup; because both run inside coroutineScope, a
            // failure in either cancels the other and is rethrown to the caller.
            val systemDeferred = async(Dispatchers.IO) {
                nestedElement.id?.let { parentId ->
                    systemsCategoryRepository.allSubCategoriesForUid(
                        AssetSystemCategoryUid(parentId),
                        ">"
                    ).list().map { item ->
                        NestedElement(
                            id = item.uid,
                            name = item.name,
                            hasChildren = true,
                            parentIds = item.parentIds
                        )
                    }
                } ?: emptyList()
            }

            // awaitAll keeps argument order, so asset-category children come first and
            // system-category children follow.
            return@coroutineScope awaitAll(categoryDeferred, systemDeferred).flatten()
        }

    /**
     * Blocking and not suspending, so it runs on whatever thread calls it. Elements with a null id
     * are dropped, and each remaining id is sent to both repositories. An empty argument list
     * still makes both calls, each with an empty uid list.
     */
    override fun getFullGraphByUid(vararg nestedElement: NestedElement): List<NestedElement> {
        // System-category graph entries come first, then asset-category ones. All are marked as
        // leaves, and their ids come from uidString rather than the raw uid.
        return systemsCategoryRepository.graphForCategories(
            nestedElement.mapNotNull { it.id?.let { id -> AssetSystemCategoryUid(id) } },
            ">"
        ).list().map { item ->
            NestedElement(
                id = item.uid.uidString,
                name = item.name,
                hasChildren = false,
                parentIds = item.parentId
            )
        } + assetsCategoryRepository.graphForCategories(
            nestedElement.mapNotNull { it.id?.let { id -> AssetCategoryUid(id) } },
            ">"
        ).list().map { item ->
            NestedElement(
                id = item.uid.uidString,
                name = item.assetCategoryName,
                hasChildren = false,
                parentIds = item.parentId
            )
        }
    }
}
