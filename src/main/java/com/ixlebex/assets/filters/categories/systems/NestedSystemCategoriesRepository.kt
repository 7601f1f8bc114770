/*
 * Adapts AssetSystemCategoryRepository to the NestedElementsRepository interface for the
 * system-category filter. It answers two questions: the direct sub-categories of one element, and
 * the category graph for a set of elements. Both calls pass ">" to the repository unchanged and
 * map the results to NestedElement.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

/**
 * Implementation of [NestedElementsRepository] for Asset system categories filtering.
 */
@ContributesBinding(ActivityScope::class)
@SystemCategoriesFilterRepository
class NestedSystemCategoriesRepository @Inject constructor(
    private val systemsCategoryRepository: AssetSystemCategoryRepository
) : NestedElementsRepository {
    /**
     * An element with a null id yields an empty list without touching the repository. Each child
     * returned is marked hasChildren = true.
     */
    override suspend fun getChildrenForElement(nestedElement: NestedElement): List<NestedElement> {
        return nestedElement.id
            ?.let { systemsCategoryRepository.allSubCategoriesForUid(AssetSystemCategoryUid(it), ">").list() }
            ?.map { NestedElement(it.uid, it.name, parentIds = it.parentIds, hasChildren = true) }
            ?: listOf()
    }

    /**
     * Elements whose id is null are dropped before the query, so passing only such elements sends
     * an empty uid list to the repository. Each resulting node is marked hasChildren = false, with
     * parentIds taken from the category's parentId.
     */
    override fun getFullGraphByUid(vararg nestedElement: NestedElement): List<NestedElement> {
        val categoryList = nestedElement.mapNotNull { it.id }.map { AssetSystemCategoryUid(it) }
        return systemsCategoryRepository
            .graphForCategories(categoryList, ">")
            .list()
            .map { NestedElement(
                id = it.uid.uidString,
                name = it.name,
                parentIds = it.parentId,
                hasChildren = false) }
    }
}
