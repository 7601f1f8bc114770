/*
 * Draws one selectable filter row: a full-width clickable row holding the title and, when
 * selected, a checkmark. A horizontal divider follows unless the row is last, and a preview
 * renders the row with its defaults.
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

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * Every parameter except the title has a default, so a bare call draws an unselected, non-last row
 * whose click does nothing.
 */
@Composable
internal fun FormsFilterSelectItem(
    titleText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isSelected: Boolean = false,
    isLastItem: Boolean = false
) {
    // Because clickable comes before padding in the chain, the padded area is part of the touch
    // target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As the only weighted child, the text takes all width left after the icon, which pushes
        // the checkmark to the end.
        AlloyText.AlloyTextView(
            text = titleText,
            modifier = Modifier.weight(2f)
        )
        if (isSelected) {
            AlloyImage.AlloyIconView(iconResId = R.drawable.ic_checkmark)
        }
    }
    // The divider is emitted as a sibling of the Row in the calling layout, not inside it.
    if (!isLastItem) {
        AlloyDivider.AlloyHorizontalDivider()
    }
}

@Preview
@Composable
internal fun FormsFilterSelectItemPreview() {
    // Only the title is given, so the preview shows the unselected, non-last state with its
    // divider.
    AlloyPreviewTheme {
        FormsFilterSelectItem(titleText = "Test Item")
    }
}
