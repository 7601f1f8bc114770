/*
 * Adapts AssetSystemCategoryRepository queries into NestedElement lists for a nested filter
 * picker. getChildrenForElement loads one level below an expanded element, and getFullGraphByUid
 * loads the graph around a set of selected elements. Both pass the same ">" argument to the
 * category repository and call list() on the result.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(scope = ActivityScope::class)
@SystemsFilterRepository
public class NestedSystemsFilterRepository @Inject constructor(
  private val systemCategoryRepository: AssetSystemCategoryRepository
) : NestedElementsRepository {

  /**
   * An element with a null id yields an empty list without querying. Every child is marked
   * hasChildren = true without checking whether it has children.
   */
  override suspend fun getChildrenForElement(nestedElement: NestedElement): List<NestedElement> = nestedElement.id?.let { elementId ->
    systemCategoryRepository.allSubCategoriesForUid(AssetSystemCategoryUid(elementId), ">")
      .list().map { elementFilterModel ->
        NestedElement(
          id = elementFilterModel.uid,
          name = elementFilterModel.name,
          parentIds = elementFilterModel.parentIds,
          hasChildren = true
        )
      }
  } ?: emptyList()

  override fun getFullGraphByUid(vararg nestedElement: NestedElement): List<NestedElement> {
    // Elements without an id are silently skipped, so passing only id-less elements queries with
    // an empty list. Unlike child loading, ids come from uid.uidString, parents from parentId, and
    // hasChildren is always false.
    return systemCategoryRepository.graphForCategories(nestedElement.mapNotNull { it.id?.let(::AssetSystemCategoryUid) }, ">")
      .list()
      .map { systemCategoryModel ->
        NestedElement(
          id = systemCategoryModel.uid.uidString,
          name = systemCategoryModel.name,
          parentIds = systemCategoryModel.parentId,
          hasChildren = false
        )
      }
  }
}
