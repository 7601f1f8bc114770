/*
 * Carries the viewing user's id with nullable workflow and user roles, built by
 * RfiUserMeModel.toAcsDomain.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole

data class AcsDomainUserMeModel(
    val userId: UserUid,
    val workflowRole: List<RfiWorkflowRole>?,
    val userRole: RfiUserRole?
)
