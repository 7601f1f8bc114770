/*
 * Restore button state, hidden by default and labelled with the restore string.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.R

data class RestoreButtonDetails(
        val isVisible: Boolean = false,
        val textRes: Int = R.string.field_reports_restore
)
