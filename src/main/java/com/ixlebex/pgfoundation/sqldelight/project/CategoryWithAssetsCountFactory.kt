/*
 * Acts as the default row mapper for the category-with-assets-count query: a ten-argument function
 * that copies its arguments, in the cursor mapper's column order, into a CategoryWithAssetsCount.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object CategoryWithAssetsCountFactory : (
  AssetCategoryUid,
  AbsoluteDateTime?,
  String?,
  String,
  String?,
  String?,
  Boolean,
  Boolean,
  Long,
  Boolean,
) -> CategoryWithAssetsCount {
  override fun invoke(
    uid: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    updatedById: String?,
    categoryName: String,
    description: String?,
    hexColor: String?,
    isPinned: Boolean,
    isHidden: Boolean,
    assetsCount: Long,
    isDeleted: Boolean,
  ): CategoryWithAssetsCount {
    // Arguments are passed positionally, so reordering the constructor parameters could swap
    // fields of the same type, such as the String? ones, without a compile error.
    return CategoryWithAssetsCount(
      uid,
      createdAt,
      updatedById,
      categoryName,
      description,
      hexColor,
      isPinned,
      isHidden,
      assetsCount,
      isDeleted
    )
  }
}
