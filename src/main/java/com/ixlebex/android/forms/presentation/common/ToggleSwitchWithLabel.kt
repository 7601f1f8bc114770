/*
 * Shows a caption-styled label centered above a toggle switch, stacked in a column. The switch
 * holds no state of its own: it shows the checked value passed in and reports taps through the
 * callback, so the caller must update checked for the switch to move. A private preview renders it
 * inside the preview theme with sample data.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.toggleswitch.AlloySwitch
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * Enabled is passed only to the switch, so the label is drawn the same either way.
 */
@Composable
fun ToggleSwitchWithLabel(
    label: String,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AlloyText.AlloyTextView(
            text = label,
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Center,
        )
        AlloySwitch.AlloyToggleSwitch(
            checked = checked,
            onCheckedChange = onCheckChanged,
            enabled = enabled,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ToggleSwitchWithLabelPreview(
    @PreviewParameter(ToggleSwitchWithLabelPreviewParameterProvider::class) data: ToggleSwitchWithLabelPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // The no-op callback leaves checked fixed, so the preview shows a static state.
        ToggleSwitchWithLabel(
            label = data.label, checked = data.checked, onCheckChanged = {}, enabled = data.enabled
        )
    }
}
