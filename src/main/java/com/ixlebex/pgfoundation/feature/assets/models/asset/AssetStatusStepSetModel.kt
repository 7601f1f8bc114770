/*
 * Holds one asset status step set; only uid and isDefault must be given, and every other field
 * defaults to null.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

data class AssetStatusStepSetModel(
    val uid: AssetStatusStepSetUid,
    val name: String? = null,
    val description: String? = null,
    val isActive: Boolean? = null,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String? = null,
)
