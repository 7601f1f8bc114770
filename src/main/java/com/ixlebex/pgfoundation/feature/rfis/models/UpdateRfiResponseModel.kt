/*
 * Plain data holder with the identifiers, text, author, statuses and limits needed to update one
 * RFI response.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * Only onBehalf has a default (null), so callers must pass every other field. The two
 * permitted-status lists are nullable, so null can be told apart from an empty list.
 */
data class UpdateRfiResponseModel(
  val uid: RfiResponseUid,
  val text: String,
  val updatedBy: OxygenUid,
  val onBehalf: OxygenUid? = null,
  val rfiUid: RfiUid,
  val status: RfiResponseStatus,
  val currentRfiStatus: RfiStatus,
  val state: RfiResponseState,
  val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
  val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
  val maxAssignees: Int
)
