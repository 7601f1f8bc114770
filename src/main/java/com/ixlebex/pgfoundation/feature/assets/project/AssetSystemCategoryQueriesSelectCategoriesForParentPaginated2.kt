/*
 * Packs the six values from the parent-filtered row reader into a
 * SelectCategoriesForParentPaginated, without changing them and keeping their order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.SelectCategoriesForParentPaginated

internal object AssetSystemCategoryQueriesSelectCategoriesForParentPaginated2 : (
        AssetSystemCategoryUid, String, String?, String?, Boolean, String) ->
SelectCategoriesForParentPaginated {
  /**
   * Here parentName is non-null, unlike in SelectAll and SelectRoot, because the matching reader
   * reads column 5 with !!.
   */
  public override fun invoke(
    uid: AssetSystemCategoryUid,
    name: String,
    description: String?,
    parentUid: String?,
    isSystem: Boolean,
    parentName: String
  ): SelectCategoriesForParentPaginated = SelectCategoriesForParentPaginated(
    uid,
    name,
    description,
    parentUid,
    isSystem,
    parentName
  )
}
