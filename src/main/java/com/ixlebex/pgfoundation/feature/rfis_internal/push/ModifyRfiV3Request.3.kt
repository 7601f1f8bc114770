package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import kotlinx.serialization.Serializable

// Request whose nested body types, such as CoReviewers and CostImpact, carry the co-reviewer list
// or the cost impact together with sync tokens.
internal class ModifyRfiV3Request() : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>() {

    /**
     * Marker type that lets one request carry either body shape below as its generic body.
     */
    interface RfiBody

    @Serializable
    internal data class CoReviewers(
        val coReviewers: List<RfiReviewerV3Json>? = null,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * Unlike CoReviewers, costImpact has no default, so every caller must pass it, even as null.
     */
    @Serializable
    internal data class CostImpact(
        val costImpact: RfiCostImpact?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody
}
