/*
 * Stores a sync download's current project users inside a SQLDelight transaction: entities without
 * an Autodesk id are dropped, the rest are mapped to Users, saving their roles, and upserted
 * through the repository.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

internal class SaveFromServerTransaction(
    private val response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>,
    private val repository: UserRepositoryImpl,
    private val saveRolesCallback: (roles: List<String>, userUid: UserUid) -> Unit,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Filtering comes before mapping, so the roles callback fires only for entities with an
        // Autodesk id.
        response.current.models.filter { it.autodeskId != null }.lazyMap(
            ProjectUserToUserMapper(saveRolesCallback, repository),
        ).forEach {
            repository.upsert(it)
        }
    }
}
