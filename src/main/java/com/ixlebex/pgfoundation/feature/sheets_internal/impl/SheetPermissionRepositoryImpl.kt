/*
 * Keeps the permission strings that each sheet entity holds within one project. It reads them
 * through SQLDelight queries and replaces them wholesale when the server sends a fresh list.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissionModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissions
import com.ixlebex.pgfoundation.feature.sheets.project.SheetPermission
import com.ixlebex.pgfoundation.feature.sheets.project.SheetPermissionQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetPermissionRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class SheetPermissionRepositoryImpl(
    projectUid: ProjectUid,
    private val sheetPermissionQueries: SheetPermissionQueries,
) : ProjectScopedRepository<SheetPermission>(projectUid), SheetPermissionRepository {
    override val transacter: Transacter = sheetPermissionQueries

    override fun all(): ListQuery<SheetPermissionModel> =
        ListQuery(sheetPermissionQueries.all(::sheetPermissionModelMapper))

    override fun upsert(item: SheetPermission) {
        sheetPermissionQueries.upsert(item)
    }

    // Replaces all stored permissions of the entity in a single transaction.
    fun saveFromServer(uid: String, permissions: List<String>) {
        transacter.transaction {
            // Deleting first drops any permissions the server no longer lists. Inside the
            // transaction, a failure rolls back and readers do not see the emptied state. For
            // example, if READ and WRITE are stored and the server sends only READ, then only READ
            // remains; an empty list leaves none.
            deleteForEntity(uid)
            permissions.forEach { permission ->
                upsert(SheetPermission(uid, permission))
            }
        }
    }

    override fun sheetPermissionsByEntityId(entityId: String): ListQuery<SheetPermissionModel> = ListQuery(
        sheetPermissionQueries.sheetPermissionsByEntityId(entityId = entityId, mapper = ::sheetPermissionModelMapper)
    )

    /**
     * Matches on the enum constant's name, so stored strings must equal those names exactly to
     * count.
     */
    override fun hasPermission(entityId: String, permission: SheetPermissions): OneQuery<Boolean> =
        OneQuery(sheetPermissionQueries.entityHasPermission(entityId, permission.name))

    /**
     * Removes every permission row for the entity; saveFromServer relies on this to clear old rows
     * before inserting.
     */
    fun deleteForEntity(entityId: String) {
        sheetPermissionQueries.deleteForEntity(entityId)
    }

    private fun sheetPermissionModelMapper(
        entityId: String,
        permission: String,
    ) = SheetPermissionModel(entityId, permission)
}
