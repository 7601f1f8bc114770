package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel

/**
 * Provides immutable, read-only access to submittal roles data.
 */
public interface GGSubmittalRolesRepository {
    /**
     * Get the [GGSubmittalRolesModel] that match the [roleIds] provided
     */
    public fun getRoles(roleIds: List<GGSubmittalRolesUid>): ListQuery<GGSubmittalRolesModel>

    /**
     * Return a query over all the currently stored [GGSubmittalRolesModel]
     */
    public fun submittalRoles(): ListQuery<GGSubmittalRolesModel>
}
