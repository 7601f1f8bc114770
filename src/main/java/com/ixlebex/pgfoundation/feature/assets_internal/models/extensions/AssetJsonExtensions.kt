/*
 * Maps the wire-format asset into the shared Asset model, copying each field across unchanged.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetJson

/**
 * Used to convert an [AssetJson] to the shared common model [Asset]
 * @see Asset
 * @see AssetJson
 */
fun AssetJson.convertToAsset(): Asset {
  // Arguments are positional, so their order must follow the Asset constructor; swapping two
  // same-typed fields would still compile but misplace values.
  return Asset(
    uid,
    createdAt,
    createdBy,
    version,
    updatedAt,
    updatedBy,
    deletedAt,
    deletedBy,
    clientAssetId,
    categoryId,
    statusId,
    assetDescription,
    locationId,
    barcode,
    serialNumber,
    submittal,
    specSection,
    purchaseOrder,
    purchaseDate,
    installedBy,
    installationDate,
    warrantyStartDate,
    warrantyEndDate,
    expectedLifeYears,
    manufacturer,
    model,
    customAttributes,
    companyId
  )
}
