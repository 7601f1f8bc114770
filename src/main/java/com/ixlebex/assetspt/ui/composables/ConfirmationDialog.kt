/*
 * Shows a modal confirmation prompt built from a DialogConfiguration: a title, a subtitle and a
 * right-aligned pair of flat buttons for cancel and proceed. ConfirmationDialog opens the Dialog
 * window and stacks the three private pieces in a column, and each piece reads only the
 * configuration fields it needs. Because every dismiss request is ignored, the dialog stays shown
 * until the caller stops composing it, so the two button callbacks are its only way out.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
fun ConfirmationDialog(configuration: DialogConfiguration) {
    Dialog(
        // Ignore clicks outside of dialog, and keep it on screen until user takes specific action
        // to confirm/cancel
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // With the platform default width turned off, the dialog window takes no width of its own,
        // so this column sets it to 80% of the available width and paints the rounded background
        // itself.
        Column(
            Modifier.fillMaxWidth(0.8f)
                .background(AlloyTheme.colors.background, RoundedCornerShape(Dimens.spacingXXS)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConfirmationDialogTitle(title = configuration.title)
            ConfirmationDialogSubtitle(subtitle = configuration.subtitle)
            AcceptCancelButtons(configuration = configuration)
        }
    }
}

@Composable
private fun ConfirmationDialogSubtitle(subtitle: String) {
    // Only horizontal padding here, since the title's all-round padding already separates the two
    // texts vertically.
    AlloyText.AlloyTextView(
        text = subtitle,
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingL),
        style = AlloyTextStyle.headLineBold,
    )
}

@Composable
private fun ConfirmationDialogTitle(title: String) {
    AlloyText.AlloyTextView(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(Dimens.spacingL),
        style = AlloyTextStyle.h2,
    )
}

@Composable
private fun AcceptCancelButtons(configuration: DialogConfiguration) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(Dimens.spacingS),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Cancel comes first so that, with End arrangement, proceed sits at the far right edge.
        AlloyButton.AlloyButtonFlat(
            onClick = configuration.cancelClicked,
            text = configuration.cancelButtonText,
        )
        Spacer(modifier = Modifier.width(Dimens.spacingXXS))
        AlloyButton.AlloyButtonFlat(
            onClick = configuration.proceedClicked,
            text = configuration.proceedButtonText,
        )
    }
}
