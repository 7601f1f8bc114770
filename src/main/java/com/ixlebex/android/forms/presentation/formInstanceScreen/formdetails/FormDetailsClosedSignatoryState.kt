/*
 * Data shown by FormDetailsClosedSignatory; the name and signing time may be null.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import java.time.LocalDateTime

data class FormDetailsClosedSignatoryState(
    val signedByDisplayName: String?,
    val signedAt: LocalDateTime?,
    val signatureSvg: String
)
