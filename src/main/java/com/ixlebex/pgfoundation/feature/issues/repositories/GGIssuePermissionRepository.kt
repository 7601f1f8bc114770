package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel

interface GGIssuePermissionRepository {
    fun getPermissions(uid: OxygenUid): OneQuery<GGIssuePermissionModel>
    /**
     * The current user's permitted attributes, actions and statuses, in that order.
     */
    fun userPermissions(): OneQuery<Triple<List<String>, List<String>, List<String>>>
}
