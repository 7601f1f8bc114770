/*
 * Holds three fixed composable lambdas for sample AlertDialog content. lambda_1 is a
 * non-dismissible dialog with a title, a message and two buttons whose clicks do nothing. lambda_2
 * is a large progress ring. lambda_3 repeats lambda_1's arguments and passes lambda_2 as the
 * loading content, so the two dialogs differ only in that slot.
 */
package com.ixlebex.android.components.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize

@Suppress("TestFunctionName", "UnusedPrivateMember")
object ComposableSingletonsAlertDialogKt {
    internal val lambda_1: @Composable () -> Unit = {
        AlertDialog.Dialog(
            title = "Title",
            message = "This is a simple dialog",
            dismissState = AlertDialog.DialogDismissState.NonDismissible,
            positiveButton = AlertDialog.ButtonState(onClick = {}),
            negativeButton = AlertDialog.ButtonState(onClick = {})
        )
    }
    /**
     * Shared rather than copied: lambda_3 uses this same instance, so any change to this ring also
     * changes the loading state shown in lambda_3.
     */
    internal val lambda_2: @Composable () -> Unit = {
        // Full-width row with a centered loading ring
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            AlloyProgressIndicator.AlloyProgressIndicatorRing(size = AlloyProgressIndicatorRingSize.L)
        }
    }
    /**
     * lambda_2 is read only when this lambda runs, and that happens after the object has finished
     * setting up its properties.
     */
    internal val lambda_3: @Composable () -> Unit = {
        AlertDialog.Dialog(
            title = "Title",
            message = "This is a simple dialog",
            dismissState = AlertDialog.DialogDismissState.NonDismissible,
            positiveButton = AlertDialog.ButtonState(onClick = {}),
            negativeButton = AlertDialog.ButtonState(onClick = {}),
            loading = lambda_2
        )
    }
}
