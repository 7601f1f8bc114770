/*
 * Holds one asset's full record, audit data plus optional descriptive fields, and turns any
 * AssetDetailsField into a nullable string through getValue. Callers pick a field from the enum
 * and get back raw text, database-format dates or uid strings, with null wherever the underlying
 * value is absent.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * All properties are read-only, and only uid, clientAssetId and the creation and update data are
 * non-null, so most getValue results can be null.
 */
class AssetDetailModel(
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
    val companyId: String?) {

    /**
     * The when has no else branch and must be exhaustive over the enum, so a new AssetDetailsField
     * entry fails to compile until it is mapped here; uid, version, update and deletion data have
     * no entry and cannot be read this way.
     */
    fun getValue(field: AssetDetailsField): String? {
        return when(field) {
            AssetDetailsField.CLIENT_ASSET_ID -> clientAssetId
            // TITLE and LOCATION read assetDescription and locationId, so enum names and property
            // names do not match one to one.
            AssetDetailsField.TITLE -> assetDescription
            AssetDetailsField.LOCATION -> locationId
            AssetDetailsField.BARCODE -> barcode
            AssetDetailsField.SERIAL_NUMBER -> serialNumber
            AssetDetailsField.SUBMITTAL -> submittal
            AssetDetailsField.PURCHASE_ORDER -> purchaseOrder
            // Dates go through databaseString(), and a missing date gives null rather than text.
            AssetDetailsField.PURCHASE_DATE -> purchaseDate?.databaseString()
            AssetDetailsField.INSTALLED_BY -> installedBy
            AssetDetailsField.INSTALLATION_DATE -> installationDate?.databaseString()
            AssetDetailsField.WARRANTY_START_DATE -> warrantyStartDate?.databaseString()
            AssetDetailsField.WARRANTY_END_DATE -> warrantyEndDate?.databaseString()
            // Float.toString keeps a decimal part, so 10 years yields "10.0" and 12.5 yields
            // "12.5".
            AssetDetailsField.EXPECTED_LIFE -> expectedLifeYears?.toString()
            AssetDetailsField.SPEC_SECTION -> specSection
            AssetDetailsField.MANUFACTURER -> manufacturer
            AssetDetailsField.MODEL -> model
            AssetDetailsField.CREATED_BY -> createdBy
            // Status and category give the id's uidString, or null when no id is set.
            AssetDetailsField.STATUS -> statusId?.uidString
            AssetDetailsField.CATEGORY -> categoryId?.uidString
            AssetDetailsField.CUSTOM_ATTRIBUTES -> customAttributes
            AssetDetailsField.COMPANY_ID -> companyId
        }
    }

}
