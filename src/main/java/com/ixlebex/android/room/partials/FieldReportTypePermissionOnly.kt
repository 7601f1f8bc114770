/*
 * Narrower Room projection of a field report type that reads only the uid, name and the four
 * permission lists. It overrides the same FieldReportTypePermissionsPlaceholder members as the
 * wider projection, so either can go where that base type is expected.
 */
package com.ixlebex.android.room.partials

import androidx.room.ColumnInfo
import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson
import com.ixlebex.android.room.placeholder.FieldReportTypePermissionsPlaceholder

data class FieldReportTypePermissionOnly(
        @ColumnInfo(name = "uid") override val uid: String,
        @ColumnInfo(name = "name") override val name: String?,
        @ColumnInfo(name = "roles") override val rolePermissions: List<FieldReportRolesPermissionJson>,
        @ColumnInfo(name = "companies") override val companyPermissions: List<FieldReportCompaniesPermissionJson>,
        @ColumnInfo(name = "users") override val userPermissions: List<FieldReportUserPermissionsJson>,
        @ColumnInfo(name = "groups") override val groupPermissions: List<FieldReportGroupPermissionsJson>
) : FieldReportTypePermissionsPlaceholder() {
    companion object {
        /**
         * Lists the same six column names as the annotations above, so every constructor parameter
         * has a result column to be filled from.
         */
        const val SELECT = """ 
            uid,
            name,
            roles,
            users,
            groups,
            companies
        """
    }
}
