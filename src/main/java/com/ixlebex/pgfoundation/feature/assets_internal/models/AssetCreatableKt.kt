package com.ixlebex.pgfoundation.feature.assets_internal.models

import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCreateModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel

/**
 * Convert the AssetDetailModel into an [AssetCreatable] model
 */
internal fun AssetDetailModel.toAssetCreatable(): AssetCreatable = AssetCreatable(
    uid = uid,
    createdAt = createdAt,
    createdBy = createdBy,
    version = version,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    clientAssetId = clientAssetId,
    categoryId = categoryId,
    statusId = statusId,
    assetDescription = assetDescription,
    locationId = locationId,
    barcode = barcode,
    customAttributes = customAttributes,
)

/**
 * Convert the [GGAssetDetailModel] into an [AssetCreatable] model
 * @see AssetDetailModel
 */
internal fun GGAssetDetailModel.toAssetCreatable(): AssetCreatable = AssetCreatable(
    uid = uid,
    createdAt = createdAt,
    createdBy = createdBy,
    version = version,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    clientAssetId = clientAssetId,
    categoryId = category?.uid,
    statusId = status?.uid,
    assetDescription = assetDescription,
    locationId = location?.uid?.uidString,
    barcode = barcode,
    customAttributes = customAttributes,
)

/**
 * Convert the [GGAssetCreateModel] into an [AssetCreatable] model
 * @see AssetDetailModel
 */
internal fun GGAssetCreateModel.toAssetCreatable(): AssetCreatable = AssetCreatable(
    uid = uid,
    createdAt = createdAt,
    createdBy = "",
    version = 1,
    updatedAt = createdAt,
    updatedBy = "",
    clientAssetId = name,
    categoryId = categoryUid,
    statusId = statusUid,
    assetDescription = description,
    locationId = locationUid?.uidString,
    barcode = barcode,
    customAttributes = customAttributesJSONString,
)
