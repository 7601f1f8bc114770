package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import kotlinx.serialization.Serializable

class ModifyRfiV3Request : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>() {
    /**
     * Marker type restricting this request's body to the variants declared below.
     */
    interface RfiBody

    @Serializable
    data class LocationLBS(
        val locations: List<String>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ): RfiBody

    /**
     * priority is nullable, so a body without a priority value can also be built.
     */
    @Serializable
    data class Priority(
        val priority: RfiPriority?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody
}
