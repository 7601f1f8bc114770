/*
 * Builds a SelectCategoriesForParentPaginated value from ten row values. Its type parameters match
 * the mapper that SelectCategoriesForParentPaginatedCursorMapper takes.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.SelectCategoriesForParentPaginated

internal object SelectCategoriesForParentPaginatedFactory : Function10<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?, String, SelectCategoriesForParentPaginated> {
  /**
   * The time argument fills createdAt. The tenth argument, parentName, is the non-null String read
   * from cursor column 9, while categoryName is the one from column 3. Every other argument goes
   * to the field of the same name.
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
    parentName: String,
  ): SelectCategoriesForParentPaginated = SelectCategoriesForParentPaginated(
    uid = uid,
    createdAt = time,
    description = description,
    categoryName = categoryName,
    code = code,
    externalId = externalId,
    isArchived = isArchived,
    isHidden = isHidden,
    globalUid = globalUid,
    parentName = parentName
  )
}
