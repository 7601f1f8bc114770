/*
 * Describes a permission grant on a form template, plus column adapters that store its typed
 * fields as strings.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

data class FormTemplatePermission(
    val templateUid: FormTemplateUid,
    val grantedByUid: String,
    val grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
    val permissionsMask: Long
) {
    /**
     * Only the two typed columns get adapters here; grantedByUid and permissionsMask are already
     * declared as plain String and Long.
     */
    class Adapter(
        val templateUidAdapter: ColumnAdapter<FormTemplateUid, String>,
        val grantedByTypeAdapter: ColumnAdapter<DbEnum<FormTemplatePermissionGrantedByType>, String>,
    )
}
