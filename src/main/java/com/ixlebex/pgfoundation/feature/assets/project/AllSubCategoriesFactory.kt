/*
 * Builds an AllSubCategories from a uid, a name and a nullable parent id, so it can serve as the
 * mapper for AllSubCategoriesCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.AllSubCategories

public object AllSubCategoriesFactory : Function3<AssetCategoryUid, String, String?, AllSubCategories> {
  /**
   * The parentId argument is stored under the parents property.
   */
  override operator fun invoke(
    uid: AssetCategoryUid,
    name: String,
    parentId: String?,
  ): AllSubCategories = AllSubCategories(
      uid = uid,
      name = name,
      parents = parentId,
      )
}
