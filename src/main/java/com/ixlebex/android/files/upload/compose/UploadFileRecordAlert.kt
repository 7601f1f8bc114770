/*
 * Shows a modal alert with a bold title, a body message and an OK text that serves as the confirm
 * action. Tapping OK and any dismiss request, such as back or a tap outside, both go through
 * dismissDialog. The dialog stays visible as long as it is composed, so the caller must stop
 * composing it inside dismissDialog to close it.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.files.R

@Composable
fun UploadFileRecordAlert(title: String, errorMessage: String, dismissDialog: () -> Unit) {
    // In the OK text's modifier chain, padding comes before clickable, so only the text area
    // reacts to taps and its spacingXS and spacingM insets do not.
    AlertDialog(
        title = {
            AlloyText.AlloyTextView(
                text = title,
                style = AlloyTextStyle.headLineBold,
                color = AlloyTextColor.primary
            )
        },
        text = {
            AlloyText.AlloyTextView(
                text = errorMessage,
                style = AlloyTextStyle.body,
                color = AlloyTextColor.primary
            )
        },
        confirmButton = {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.ok),
                style = AlloyTextStyle.headLineBold,
                color = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_12_500),
                modifier = Modifier
                    .padding(end = Dimens.spacingXS, bottom = Dimens.spacingM)
                    .clickable { dismissDialog() }
            )
        },
        onDismissRequest = {
            dismissDialog()
        }
    )

}
