/*
 * Shows one string as a table cell in headline style and primary color, with no key and no null
 * handling; a preview renders a sample label inside AlloyPreviewTheme.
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
fun FormTableCellPrimary(value: String, modifier: Modifier = Modifier) {
    // The modifier goes straight to the text, because there is no wrapping layout here.
    AlloyText.AlloyTextView(text = value, modifier = modifier, style = AlloyTextStyle.headline, color = AlloyTextColor.primary)
}

@Preview(showBackground = true)
@Composable
private fun FormTableCellPrimaryPreview() {
    AlloyPreviewTheme {
        FormTableCellPrimary(
            "Kitchen"
        )
    }
}
