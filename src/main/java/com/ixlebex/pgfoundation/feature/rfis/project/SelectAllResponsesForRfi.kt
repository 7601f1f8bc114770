/*
 * Holds one response to an RFI as an immutable value: the text, its status and state strings, an
 * editable flag, and who created or last updated it and when.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only onBehalf, updatedBy and updatedAt are nullable; every other field must be supplied to
 * construct a response.
 */
data class SelectAllResponsesForRfi(
    val uid: RfiResponseUid,
    val rfiUid: RfiUid,
    val text: String,
    val status: String,
    val state: String,
    val isEditable: Boolean,
    val createdBy: OxygenUid,
    val onBehalf: OxygenUid?,
    val createdAt: AbsoluteDateTime,
    val updatedBy: OxygenUid?,
    val updatedAt: AbsoluteDateTime?
)
