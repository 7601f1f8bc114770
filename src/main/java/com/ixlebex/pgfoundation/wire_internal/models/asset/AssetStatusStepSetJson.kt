/*
 * Serializable asset status step set; only uid and isDefault are required, and missing optional
 * fields decode as null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssetStatusStepSetJson(
        @SerialName("id")
        val uid: AssetStatusStepSetUid,
        val name: String? = null,
        val description: String? = null,
        val isActive: Boolean? = null,
        val isDefault: Boolean,
        val inheritedFromCategoryId: String? = null,
)
