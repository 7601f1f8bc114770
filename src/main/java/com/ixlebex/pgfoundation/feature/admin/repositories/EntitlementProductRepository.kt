/*
 * Declares queries over entitlement products scoped to a project UID: an existence check for a
 * service type and a list of the project's products.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.entitlement.EntitlementProductModel

interface EntitlementProductRepository {

    fun entitlementProductExists(projectUid: ProjectUid, serviceType: String): OneQuery<Boolean>

    fun entitlementProductsList(projectUid: ProjectUid): ListQuery<EntitlementProductModel>

    /**
     * Unlike the queries, deletion runs directly and returns a plain Boolean.
     */
    fun deleteByProjectUid(projectUid: ProjectUid): Boolean
}
