/*
 * A serializable link from a category, identified by its global uid and category type, to a status
 * set id, with an optional active flag.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid
import kotlinx.serialization.Serializable

/**
 * Only isActive has a default, so decoding input that lacks any other field fails.
 */
@Serializable
data class AssetSystemCategoryStatusSetModel(
    val uid: AssetSystemCategoryStatusSetUid,
    val isActive: Boolean? = null,
    val categoryGlobalUid: String,
    val statusSetId: String,
    val categoryType: AssetSystemCategoryStatusSetCategoryType
)
