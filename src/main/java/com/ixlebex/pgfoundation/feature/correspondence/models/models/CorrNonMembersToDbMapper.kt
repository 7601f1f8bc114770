/*
 * Converts a CorrNonMembersJson into a CorrNonMember by passing each JSON field straight through,
 * with no validation or defaulting.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrNonMembersJson

class CorrNonMembersToDbMapper : JsonToDbTypeMapper<CorrNonMembersJson, CorrNonMember> {
    /**
     * Fields are matched by position, so their order must follow the CorrNonMember constructor.
     */
    override fun map(json: CorrNonMembersJson) = CorrNonMember(
        json.id,
        json.projectId,
        json.emailAddress,
        json.name,
        json.company,
        json.role,
        json.createdBy,
        json.updatedBy,
        json.createdAt,
        json.updatedAt
    )
}
