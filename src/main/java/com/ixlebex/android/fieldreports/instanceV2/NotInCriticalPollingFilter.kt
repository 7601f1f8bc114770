/*
 * Lets a mapped Triple pass only when its third element, the critical polling flag, is false, so
 * values arriving inside a critical polling section are dropped.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

internal object NotInCriticalPollingFilter : (Triple<FieldReportInstanceEntity?, FormTypePermissions, Boolean>) -> Boolean {
    override fun invoke(triple: Triple<FieldReportInstanceEntity?, FormTypePermissions, Boolean>): Boolean = !triple.third
}
