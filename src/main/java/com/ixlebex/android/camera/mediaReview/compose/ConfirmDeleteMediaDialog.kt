/*
 * Shows an alert dialog asking the user to confirm deleting media, with its message worded from
 * the item count by plural rules. Confirming calls onConfirmDeletion only; a dismiss request or
 * the dismiss button reports false through isShownDialog, so the caller decides whether the dialog
 * stays shown.
 */
package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.camera.R

@Composable
fun ConfirmDeleteMediaDialog(
    toDeleteCount: Int,
    onConfirmDeletion: () -> Unit = {},
    isShownDialog: (Boolean) -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = remember(isShownDialog) { { isShownDialog(false) } },
        confirmButton = {
            TextButton(onClick = onConfirmDeletion) { }
        },
        dismissButton = {
            TextButton(onClick = remember(isShownDialog) { { isShownDialog(false) } }) { }
        },
        title = { },
        text = {
            AlloyText.AlloyTextView(
                text = pluralStringResource(
                    R.plurals.plural_photos_delete_selected,
                    toDeleteCount,
                    toDeleteCount
                ),
                style = AlloyTextStyle.body
            )
        }
    )
}

@Composable
@Preview(name = "Default")
fun ConfirmDeleteMediaDialogPreview() {
    AlloyTheme {
        // A count of 1 previews the singular wording, with both callbacks left as no-ops.
        ConfirmDeleteMediaDialog(1)
    }
}
