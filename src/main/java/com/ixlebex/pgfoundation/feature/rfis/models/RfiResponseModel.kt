/*
 * Holds one response to an RFI, with its author, optional on-behalf user, status, timestamps,
 * state and edit flag. It can also turn its response status into an official-response status.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus

data class RfiResponseModel(
    val uid: RfiResponseUid,
    val text: String?,
    val createdBy: OxygenUid,
    val onBehalf: OxygenUid?,
    val rfiUid: RfiUid,
    val status: RfiResponseStatus?,
    val createdAt: AbsoluteDateTime?,
    val updatedBy: OxygenUid?,
    val updatedAt: AbsoluteDateTime?,
    val state: RfiResponseState,
    val isEditable: Boolean
) {
    /**
     * Maps ANSWERED and REJECTED one to one; any other status, including a null one, falls back to
     * ANSWERED, so the result is never null.
     */
    fun toORStatus(): RfiOfficialResponseStatus {
        return when (status) {
            RfiResponseStatus.ANSWERED -> RfiOfficialResponseStatus.ANSWERED
            RfiResponseStatus.REJECTED -> RfiOfficialResponseStatus.REJECTED
            else -> RfiOfficialResponseStatus.ANSWERED
        }
    }
}
