/*
 * Builds a SelectCategoriesByParent value from nine row values, matching the mapper type that
 * SelectCategoriesByParentCursorMapper takes.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectCategoriesByParentFactory : Function9<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, Boolean, SelectCategoriesByParent> {
  /**
   * The time argument fills createdAt, and every other argument goes to the field of the same
   * name. Only time, description, code and externalId may be null.
   */
  public override fun invoke(
    uid: AssetCategoryUid,
    time: AbsoluteDateTime?,
    description: String?,
    categoryName: String,
    code: String?,
    externalId: String?,
    isArchived: Boolean,
    isHidden: Boolean,
    isLocked: Boolean,
  ): SelectCategoriesByParent = SelectCategoriesByParent(
    uid = uid,
    createdAt = time,
    description = description,
    categoryName = categoryName,
    code = code,
    externalId = externalId,
    isArchived = isArchived,
    isHidden = isHidden,
    isLocked = isLocked
  )
}
