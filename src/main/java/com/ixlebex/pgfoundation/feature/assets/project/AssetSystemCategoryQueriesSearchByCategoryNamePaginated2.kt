/*
 * Packs the six values that the name-search row reader supplies into a
 * SearchByCategoryNamePaginated, without changing them and keeping their order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.SearchByCategoryNamePaginated

internal object AssetSystemCategoryQueriesSearchByCategoryNamePaginated2 : (AssetSystemCategoryUid,
    String, String?, String?, Boolean, String) -> SearchByCategoryNamePaginated {
  /**
   * Both parentName and parentName_ are non-null; parentName_ takes the reader's column 5 and
   * parentName takes column 1.
   */
  public override fun invoke(
    uid: AssetSystemCategoryUid,
    parentName: String,
    description: String?,
    parentUid: String?,
    isSystem: Boolean,
    parentName_: String
  ): SearchByCategoryNamePaginated = SearchByCategoryNamePaginated(
    uid,
    parentName,
    description,
    parentUid,
    isSystem,
    parentName_
  )
}
