/*
 * Adapts AssetCategoryRepository to the NestedElementsRepository interface used by the nested
 * filter, turning category models into NestedElement values. Children lookups mark results as
 * auto-selected, while full-graph lookups do not.
 */
package com.ixlebex.assets.filters.categories

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@CategoriesFilterRepository
@ContributesBinding(scope = ActivityScope::class)
class NestedCategoriesRepository @Inject constructor(
  private val assetCategoryRepository: AssetCategoryRepository
) : NestedElementsRepository {

  override suspend fun getChildrenForElement(nestedElement: NestedElement): List<NestedElement> {
    // An element without an id has nothing to query, so the result is an empty list; the ">"
    // argument is passed through unchanged.
    return nestedElement.id?.let {
      assetCategoryRepository
        .allSubCategoriesForUid(AssetCategoryUid(it), ">")
        .list()
        .map { model ->
          NestedElement(
            id = model.uid,
            name = model.name,
            parentIds = model.parentIds,
            autoSelected = true)
        }
    } ?: emptyList()
  }

  override fun getFullGraphByUid(
    vararg nestedElement: NestedElement
  ): List<NestedElement> {
    // Elements with a null id are dropped before the query, so ids a, null and b ask for two
    // categories; results carry a single parent rather than parentIds.
    return assetCategoryRepository
      .graphForCategories(
        nestedElement.mapNotNull { it.id }.map { AssetCategoryUid(it) },
        ">"
      )
      .list()
      .map { model ->
        NestedElement(
          id = model.uid.uidString,
          name = model.assetCategoryName,
          parent = model.parentId,
          autoSelected = false
        )
      }
  }
}
