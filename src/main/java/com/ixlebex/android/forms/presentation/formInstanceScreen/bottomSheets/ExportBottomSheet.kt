/*
 * Renders a horizontally centered column of two flat buttons, one labelled for copying a link and
 * one for emailing it. Each button forwards its tap to a callback supplied by the caller. The
 * preview wraps the sheet in the preview theme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun ExportBottomSheet(
    onCopyClick: () -> Unit,
    onEmailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Spacing between the buttons comes from the shared extra-small dimension. The caller's
    // modifier applies to this column only.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AlloyButton.AlloyButtonFlat(
            onClick = onCopyClick,
            text = stringResource(R.string.acc_form_instance_export_copy_link)
        )
        AlloyButton.AlloyButtonFlat(
            onClick = onEmailClick,
            text = stringResource(R.string.acc_form_instance_export_email_link)
        )
    }
}

@Preview
@Composable
fun ExportBottomSheetPreview() {
    AlloyPreviewTheme {
        // Empty lambdas let the preview render without real copy or email actions.
        ExportBottomSheet(
            onCopyClick = {},
            onEmailClick = {}
        )
    }
}
