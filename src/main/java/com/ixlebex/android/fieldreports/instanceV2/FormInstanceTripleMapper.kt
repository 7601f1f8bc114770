/*
 * Packs the inputs into one Triple of the first report instance, the form type's permissions and
 * the critical polling flag, for later steps such as NotInCriticalPollingFilter, which reads the
 * third element.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

internal object FormInstanceTripleMapper : (List<FieldReportInstanceEntity>, FormTypeWithPermissions, Boolean) -> Triple<FieldReportInstanceEntity?, FormTypePermissions, Boolean> {
    override fun invoke(
        fieldReportInstances: List<FieldReportInstanceEntity>,
        formTypeWithPermission: FormTypeWithPermissions,
        inCriticalPollingSection: Boolean
    ): Triple<FieldReportInstanceEntity?, FormTypePermissions, Boolean> {
        return Triple(
            fieldReportInstances.firstOrNull(),
            formTypeWithPermission.formTypePermissions,
            inCriticalPollingSection
        )
    }
}
