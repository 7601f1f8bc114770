/*
 * Defines a serializable sealed family of RFI response field values, whose single subtype carries
 * one response's text, status, editor, update time, assignees and permitted status lists.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class RfiResponseFieldValue {
    /**
     * Encoded under the discriminator value "rfiResponse". Only onBehalf and
     * existingDraftResponseAttachments have defaults, so under default settings every other
     * property, nullable ones included, must appear when decoding. updatedAt goes through the ISO
     * 8601 serializer.
     */
    @Serializable
    @SerialName("rfiResponse")
    internal class RfiResponse(
        val text: String,
        val status: RfiResponseStatus,
        val onBehalf: OxygenUid? = null,
        val updatedBy: OxygenUid?,
        @Serializable(ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime?,
        val currentAssignees: List<OxygenUid>?,
        val currentRfiStatus: RfiStatus,
        val rfiUid: RfiUid,
        val state: RfiResponseState,
        val existingDraftResponseAttachments: List<AttachmentUid> = emptyList(),
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
        val maxAssignees: Int,
    ) : RfiResponseFieldValue()
}
