/*
 * Builds the current user's RFI profile from an RfiUserMeGetJson response, or returns null when
 * the response has no user.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiUserMeGetJson

internal fun RfiUserMeGetJson.toRfiuserMe() : RfiUserMe? {
    // Admin means the user's role string equals PROJECT_ADMIN's. Any non-null maintenance end
    // date, whatever its value, counts as maintenance mode.
    return user?.let {
        RfiUserMe(
                uid = it.id,
                roles = workflow?.roles,
                isAdmin = it.role == RfiUserRole.PROJECT_ADMIN.userRole,
                isInMaintenanceMode = maintenanceEndDate != null
        )
    }
}
