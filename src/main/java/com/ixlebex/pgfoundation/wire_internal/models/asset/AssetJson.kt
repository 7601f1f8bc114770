/*
 * Defines the JSON wire form of an asset record that kotlinx.serialization encodes and decodes.
 * The wire keys "id" and "description" map to the Kotlin properties uid and assetDescription, and
 * every other property keeps its own name as its key. Timestamps go through
 * ISO8601DateTimeSerializer, calendar-only dates go through ISO8601DateSerializer, and
 * customAttributes goes through JsonStringSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.util_internal.JsonStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is missing on decode, its default applies. createdAt and updatedAt call
 * AbsoluteDateTime.now() on each decode, so a record that has neither key gets the decode time
 * rather than a stored value. version falls back to 1, the three plain strings fall back to empty,
 * and every other field falls back to null.
 */
@Serializable
data class AssetJson(
        @SerialName("id")
        val uid: AssetUid,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
        val createdBy: String = "",
        val version: Int = 1,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime = AbsoluteDateTime.now(),
        val updatedBy: String = "",
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val deletedAt: AbsoluteDateTime? = null,
        val deletedBy: String? = null,
        val clientAssetId: String = "",
        val categoryId: AssetCategoryUid? = null,
        val statusId: AssetStatusUid? = null,
        @SerialName("description")
        val assetDescription: String? = null,
        val locationId: String? = null,
        val barcode: String? = null,
        val serialNumber: String? = null,
        val submittal: String? = null,
        val specSection: String? = null,
        val purchaseOrder: String? = null,
        @Serializable(with = ISO8601DateSerializer::class)
        val purchaseDate: RelativeDate? = null,
        val installedBy: String? = null,
        @Serializable(with = ISO8601DateSerializer::class)
        val installationDate: RelativeDate? = null,
        @Serializable(with = ISO8601DateSerializer::class)
        val warrantyStartDate: RelativeDate? = null,
        @Serializable(with = ISO8601DateSerializer::class)
        val warrantyEndDate: RelativeDate? = null,
        val expectedLifeYears: Float? = null,
        val manufacturer: String? = null,
        val model: String? = null,
        @Serializable(with = JsonStringSerializer::class)
        val customAttributes: String? = null,
        val companyId: String? = null
)
