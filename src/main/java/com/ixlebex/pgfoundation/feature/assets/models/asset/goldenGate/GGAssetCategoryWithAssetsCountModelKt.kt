/*
 * Converts a category-with-count record into a plain category model, with the JVM class name set
 * explicitly for Java callers.
 */
@file:JvmName("GGAssetCategoryWithAssetsCountModelKt")

package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

fun GGAssetCategoryWithAssetsCountModel.toCategoryModel(): GGAssetCategoryModel {
    // assetsCount and hasChildren are dropped; the other fields pass across unchanged, so
    // createdAt stays null for deserialized input.
    return GGAssetCategoryModel(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        assetCategoryName = assetCategoryName,
        assetCategoryDescription = assetCategoryDescription,
        parentId = parentId,
        isRoot = isRoot,
        isActive = isActive,
    )
}
