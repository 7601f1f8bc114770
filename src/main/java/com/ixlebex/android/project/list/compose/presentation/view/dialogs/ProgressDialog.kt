/*
 * Shows a modal dialog with a spinning progress indicator followed by a text label, plus a preview
 * that renders it inside the app theme. Back press and taps outside close it only when
 * isDismissisble is true, and those dismiss requests are forwarded to onDismissed when one is
 * given. The composable has no visibility flag, so it stays on screen for as long as the caller
 * keeps composing it.
 */
package com.ixlebex.android.project.list.compose.presentation.view.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Renders the dialog with its default, non-dismissible settings.
 */
@Preview
@Composable
fun PreviewProgressDialog() {
    AlloyTheme {
        ProgressDialog(text = "Loading")
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressDialog(text: String, isDismissisble: Boolean = false, onDismissed: (() -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = { onDismissed?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = isDismissisble,
            dismissOnClickOutside = isDismissisble
        ),
        content = {
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .padding(Dimens.spacingM),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No progress value is passed, so the indicator spins without showing how much is
                // done.
                CircularProgressIndicator()
                // This spacer uses the same size as the row's padding to separate the indicator
                // from the text.
                Spacer(modifier = Modifier.size(Dimens.spacingM))
                AlloyText.AlloyTextView(text = text)
            }
        },
    )
}
