/*
 * Builds a SearchByCategoryNamePaginated value from ten row values. Its type parameters match the
 * mapper of SearchByCategoryNamePaginatedCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.SearchByCategoryNamePaginated

internal object SearchByCategoryNamePaginatedFactory : Function10<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?, String, SearchByCategoryNamePaginated> {
  /**
   * The fourth argument, named parentName, comes from cursor column 3, and the tenth, parentName_,
   * comes from column 9. Each fills the field of the same name, and time fills createdAt. Both are
   * non-null Strings here.
   */
  public override fun invoke(
    uid: AssetCategoryUid,
    time: AbsoluteDateTime?,
    description: String?,
    parentName: String,
    code: String?,
    externalId: String?,
    isArchived: Boolean,
    isHidden: Boolean,
    globalUid: AssetCategoryGlobalUid?,
    parentName_: String,
  ): SearchByCategoryNamePaginated = SearchByCategoryNamePaginated(
    uid = uid,
    createdAt = time,
    description = description,
    parentName = parentName,
    code = code,
    externalId = externalId,
    isArchived = isArchived,
    isHidden = isHidden,
    globalUid = globalUid,
    parentName_ = parentName_
  )
}
