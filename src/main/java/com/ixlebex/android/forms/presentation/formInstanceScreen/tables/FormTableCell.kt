/*
 * Renders one key/value pair of a form table as a single row, with the key in bold primary text
 * followed by the value in regular secondary text. Two previews render the cell, one with a value
 * and one with a null value.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.tables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormTableCell(
    key: String,
    value: String?,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to the Row, so size and padding apply to the pair as a
    // whole; items start at the left and are centered vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The key is not shown raw: it is inserted into the acc_form_table_row_key string
        // resource, so how it is displayed depends on that resource's format.
        AlloyText.AlloyTextView(
            text = stringResource(R.string.acc_form_table_row_key, key),
            style = AlloyTextStyle.bodyBold,
            color = AlloyTextColor.primary
        )
        // A missing value is shown as an em dash
        AlloyText.AlloyTextView(
            text = value ?: stringResource(R.string.em_dash),
            style = AlloyTextStyle.body,
            color = AlloyTextColor.secondary
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FormTableCellPreview() {
    AlloyPreviewTheme {
        FormTableCell(
            key = "Kitchen",
            value = "Appliance Finish"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FormTableCellPreviewValueNull() {
    // Exercises the null branch, so this preview shows the em dash resource where the value would
    // be.
    AlloyPreviewTheme {
        FormTableCell(
            key = "Kitchen",
            value = null
        )
    }
}
