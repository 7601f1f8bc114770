package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModel

/**
 * Only title, dialogType and operationDescription have no default; the positive button label falls
 * back to R.string.ok.
 */
data class DialogData(
    val title: String,
    val message: String = "",
    val positiveLabel: Int = R.string.ok,
    val negativeLabel: Int? = null,
    val setCancelable: Boolean = true,
    val dialogType: DialogType,
    /**
     * Describes which dialog-related operation to execute when [dialogType] alone
     * doesn't define it.
     */
    val operationDescription: String,
    val elementViewModel: ElementViewModel? = null
)
