/*
 * Holds one asset record as an immutable value, with audit fields, a version number, optional
 * descriptive, purchase and warranty attributes, and separate status, category and location
 * strings.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * As a data class, its equality, hashCode and copy cover all thirty-one properties. The nullable
 * id fields sit beside non-null JSON strings, and deletedAt and deletedBy are nullable
 * independently, so the type does not keep them consistent.
 */
data class Gg_complete_asset_detail(
  val uid: AssetUid,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val version: Int,
  val updatedAt: AbsoluteDateTime,
  val updatedBy: String,
  val deletedAt: AbsoluteDateTime?,
  val deletedBy: String?,
  val clientAssetId: String,
  val categoryId: AssetCategoryUid?,
  val statusId: AssetStatusUid?,
  val assetDescription: String?,
  val locationId: String?,
  val barcode: String?,
  val serialNumber: String?,
  val submittal: String?,
  val specSection: String?,
  val purchaseOrder: String?,
  val purchaseDate: RelativeDate?,
  val installedBy: String?,
  val installationDate: RelativeDate?,
  val warrantyStartDate: RelativeDate?,
  val warrantyEndDate: RelativeDate?,
  val expectedLifeYears: Float?,
  val manufacturer: String?,
  val model: String?,
  val customAttributes: String?,
  val companyId: String?,
  val statusJson: String,
  val categoryJson: String,
  val locationJson: String
)
