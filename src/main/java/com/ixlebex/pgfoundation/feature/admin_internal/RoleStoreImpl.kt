/*
 * Exposes the roles from the repository's selectAll() query through ListStore, which is built with
 * the given dispatcher; roles() returns ListStore.get().
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import com.ixlebex.pgfoundation.domain_internal.ListStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Store of [RoleModel]
 */
class RoleStoreImpl(
    roleRepository: RoleRepository,
    ioDispatcher: CoroutineDispatcher,
) : ListStore<RoleModel>(roleRepository.selectAll(), ioDispatcher), RoleStore {

    override fun roles(): List<RoleModel> = get()
}
