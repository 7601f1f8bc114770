/*
 * Builds a CategoryExtendedFullGraph from the ten values that
 * CategoryExtendedFullGraphCursorMapper reads, in the same order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public object CategoryExtendedFullGraphFactory : Function10<AssetCategoryUid, AbsoluteDateTime?,
    String?, String, String?, String?, Boolean, Boolean, Boolean, String, CategoryExtendedFullGraph> {
  /**
   * isLeaf and the non-null parentIds string set this type apart from CategoriesFullGraph, which
   * carries a global uid, a parent name and a single parent id instead.
   */
  override operator fun invoke(
    `uid`: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    description: String?,
    `categoryName`: String,
    `code`: String?,
    `color`: String?,
    isEnabled: Boolean,
    isDeleted: Boolean,
    isLeaf: Boolean,
    parentIds: String,
  ): CategoryExtendedFullGraph = CategoryExtendedFullGraph(
      uid = uid,
      createdAt = createdAt,
      description = description,
      categoryName = categoryName,
      code = code,
      color = color,
      isEnabled = isEnabled,
      isDeleted = isDeleted,
      isLeaf = isLeaf,
      parentIds = parentIds,
      )
}
