/*
 * Describes a new RFI response to be pushed during sync: the serialized fields carry the response
 * text, author, target RFI and workflow context, while the transient `model` turns them into the
 * `RfiResponse` used in place of server data.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * `uid` defaults to a fresh `RfiResponseUid()`, so each construction without one gets a new
 * identifier. Assignee, permitted-status and `maxAssignees` fields are serialized but not read by
 * `model`.
 */
@Serializable
data class CreateRfiResponseCreatable(
    val uid: RfiResponseUid = RfiResponseUid(),
    val text: String,
    val createdBy: OxygenUid,
    val onBehalf: OxygenUid? = null,
    val rfiUid: RfiUid,
    val status: RfiResponseStatus,
    val currentAssignees: List<OxygenUid>?,
    val currentRfiStatus: RfiStatus,
    val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
    val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
    val maxAssignees: Int
) : CreatableModel<RfiResponse, RfiResponseUid> {
    /**
     * Not serialized, so it is always re-derived from `uid`.
     */
    @Transient
    override val modelIdentifier: RfiResponseUid = uid

    /**
     * Transient initializers run on every construction, including deserialization, so the
     * `AbsoluteDateTime.now()` timestamp reflects when the object was built. The state is always
     * SUBMITTED, and `status` is stored by its `statusName`.
     */
    @Transient
    override val model: RfiResponse =
        RfiResponse(
            modelIdentifier,
            rfiUid,
            text,
            status.statusName,
            createdBy,
            onBehalf,
            AbsoluteDateTime.now(),
            null,
            null,
            false,
            false,
            RfiResponseState.SUBMITTED.state
        )
}
