/*
 * Holds one asset status for kotlinx serialization, with display fields and optional asset and
 * open-issue counts.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GGAssetStatusModelWithAssetCount(
    val uid: AssetStatusUid,
    @Transient
    val createdAt: AbsoluteDateTime = AbsoluteDateTime(0),
    val createdBy: String,
    val description: String? = null,
    val label: String,
    val bucket: String,

    val color: String? = null,
    val statusStepSetId: String? = null,

    val isActive: Boolean? = null,
    val sortOrder: Long? = null,

    val assetsCount: Long? = null,
    val openIssuesCount: Long? = null
)
