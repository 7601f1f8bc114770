/*
 * Converts an RFI response API record into one of two forms. The RfiResponse entity keeps status
 * and state as raw values, while the RfiResponseModel resolves both into enums.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.feature.rfis.models.RfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiResponsesJson

/**
 * isDeleted always starts false, and a missing state falls back to the raw value of SUBMITTED.
 */
internal fun RfiResponsesJson.toRfiResponse() = run {
    // User ids are wrapped in OxygenUid; onBehalf and updatedBy stay null when absent instead of
    // being wrapped.
    RfiResponse(
        uid = id,
        rfiUid =  rfiId,
        text = text,
        status = status,
        createdBy = OxygenUid(createdBy),
        onBehalf = onBehalf?.let { OxygenUid(it) },
        createdAt = createdAt,
        updatedBy = updatedBy?.let { OxygenUid(it) },
        updatedAt = updatedAt,
        isDeleted = false,
        isEditable = isEditable,
        state = state ?: RfiResponseState.SUBMITTED.state
    )
}

/**
 * Status and state are resolved through the enums' value lookups. Only a present state goes
 * through RfiResponseState.value, and a null state becomes SUBMITTED directly. Unlike
 * toRfiResponse, no isDeleted flag is set.
 */
internal fun RfiResponsesJson.toRfiResponseModel() = run {
    RfiResponseModel(
        uid = id,
        text = text,
        createdBy = OxygenUid(createdBy),
        onBehalf = onBehalf?.let { OxygenUid(it) },
        rfiUid = rfiId,
        status = RfiResponseStatus.value(status),
        createdAt = createdAt,
        updatedBy = updatedBy?.let { OxygenUid(it) },
        updatedAt = updatedAt,
        state = state?.let { RfiResponseState.value(it) } ?: RfiResponseState.SUBMITTED,
        isEditable = isEditable
    )
}
