package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import kotlinx.serialization.Serializable

class ModifyRfiV3Request : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>() {

    /**
     * Marker interface for this request's body type; Question and Reference both implement it.
     */
    interface RfiBody

    /**
     * Unlike Reference, the question text may be null.
     */
    @Serializable
    data class Question(
        val question: String?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    @Serializable
    data class Reference(
        val reference: String,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody
}
