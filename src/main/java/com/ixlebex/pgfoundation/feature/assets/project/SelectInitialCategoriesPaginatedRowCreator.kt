/*
 * Builds an AssetCategory from nine already-decoded column values. Each argument goes straight to
 * the constructor in the order it arrives. Its function type matches the mapper parameter of
 * SelectInitialCategoriesPaginatedMapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectInitialCategoriesPaginatedRowCreator :
  (AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?) -> AssetCategory {
  override fun invoke(
    uid: AssetCategoryUid,
    created_at: AbsoluteDateTime?,
    parent_uid: String?,
    categoryName: String,
    category_code: String?,
    category_desc: String?,
    is_default: Boolean,
    is_deleted: Boolean,
    global_uid: AssetCategoryGlobalUid?,
  ): AssetCategory {
    // The constructor takes its arguments by position. Several neighbouring ones share the type
    // String?, so swapping two of them would still compile but would fill the wrong fields.
    return AssetCategory(
      uid,
      created_at,
      parent_uid,
      categoryName,
      category_code,
      category_desc,
      is_default,
      is_deleted,
      global_uid
    )
  }
}
