/*
 * Builds one reviewer list from separate user, role and company id lists, tagging each id with its
 * assignee type.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.extensions

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json

internal fun userRoleCompaniesToRfiReviewerV3List(
    users: List<String>?,
    roles: List<String>?,
    companies: List<String>?
): List<RfiReviewerV3Json>? {
    val assignees: MutableList<RfiReviewerV3Json> = mutableListOf()

    // Null is returned only when all three inputs are null; empty lists still give an empty,
    // non-null list.
    if(users == null && roles == null && companies == null) {
        return null
    }

    // Order is users, then roles, then companies, e.g. users [a] and companies [c] give a as USER
    // followed by c as COMPANY.
    users?.let {
        assignees.addAll(
            it.map { assignee ->
                RfiReviewerV3Json(id = assignee, type = RfiAssigneeType.USER.type)
            }
        )
    }

    roles?.let {
        assignees.addAll(
            it.map { assignee ->
                RfiReviewerV3Json(id = assignee, type = RfiAssigneeType.ROLE.type)
            }
        )
    }

    companies?.let {
        assignees.addAll(
            it.map { assignee ->
                RfiReviewerV3Json(id = assignee, type = RfiAssigneeType.COMPANY.type)
            }
        )
    }

    return assignees
}
