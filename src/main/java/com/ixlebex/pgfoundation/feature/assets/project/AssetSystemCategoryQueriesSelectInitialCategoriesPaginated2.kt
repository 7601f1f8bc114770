/*
 * Packs the five values from the initial-categories row reader into a
 * SelectInitialCategoriesPaginated, in the same order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal object AssetSystemCategoryQueriesSelectInitialCategoriesPaginated2 : (AssetSystemCategoryUid,
    String, String?, String?, Boolean) -> SelectInitialCategoriesPaginated {
  /**
   * The parameter list ends at isSystem because the matching reader stops at column 4.
   */
  public override fun invoke(
    uid: AssetSystemCategoryUid,
    name: String,
    description: String?,
    parentUid: String?,
    isSystem: Boolean
  ): SelectInitialCategoriesPaginated = SelectInitialCategoriesPaginated(
    uid,
    name,
    description,
    parentUid,
    isSystem
  )
}
