/*
 * Holds one RFI row for a list: uid and status are always set, assignees is a list, and the other
 * fields may be null.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

data class RfiListModel(
    val uid: RfiUid,
    val title: String?,
    val status: RfiStatus,
    val dueDate: AbsoluteDateTime?,
    val identifier: String?,
    val assignees:List<String>,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?
)
