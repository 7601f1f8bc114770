/*
 * Carries what the location field shows and the callback it invokes, with the current uid, on
 * click.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import com.ixlebex.pgfoundation.GGLocationUid

data class FormDetailsLocationState(
    val locationName: String?,
    val locationUid: GGLocationUid?,
    val showLocationPickerDialog: (GGLocationUid?) -> Unit,
    val isEditable: Boolean,
)
