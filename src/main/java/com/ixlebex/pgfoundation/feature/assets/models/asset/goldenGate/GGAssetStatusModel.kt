/*
 * Holds one asset status record in a form kotlinx.serialization can encode and decode.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GGAssetStatusModel(
    val uid: AssetStatusUid,
    @Transient val createdAt: AbsoluteDateTime = AbsoluteDateTime(0L),
    val createdBy: String,
    val description: String? = null,
    val label: String,
    val bucket: String,
    val color: String? = null,
    val statusStepSetId: String? = null,
    val isActive: Boolean? = null,
    val sortOrder: Long? = null
)
