/*
 * Pairs a reviewer id with an assignee type that may be null.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType

data class RfiReviewerModel(
    val id: String,
    val type : RfiAssigneeType?
)
