package com.ixlebex.android.components.compose.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyPrimaryButton
import com.ixlebex.alloy.compose.widget.textfield.AlloyMultilineTextField
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Two dialogs are stacked in one padded column, each reached through its own primary button.
 */
@Preview(backgroundColor = 0x808080)
@Composable
fun PreviewAlertDialog() {
    AlloyTheme {
        Column(Modifier.padding(20.dp)) {
            AlertDialog(
                onConfirmClick = { },
                onCancelClick = { },
                confirmText = "Delete",
                title = "Are you sure you want to delete this item?",
                message = "This action cannot be undone.",
                anchor = { clickHandler ->
                    AlloyPrimaryButton(
                        text = "Destructive Alert Dialog", onClick = clickHandler)
                })

            AlertDialog(
                onConfirmClick = { },
                onCancelClick = { },
                confirmText = "Done",
                title = "Awesome Feature",
                message = "This feature is awesome!",
                anchor = { clickHandler ->
                    AlloyPrimaryButton(text = "Alert Dialog", onClick = clickHandler)
                })
        }
    }
}

@Preview(backgroundColor = 0x808080)
@Composable
fun PreviewAlertDialogWithAdditionalContent() {
    AlloyTheme {
        Column(Modifier.padding(20.dp)) {
            AlertDialog(
                confirmText = "Destructive Action",
                onConfirmClick = { },
                title = "Delete this item?",
                message = "This action cannot be undone.",
                isConfirmDestructive = true,
                onCancelClick = { },
                content = {
                    AlloyMultilineTextField(
                        value = "", onValueChange = {},
                        hint = "Enter a reason for your actions."
                    )
                },
                anchor = { clickHandler ->
                    AlloyPrimaryButton(
                        text = "Destructive Alert Dialog",
                        onClick = clickHandler
                    )
                })
        }
    }
}
