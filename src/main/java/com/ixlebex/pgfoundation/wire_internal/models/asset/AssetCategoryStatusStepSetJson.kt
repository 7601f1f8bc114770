/*
 * Serializable record linking a category id to a status step set id.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid uses the JSON key "id", and a missing version or isActive reads as null.
 */
@Serializable
data class AssetCategoryStatusStepSetJson(
    @SerialName("id") val uid: AssetCategoryStatusStepSetUid,
    val version: Long? = null,
    val isActive: Boolean? = null,
    val categoryId: String,
    val statusStepSetId: String
)
