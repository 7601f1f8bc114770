package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.core.forms.Status

/**
 * Details for the status row: the form's status and the text shown beside its colour swatch. Both
 * stay null until the first SetStatus.
 */
data class StatusDetails(
    val status: Status? = null,
    val statusDisplayText: String? = null
)
