/*
 * Links an RFI to one user, with optional assignee and field types.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiFieldType

data class RfiUserRelationshipModel(
    val rfiUid: RfiUid,
    val oxygenUid: OxygenUid,
    val type: RfiAssigneeType?,
    val connectionType: RfiFieldType?,
)
