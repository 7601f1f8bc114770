/*
 * Holds a summary of a field report type read from the field_report_types table, including its
 * permission lists and status. The SELECT constant lists the table-qualified columns to read. The
 * permission columns (roles, users, groups, companies) fill the list properties of the JSON
 * permission types.
 */
package com.ixlebex.android.room.partials

import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson
import com.ixlebex.android.room.placeholder.FieldReportTypePermissionsPlaceholder

/**
 * Overrides the members of FieldReportTypePermissionsPlaceholder, so it can be passed wherever
 * that base type is expected. Because status is a var, it can be changed after the row is loaded.
 */
data class FieldReportTypeAtAGlance(
    override val uid: String,
    override val name: String?,
    override val rolePermissions: List<FieldReportRolesPermissionJson>,
    override val companyPermissions: List<FieldReportCompaniesPermissionJson>,
    override val userPermissions: List<FieldReportUserPermissionsJson>,
    override val groupPermissions: List<FieldReportGroupPermissionsJson>,
    val templateType: String?,
    override var status: String?
) : FieldReportTypePermissionsPlaceholder() {
    companion object {
        const val SELECT = """ 
            field_report_types.uid,
            field_report_types.name,
            field_report_types.roles,
            field_report_types.users,
            field_report_types.groups,
            field_report_types.companies,
            field_report_types.template_type,
            field_report_types.status
        """}
}
