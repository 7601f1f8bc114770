/*
 * Pairs an RFI with optional response and attachments; both default to null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
internal data class RfiAndRfiResponseJson(
    val rfi: RfiV3Json,
    val response: RfiResponsesJson? = null,
    val responseAttachments: RfiResponseAttachmentsJson? = null
)
