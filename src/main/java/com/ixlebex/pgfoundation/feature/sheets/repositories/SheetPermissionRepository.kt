/*
 * Declares reads of sheet permissions keyed by a String entity id. hasPermission checks one
 * SheetPermissions value and returns a Boolean query, while the other two methods return lists of
 * permission models.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissionModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissions

interface SheetPermissionRepository {
    fun all(): ListQuery<SheetPermissionModel>
    fun sheetPermissionsByEntityId(entityId: String): ListQuery<SheetPermissionModel>
    fun hasPermission(entityId: String, permission: SheetPermissions): OneQuery<Boolean>
}
