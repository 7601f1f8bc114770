/*
 * Serializable creation payload for an asset, with both timestamps written through
 * ISO8601DateTimeSerializer. As a CreatableModel it exposes the core Asset built from these fields
 * and the uid that identifies that Asset.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.models

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The model getter builds a new Asset on each read. It passes these fields positionally and null
 * for every other Asset parameter, so the argument order must match Asset's constructor. In JSON,
 * assetDescription is read and written under the key description.
 */
@kotlinx.serialization.Serializable
class AssetCreatable(
    val uid: AssetUid,

    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,

    val createdBy: String,

    val version: Int,

    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,

    val updatedBy: String,

    val clientAssetId: String,

    val categoryId: AssetCategoryUid?,

    val statusId: AssetStatusUid?,

    @SerialName("description") val assetDescription: String?,

    val locationId: String?,

    val barcode: String?,

    val customAttributes: String?,

    ) : CreatableModel<Asset, AssetUid> {

    /**
     * Convert into the core [Asset] model
     * @see [Asset]
     */
    override val model: Asset
        get() = Asset(this.uid,
            this.createdAt,
            this.createdBy,
            this.version,
            this.updatedAt,
            this.updatedBy,
            null,
            null,
            this.clientAssetId,
            this.categoryId,
            this.statusId,
            this.assetDescription,
            this.locationId,
            this.barcode,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            this.customAttributes,
            null,
        )

    /**
     * Same uid that model passes first to the Asset constructor.
     */
    override val modelIdentifier: AssetUid
        get() = uid

}
