/*
 * Stateless singleton markers naming the user, group, role and company permission kinds; a when
 * over the sealed type can match them.
 */
package com.ixlebex.android.io.json.fieldreports

sealed class ReportPermissionObject {
    object UserPermission : ReportPermissionObject()
    object GroupPermission : ReportPermissionObject()
    object RolePermission : ReportPermissionObject()
    object CompanyPermission : ReportPermissionObject()
}
