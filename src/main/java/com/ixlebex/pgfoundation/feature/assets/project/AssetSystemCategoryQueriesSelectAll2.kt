/*
 * Packs the six values from the select-all row reader into a SelectAll in the same order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.SelectAll

internal object AssetSystemCategoryQueriesSelectAll2 : (AssetSystemCategoryUid, String, String?,
    String?, Boolean, String?) -> SelectAll {
  /**
   * Only description, parentUid and parentName accept null, which matches the reader's nullable
   * columns 2, 3 and 5.
   */
  public override fun invoke(
    uid: AssetSystemCategoryUid,
    name: String,
    description: String?,
    parentUid: String?,
    isSystem: Boolean,
    parentName: String?
  ): SelectAll = SelectAll(
    uid,
    name,
    description,
    parentUid,
    isSystem,
    parentName
  )
}
