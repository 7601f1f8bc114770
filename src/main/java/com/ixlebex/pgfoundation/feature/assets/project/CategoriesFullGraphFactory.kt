/*
 * Builds a CategoriesFullGraph from the eleven values that a full-graph cursor mapper reads, with
 * the parameters in the same order as the cursor columns.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.CategoriesFullGraph

public object CategoriesFullGraphFactory : Function11<AssetCategoryUid, AbsoluteDateTime?, String?,
    String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?, String, String?,
    CategoriesFullGraph> {
  /**
   * Each argument goes to the property of the same name. The nullable ones (createdAt,
   * description, code, color, globalUid and parentId) stay null when the row had no value. Because
   * this is a Function11, it can be passed wherever an eleven-argument mapper is expected.
   */
  override operator fun invoke(
    `uid`: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    description: String?,
    `categoryName`: String,
    `code`: String?,
    `color`: String?,
    isEnabled: Boolean,
    isDeleted: Boolean,
    `globalUid`: AssetCategoryGlobalUid?,
    parentName: String,
    `parentId`: String?,
  ): CategoriesFullGraph = CategoriesFullGraph(
      uid = uid,
      createdAt = createdAt,
      description = description,
      categoryName = categoryName,
      code = code,
      color = color,
      isEnabled = isEnabled,
      isDeleted = isDeleted,
      globalUid = globalUid,
      parentName = parentName,
      parentId = parentId,
      )
}
