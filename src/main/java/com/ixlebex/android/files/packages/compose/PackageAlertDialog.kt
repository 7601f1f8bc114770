/*
 * Shows a modal message with a title, body text and a single OK button. The dialog does not close
 * itself. It stays on screen for as long as the caller keeps composing it, so both callbacks must
 * clear the caller's state to hide it. onClick runs only from the OK button, while
 * onDismissRequest runs when the user dismisses it outside that button, such as by tapping outside
 * or pressing back.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.R

@Composable
fun PackageAlertDialog(
    title: String,
    content: String,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The Material AlertDialog places the title, text and confirm slots. The title uses the
    // primary colour and the body the secondary colour, and the modifier adds Dimens.spacingS of
    // padding around the dialog.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            AlloyButton.AlloyButtonFlat(
                onClick = onClick,
                text = stringResource(R.string.ok),
            )
        },
        title = {
            AlloyText.AlloyTextView(
                text = title,
                color = AlloyTextColor.primary,
                style = AlloyTextStyle.h2
            )
        },
        text = {
            AlloyText.AlloyTextView(
                text = content,
                color = AlloyTextColor.secondary,
                style = AlloyTextStyle.headline
            )
        },
        modifier = Modifier.padding(Dimens.spacingS))
}
