/*
 * Holds everything FormDetailsPdf needs, including its click callback.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

data class FormDetailsPdfState(
    val formTitle: String,
    val thumbnailImageData: Any?,
    val isEditable: Boolean,
    val editOnClick: () -> Unit
)
