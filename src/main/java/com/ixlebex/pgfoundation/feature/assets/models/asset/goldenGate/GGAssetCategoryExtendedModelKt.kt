/*
 * Rebuilds the wrapped category's model, dropping the tree data and passing fixed false and true
 * as the last two arguments.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

fun GGAssetCategoryExtendedModel.toGGCategoryModel(): GGAssetCategoryModel =
  GGAssetCategoryModel(
    category.uid,
    category.createdAt,
    category.createdBy,
    category.assetCategoryName,
    category.assetCategoryDescription,
    category.parentId,
    false,
    true
  )
