/*
 * Converts a stored Asset row into an AssetDetailModel by copying each field across under the same
 * name, with no lookups or value changes.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.project.Asset

internal object AssetDetailFromAsset : (Asset) -> AssetDetailModel{
    /**
     * Every field is passed by name, so a property added to AssetDetailModel needs a matching
     * argument here and in AssetDetailFromBarcode. Nullability must line up, because values pass
     * through unconverted and Kotlin rejects a nullable source for a non-null parameter.
     */
    override fun invoke(it: Asset): AssetDetailModel = AssetDetailModel(
        uid = it.uid,
        createdAt = it.createdAt,
        createdBy = it.createdBy,
        version = it.version,
        updatedAt = it.updatedAt,
        updatedBy = it.updatedBy,
        deletedAt = it.deletedAt,
        deletedBy = it.deletedBy,
        clientAssetId = it.clientAssetId,
        categoryId = it.categoryId,
        statusId = it.statusId,
        assetDescription = it.assetDescription,
        locationId = it.locationId,
        barcode = it.barcode,
        serialNumber = it.serialNumber,
        submittal = it.submittal,
        specSection = it.specSection,
        purchaseOrder = it.purchaseOrder,
        purchaseDate = it.purchaseDate,
        installedBy = it.installedBy,
        installationDate = it.installationDate,
        warrantyStartDate = it.warrantyStartDate,
        warrantyEndDate = it.warrantyEndDate,
        expectedLifeYears = it.expectedLifeYears,
        manufacturer = it.manufacturer,
        model = it.model,
        customAttributes = it.customAttributes,
        companyId = it.companyId,
    )
}
