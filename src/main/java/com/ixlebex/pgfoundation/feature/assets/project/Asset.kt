/*
 * Defines an asset record as an immutable data class and pairs it with a nested holder of
 * SQLDelight column adapters. The adapters convert the record's typed values, such as identifiers,
 * date-times, dates, the version and the expected life, to and from the String, Long or Double
 * types stored in the database.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Only uid, the creation and update stamps, version and clientAssetId are non-null; every other
 * field may be null, including the deletion stamp pair.
 */
data class Asset(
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
) {
    /**
     * Holds one adapter for each column whose Kotlin type differs from its stored type, for
     * example version as Int over Long and expectedLifeYears as Float over Double; plain String
     * fields such as barcode need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val versionAdapter: ColumnAdapter<Int, Long>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val categoryIdAdapter: ColumnAdapter<AssetCategoryUid, String>,
        val statusIdAdapter: ColumnAdapter<AssetStatusUid, String>,
        val purchaseDateAdapter: ColumnAdapter<RelativeDate, String>,
        val installationDateAdapter: ColumnAdapter<RelativeDate, String>,
        val warrantyStartDateAdapter: ColumnAdapter<RelativeDate, String>,
        val warrantyEndDateAdapter: ColumnAdapter<RelativeDate, String>,
        val expectedLifeYearsAdapter: ColumnAdapter<Float, Double>,
    )
}
