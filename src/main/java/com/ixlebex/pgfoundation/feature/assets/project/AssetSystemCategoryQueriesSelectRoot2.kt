/*
 * Packs the six values from the root-query row reader into a SelectRoot, in the same order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal object AssetSystemCategoryQueriesSelectRoot2 : (AssetSystemCategoryUid, String, String?,
    String?, Boolean, String?) -> SelectRoot {
  /**
   * The nullable parameters description, parentUid and parentName match the reader's columns 2, 3
   * and 5.
   */
  public override fun invoke(
    uid: AssetSystemCategoryUid,
    name: String,
    description: String?,
    parentUid: String?,
    isSystem: Boolean,
    parentName: String?
  ): SelectRoot = SelectRoot(
    uid,
    name,
    description,
    parentUid,
    isSystem,
    parentName
  )
}
