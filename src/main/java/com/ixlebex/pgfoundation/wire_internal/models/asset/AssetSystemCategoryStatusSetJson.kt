/*
 * Maps one JSON record linking a category to a status step set, renaming the wire keys "id",
 * "categoryId" and "statusStepSetId" to the property names.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isActive has a default, so it alone may be missing from decoded input.
 */
@Serializable
data class AssetSystemCategoryStatusSetJson(
    @SerialName("id") val uid: AssetSystemCategoryStatusSetUid,
    val isActive: Boolean? = null,
    @SerialName("categoryId") val categoryGlobalUid: String,
    @SerialName("statusStepSetId") val statusSetId: String,
    val categoryType: String,
)
