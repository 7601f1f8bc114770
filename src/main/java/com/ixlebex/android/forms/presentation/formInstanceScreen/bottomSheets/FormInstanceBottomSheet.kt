/*
 * Models bottom-sheet choices; the export case carries copy and email callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets

sealed class FormInstanceBottomSheet {
    data class Export(
        val onCopyClick: () -> Unit,
        val onEmailClick: () -> Unit
    ) : FormInstanceBottomSheet()
}
