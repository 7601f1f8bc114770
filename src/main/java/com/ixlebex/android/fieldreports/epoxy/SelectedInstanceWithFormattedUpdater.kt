/*
 * Holds an optional report instance and formatted name, plus a mutable selection flag.
 */
package com.ixlebex.android.fieldreports.epoxy

import com.ixlebex.android.room.entities.FieldReportInstanceEntity

data class SelectedInstanceWithFormattedUpdater(val instance: FieldReportInstanceEntity?, val formattedName : String?, var isSelected: Boolean)
