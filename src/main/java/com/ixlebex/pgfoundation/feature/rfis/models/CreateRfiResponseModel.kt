/*
 * Holds the data for creating an RFI response, together with the RFI's current status, its
 * permitted workflow statuses and an assignee limit.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * onBehalf defaults to null, so callers may omit it, but both permitted-status lists are nullable
 * without defaults.
 */
data class CreateRfiResponseModel (
    val uid: RfiResponseUid,
    val text: String,
    val createdBy: OxygenUid,
    val onBehalf: OxygenUid? = null,
    val rfiUid: RfiUid,
    val status: RfiResponseStatus,
    val currentRfiStatus: RfiStatus,
    val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
    val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
    val maxAssignees: Int
)
