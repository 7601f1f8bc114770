/*
 * Draws one selectable filter row: a checkbox, a title and an optional trailing chevron, followed
 * by a divider unless it is the last row. The function keeps no state, so the checkbox shows only
 * what isSelected says, and the caller must feed changes from onCheckedChange back in. Taps on the
 * row go to onClick, which is separate from the checkbox callback.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.R

@Composable
fun FormFilterLocationItem(
    titleText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {},
    isSelected: Boolean = false,
    isLastItem: Boolean = false,
    isChevronVisible: Boolean = false
) {
    // Padding comes after clickable, so the padded margins also respond to taps.
    Row(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AlloyCheckBox.AlloyCheckBox(
            checked = isSelected,
            onCheckedChange = onCheckedChange
        )

        AlloyText.AlloyTextView(
            text = titleText,
            modifier = Modifier
                .weight(2f)
                .padding(start = Dimens.spacingM)
        )
        if (isChevronVisible) {
            AlloyImage.AlloyIconView(iconResId = R.drawable.ic_chevron_right)
        }
    }

    // The divider is emitted outside the Row, so it lands in whatever parent layout holds this
    // item.
    if (!isLastItem) {
        AlloyDivider.AlloyHorizontalDivider()
    }
}

@Preview
@Composable
fun FormFilterLocationItemPreview() {
    AlloyPreviewTheme {
        FormFilterLocationItem(
            titleText = "Div 02 - Concrete",
            onClick = {}
        )
    }
}
