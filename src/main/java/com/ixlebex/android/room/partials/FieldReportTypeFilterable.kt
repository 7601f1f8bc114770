/*
 * Room projection of a field report type with its uid, name and four permission lists, plus
 * creator, creation time and template type. It overrides the members of
 * FieldReportTypePermissionsPlaceholder, so code written against that base type can take these
 * rows, and the companion's SELECT fragment supplies the column list for the queries that produce
 * them.
 */
package com.ixlebex.android.room.partials

import androidx.room.ColumnInfo
import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson
import com.ixlebex.android.room.placeholder.FieldReportTypePermissionsPlaceholder

data class FieldReportTypeFilterable(
        @ColumnInfo(name = "uid") override val uid: String,
        @ColumnInfo(name = "name") override val name: String?,
        @ColumnInfo(name = "roles") override val rolePermissions: List<FieldReportRolesPermissionJson>,
        @ColumnInfo(name = "companies") override val companyPermissions: List<FieldReportCompaniesPermissionJson>,
        @ColumnInfo(name = "users") override val userPermissions: List<FieldReportUserPermissionsJson>,
        @ColumnInfo(name = "groups") override val groupPermissions: List<FieldReportGroupPermissionsJson>,
        val createdBy: String?,
        val createdAt: Long?,
        val templateType: String?
) : FieldReportTypePermissionsPlaceholder() {
    companion object {
        /**
         * Only a comma-separated column list, with no SELECT keyword or FROM clause, so query
         * strings can splice it in; its order differs from the constructor because Room matches
         * result columns to fields by name, not position.
         */
        const val SELECT = """ 
            uid,
            name,
            roles,
            users,
            groups,
            companies,
            created_at,
            created_by,
            template_type
        """
    }
}
