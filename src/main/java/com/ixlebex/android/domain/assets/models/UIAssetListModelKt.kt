/*
 * Converts asset list rows between the GG and UI models, and filters then maps UI lists in one
 * pass.
 */
package com.ixlebex.android.domain.assets.models

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

fun GGAssetListModel.toUiModel(): UIAssetListModel {
    return UIAssetListModel(
        uid = uid,
        assetDescription = assetDescription,
        clientAssetId = clientAssetId,
        status = status,
        statusColor = statusColor,
        categoryName = categoryName,
        openIssueCount = openIssueCount,
        isSystem = isSystem
    )
}

/**
 * openIssueCount and isSystem are not passed here, so a UI-to-GG-to-UI round trip does not carry
 * their UI values.
 */
fun UIAssetListModel.toGGModel(): GGAssetListModel {
    return GGAssetListModel(
        uid = uid,
        assetDescription = assetDescription,
        clientAssetId = clientAssetId,
        status = status,
        statusColor = statusColor,
        categoryName = categoryName
    )
}

/**
 * Keeps source order and drops items that fail condition or map to null; e.g. [a, b, c] with
 * condition true for a and c and map(c) null gives [map(a)].
 */
fun <T> List<UIAssetListModel>.filterAndMap(
    condition: (UIAssetListModel) -> Boolean,
    map: (UIAssetListModel) -> T?
): List<T> {
    val result = mutableListOf<T>()
    this.map { assetModel ->
        if (condition(assetModel)) {
            map(assetModel)?.let { transformedModel -> result.add(transformedModel) }
        }
    }

    return result
}
