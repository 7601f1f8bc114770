/*
 * Renders SubmitSectionConfirmDialog for the IDE preview inside AlloyPreviewTheme, passing 3 and
 * two empty callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
@Preview
private fun SubmitSectionConfirmDialogPreview() {
    AlloyPreviewTheme {
        SubmitSectionConfirmDialog(3, {}, {})
    }
}
