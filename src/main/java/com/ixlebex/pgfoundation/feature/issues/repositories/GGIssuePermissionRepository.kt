package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel

interface GGIssuePermissionRepository {
    fun getPermissions(uid: OxygenUid): OneQuery<GGIssuePermissionModel>
    /**
     * The Triple is star-projected, so callers must cast each element themselves.
     */
    fun userPermissions(): OneQuery<Triple<*, *, *>>
}
