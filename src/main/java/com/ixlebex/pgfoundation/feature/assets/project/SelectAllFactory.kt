/*
 * Builds an AssetCategory from nine row values. Its type parameters match the mapper that
 * SelectAllCursorMapper takes.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectAllFactory : Function9<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?, AssetCategory> {
  /**
   * The time argument becomes createdAt. Other arguments fill fields of the same name, and a null
   * globalUid stays null.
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
    globalUid: AssetCategoryGlobalUid?,
  ): AssetCategory = AssetCategory(
    uid = uid,
    createdAt = time,
    description = description,
    categoryName = categoryName,
    code = code,
    externalId = externalId,
    isArchived = isArchived,
    isHidden = isHidden,
    globalUid = globalUid
  )
}
