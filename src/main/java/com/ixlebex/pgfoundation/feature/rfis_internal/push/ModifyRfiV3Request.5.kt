package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import kotlinx.serialization.Serializable

/**
 * The COS header takes its API version, auth token and tenant ID from the submission context.
 */
internal class ModifyRfiV3Request private constructor(
    override val body: RfiBody,
    context: RfiSubmissionContext
) : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>(
    context.cosApiVersion,
    context.authToken,
    context.tenantId
) {

    /**
     * Marker type for the body. Each implementation carries one editable field plus optional sync
     * tokens.
     */
    interface RfiBody

    @Serializable
    data class DueDate(
        @Serializable(ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    @Serializable
    data class Location(
        val locationDescription: String,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

}
