/*
 * Shows a solid Alloy button labelled with R.string.acc_form_restore that calls the caller's
 * onClick when tapped. A themed preview shows it with an empty handler.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsRestoreButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The button holds no state, and the restore action is entirely up to onClick. The modifier is
    // forwarded unchanged.
    AlloyButton.AlloyButtonSolid(
        onClick = onClick,
        text = stringResource(id = R.string.acc_form_restore),
        modifier = modifier
    )
}

@Preview
@Composable
private fun FormDetailsRestoreButtonPreview() {
    AlloyPreviewTheme {
        // The empty lambda lets the preview render without a real handler.
        FormDetailsRestoreButton(onClick = {})
    }
}
