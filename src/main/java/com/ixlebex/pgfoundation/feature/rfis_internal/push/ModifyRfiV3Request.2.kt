package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import kotlinx.serialization.Serializable

/**
 * Request that modifies an RFI. The body is one of the nested [RfiBody] types,
 * each carrying optional sync tokens.
 */
internal class ModifyRfiV3Request(
    val projectId: Int,
    val uid: String,
    val body: RfiBody
) : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>(body) {
    /**
     * Marker for the body types; each implementation is one kind of change and becomes the body
     * type passed to RequestWithCosV3Header.
     */
    interface RfiBody

    /**
     * Both sync tokens default to null, so callers may omit them.
     */
    @Serializable
    data class AssignedTo(
        val assignedTo: List<RfiReviewerV3Json>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * Takes a list, so several categories are sent in one change.
     */
    @Serializable
    data class Categories(
        val category: List<RfiCategory>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

}
