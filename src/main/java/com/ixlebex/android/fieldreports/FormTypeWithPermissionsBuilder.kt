/*
 * Pairs the form type entity fixed at construction with permissions supplied later, producing a
 * FormTypeWithPermissions for each permissions value received.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.room.entities.FieldReportTypeEntity

class FormTypeWithPermissionsBuilder(
    private val entity: FieldReportTypeEntity,
) : Function1<FormTypePermissions, FormTypeWithPermissions> {
    override fun invoke(permissions: FormTypePermissions): FormTypeWithPermissions {
        return FormTypeWithPermissions(entity, permissions)
    }
}
