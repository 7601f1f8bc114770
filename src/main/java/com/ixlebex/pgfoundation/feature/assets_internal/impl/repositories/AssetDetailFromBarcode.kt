/*
 * Builds an AssetDetailModel from a GetBarcode query row, using the same field-for-field copy that
 * AssetDetailFromAsset performs for Asset. Rows of either type therefore end up in the same detail
 * model.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.project.GetBarcode

internal object AssetDetailFromBarcode : (GetBarcode) -> AssetDetailModel {
    override fun invoke(input: GetBarcode): AssetDetailModel =
        with(input) {
            // Keep this argument list in step with AssetDetailFromAsset, so both sources fill the
            // model identically.
            AssetDetailModel(
                uid = uid,
                createdAt = createdAt,
                createdBy = createdBy,
                version = version,
                updatedAt = updatedAt,
                updatedBy = updatedBy,
                deletedAt = deletedAt,
                deletedBy = deletedBy,
                clientAssetId = clientAssetId,
                categoryId = categoryId,
                statusId = statusId,
                assetDescription = assetDescription,
                locationId = locationId,
                barcode = barcode,
                serialNumber = serialNumber,
                submittal = submittal,
                specSection = specSection,
                purchaseOrder = purchaseOrder,
                purchaseDate = purchaseDate,
                installedBy = installedBy,
                installationDate = installationDate,
                warrantyStartDate = warrantyStartDate,
                warrantyEndDate = warrantyEndDate,
                expectedLifeYears = expectedLifeYears,
                manufacturer = manufacturer,
                model = model,
                customAttributes = customAttributes,
                companyId = companyId,
            )
        }
}
