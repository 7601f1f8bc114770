/*
 * Declares queries over entitlements scoped to a project UID: an existence check for a service
 * type and a list of the project's entitlements.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.entitlement.EntitlementModel

interface EntitlementRepository {

    fun entitlementExists(projectUid: ProjectUid, serviceType: String): OneQuery<Boolean>

    fun entitlementsList(projectUid: ProjectUid): ListQuery<EntitlementModel>

    /**
     * Deletion runs directly and returns a plain Boolean rather than a query.
     */
    fun deleteByProjectUid(projectUid: ProjectUid): Boolean
}
