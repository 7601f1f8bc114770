/*
 * Pairs a FieldReportTypeEntity with a FormTypePermissions value so both travel as one value.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.room.entities.FieldReportTypeEntity

data class FormTypeWithPermissions(val typeEntity: FieldReportTypeEntity, val formTypePermissions: FormTypePermissions)
