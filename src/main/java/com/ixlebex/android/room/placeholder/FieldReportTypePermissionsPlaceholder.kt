/*
 * Extends the field report type placeholder with four permission lists, one each for companies,
 * roles, groups and users, each held as its JSON model, so subclasses share one permissions shape.
 */
package com.ixlebex.android.room.placeholder

import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson

abstract class FieldReportTypePermissionsPlaceholder : FieldReportTypePlaceholder() {
    abstract val companyPermissions: List<FieldReportCompaniesPermissionJson>

    abstract val rolePermissions: List<FieldReportRolesPermissionJson>

    abstract val groupPermissions: List<FieldReportGroupPermissionsJson>

    abstract val userPermissions: List<FieldReportUserPermissionsJson>
}
