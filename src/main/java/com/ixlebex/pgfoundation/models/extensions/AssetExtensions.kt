/*
 * Projects a stored Asset into an AssetDetailModel by copying each field by name, with no
 * conversion or defaulting.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.project.Asset

/**
 * The mapping is one to one, including customAttributes and companyId, so the detail model holds
 * exactly the Asset's values; a field added to Asset shows up in the detail model only once it is
 * added here.
 */
fun Asset.toAssetDetailModel() = AssetDetailModel(
    uid = this.uid,
    createdAt = this.createdAt,
    createdBy = this.createdBy,
    version = this.version,
    updatedAt = this.updatedAt,
    updatedBy = this.updatedBy,
    deletedAt = this.deletedAt,
    deletedBy = this.deletedBy,
    clientAssetId = this.clientAssetId,
    categoryId = this.categoryId,
    statusId = this.statusId,
    assetDescription = this.assetDescription,
    locationId = this.locationId,
    barcode = this.barcode,
    serialNumber = this.serialNumber,
    submittal = this.submittal,
    specSection = this.specSection,
    purchaseOrder = this.purchaseOrder,
    purchaseDate = this.purchaseDate,
    installedBy = this.installedBy,
    installationDate = this.installationDate,
    warrantyStartDate = this.warrantyStartDate,
    warrantyEndDate = this.warrantyEndDate,
    expectedLifeYears = this.expectedLifeYears,
    manufacturer = this.manufacturer,
    model = this.model,
    customAttributes = this.customAttributes,
    companyId = this.companyId
)
