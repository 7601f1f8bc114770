/*
 * Holds one asset category decoded from or encoded to JSON with kotlinx.serialization, mapping
 * wire keys such as "internalId", "id" and "name" onto Kotlin property names, with dedicated
 * serializers for the timestamp and the active flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid, assetCategoryName and isActive must be present in the JSON; every other field defaults
 * to null.
 */
@Serializable
data class AssetCategoryJson(
    @SerialName("internalId") val uid: AssetCategoryUid,
    @SerialName("id") val globalUid: AssetCategoryGlobalUid? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    @SerialName("name") val assetCategoryName: String,
    @SerialName("description") val assetCategoryDescription: String? = null,
    @SerialName("parentInternalId") val parentId: String? = null,
    @Serializable(with = SqlBooleanSerializer::class) val isActive: Boolean,
    private val computedTreeFields: ComputedTreeFields? = null,
){
    /**
     * A category with no computed tree fields counts as not a root.
     */
    val isRoot: Boolean get() = computedTreeFields?.isRoot ?: false
}
