package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import kotlinx.serialization.Serializable

/**
 * Request that modifies an RFI. Its body types, such as Title and Watchers, are serializable
 * and carry optional sync tokens.
 */
class ModifyRfiV3Request: RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>() {

    /**
     * Unlike Watchers, title has no default, so callers must pass it explicitly, even as null.
     */
    @Serializable
    data class Title(
        val title: String?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null,
    ) : RfiBody

    @Serializable
    data class Watchers(
        val watchers: List<RfiReviewerV3Json>? = null,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody
    /**
     * Title and Watchers both implement this, so either can serve as the request body.
     */
    interface RfiBody
}
