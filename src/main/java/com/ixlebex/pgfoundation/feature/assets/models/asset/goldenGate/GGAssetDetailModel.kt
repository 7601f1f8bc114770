/*
 * Holds one asset's detail record and turns a chosen detail field into a single nullable string
 * through getValue. Plain text fields are returned as they are, dates use their database string
 * form, the linked location, status and category are reduced to their uid strings, and the life
 * span is rendered as a number string.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.models.location.GGLocationModel

data class GGAssetDetailModel(
    val uid: AssetUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val version: Int,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val deletedAt: AbsoluteDateTime?,
    val deletedBy: String?,
    val clientAssetId: String,
    val category: GGAssetCategoryModel?,
    val status: GGAssetStatusModel?,
    val assetDescription: String?,
    val location: GGLocationModel?,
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
    val companyId: String?
){
    /**
     * The when is used as an expression with no else branch, so it must cover every
     * AssetDetailsField constant; adding a constant without a branch here stops compilation.
     */
    fun getValue(field: AssetDetailsField):String?{
        return when (field) {

            AssetDetailsField.CLIENT_ASSET_ID -> clientAssetId
            AssetDetailsField.TITLE -> assetDescription
            // Returns null either when no location is set or when its uid is null, so callers
            // cannot tell those two cases apart.
            AssetDetailsField.LOCATION -> location?.uid?.uidString
            AssetDetailsField.BARCODE -> barcode
            AssetDetailsField.SERIAL_NUMBER -> serialNumber
            AssetDetailsField.SUBMITTAL -> submittal
            AssetDetailsField.PURCHASE_ORDER -> purchaseOrder
            // Each date field is null-safe: an absent date yields null rather than a formatted
            // string.
            AssetDetailsField.PURCHASE_DATE -> purchaseDate?.databaseString()
            AssetDetailsField.INSTALLED_BY -> installedBy
            AssetDetailsField.INSTALLATION_DATE -> installationDate?.databaseString()
            AssetDetailsField.WARRANTY_START_DATE -> warrantyStartDate?.databaseString()
            AssetDetailsField.WARRANTY_END_DATE -> warrantyEndDate?.databaseString()
            // Uses Float.toString, so 12.5f gives "12.5" and a whole value such as 10f gives
            // "10.0".
            AssetDetailsField.EXPECTED_LIFE -> expectedLifeYears?.toString()
            AssetDetailsField.SPEC_SECTION -> specSection
            AssetDetailsField.MANUFACTURER -> manufacturer
            AssetDetailsField.MODEL -> model
            // createdBy is non-nullable, so this branch never returns null.
            AssetDetailsField.CREATED_BY -> createdBy
            AssetDetailsField.STATUS -> status?.uid?.uidString
            AssetDetailsField.CATEGORY -> category?.uid?.uidString
            AssetDetailsField.CUSTOM_ATTRIBUTES -> customAttributes
            AssetDetailsField.COMPANY_ID -> companyId
        }
    }
}
