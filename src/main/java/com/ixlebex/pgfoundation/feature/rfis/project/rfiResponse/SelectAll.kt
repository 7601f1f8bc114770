/*
 * Holds one response linked to an RFI through rfiUid, with its text, its status and state strings,
 * an edit flag, and who created or updated it and when.
 */
package com.ixlebex.pgfoundation.feature.rfis.project.rfiResponse

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * onBehalf, updatedBy and updatedAt are nullable, so a record may lack them, while the creator and
 * creation time are always present; status and state are kept as raw strings.
 */
data class SelectAll(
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
