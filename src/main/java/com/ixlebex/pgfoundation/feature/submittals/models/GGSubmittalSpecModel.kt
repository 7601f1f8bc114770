/*
 * Holds a submittal spec as a uid, a required title, and an optional identifier with creator and
 * update fields.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid and title are required; the identifier and all four audit fields may be null.
 */
data class GGSubmittalSpecModel(
    val uid: GGSubmittalSpecUid,
    val title: String,
    val identifier: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
)
