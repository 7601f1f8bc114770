/*
 * Holds one correspondence non-member contact, keyed by CorrNonMemberUid, with optional project,
 * email, name, company, role and audit fields. A companion factory builds it from the same ten
 * values in order.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrNonMemberUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only id is required; every other field may be null.
 */
data class CorrNonMembersModel(
    val id: CorrNonMemberUid,
    val projectId: String?,
    val emailAddress: String?,
    val name: String?,
    val company: String?,
    val role: String?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?
) {
    companion object {
        /**
         * Arguments are passed by position, so this parameter list must keep the constructor's
         * order, where adjacent Strings or audit pairs could be swapped without a type error.
         */
        fun mapper(
            id: CorrNonMemberUid,
            projectId: String?,
            emailAddress: String?,
            name: String?,
            company: String?,
            role: String?,
            createdBy: OxygenUid?,
            updatedBy: OxygenUid?,
            createdAt: AbsoluteDateTime?,
            updatedAt: AbsoluteDateTime?
        ) = CorrNonMembersModel(
            id,
            projectId,
            emailAddress,
            name,
            company,
            role,
            createdBy,
            updatedBy,
            createdAt,
            updatedAt
        )
    }
}
