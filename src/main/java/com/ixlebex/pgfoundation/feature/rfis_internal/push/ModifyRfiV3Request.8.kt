package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import kotlinx.serialization.Serializable

// Request for modifying an RFI; the body is one of the RfiBody variants, each carrying
// optional sync tokens.
data class ModifyRfiV3Request(
    val body: RfiBody
) : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>() {

    /**
     * Marker type; only classes implementing it can be this request's body.
     */
    interface RfiBody

    /**
     * Sync tokens default to null and may be omitted, but scheduleImpact must always be passed,
     * even as null.
     */
    @Serializable
    data class ScheduleImpact(
        val scheduleImpact: RfiScheduleImpact?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    @Serializable
    data class SuggestedAnswer(
        val suggestedAnswer: String?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

}
