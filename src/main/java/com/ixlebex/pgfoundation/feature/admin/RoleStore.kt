package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

/**
 * The source of [RoleModel] objects for an account
 *
 * Use [roles] for synchronous retrieval
 */
public interface RoleStore : Store<List<RoleModel>> {
    /**
     * Synchronous read of the roles this store holds for the account.
     */
    public fun roles(): List<RoleModel>
}
