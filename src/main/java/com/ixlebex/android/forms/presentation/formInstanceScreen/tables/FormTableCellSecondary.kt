/*
 * Shows one string as a table cell in body style and primary color; it matches
 * FormTableCellPrimary except for the text style, and a preview renders a sample value.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormTableCellSecondary(value: String, modifier: Modifier = Modifier) {
    // The body style matches the value text in FormTableCell, but the color here is primary rather
    // than secondary, and a null value is not accepted.
    AlloyText.AlloyTextView(text = value, modifier = modifier, style = AlloyTextStyle.body, color = AlloyTextColor.primary)
}

@Preview(showBackground = true)
@Composable
private fun FormTableCellSecondaryPreview() {
    AlloyPreviewTheme {
        FormTableCellSecondary(
            "Appliance Finish",
        )
    }
}
