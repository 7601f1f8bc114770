/*
 * Renders one row of a status filter list: a colored badge showing the status's display text, a
 * checkmark when the row is selected, and a divider below it unless it is the last item. The row
 * holds no state of its own. The caller decides whether it is selected and handles taps through
 * onClick. The preview stacks a selected row and an unselected row so both looks can be compared.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getBadgeColor
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

@Composable
fun FormsFilterSelectStatusItem(
    formInstanceStatus: FormInstanceStatus,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isSelected: Boolean = false,
    isLastItem: Boolean = false
) {
    // The whole full-width row is the click target, and the minimum height keeps it tappable even
    // when the badge is short.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = FormsDimens.statusListItemMinHeight)
                .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As the only weighted child, this box takes all width the checkmark leaves free, which
        // pushes the checkmark to the end of the row.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
                    .weight(2f),
            contentAlignment = Alignment.TopStart,
        ) {
            AlloyBadge.AlloyBadgeLine(
                formInstanceStatus.getDisplayText(),
                Modifier,
                color = formInstanceStatus.getBadgeColor()
            )
        }
        // The checkmark appears only for the selected row; the weighted box fills the space in
        // unselected rows.
        if (isSelected) {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_checkmark,
            )
        }
    }
    // The divider is emitted after the Row rather than inside it, so it only sits under the row
    // when the parent lays children out vertically, as the preview's Column does.
    if (!isLastItem) {
        AlloyDivider.AlloyHorizontalDivider()
    }
}

@Composable
@Preview
fun FormsFilterSelectStatusItemPreview() {
    AlloyPreviewTheme {
        // Both rows keep the default isLastItem of false, so a divider also follows the second
        // row.
        Column {
            FormsFilterSelectStatusItem(formInstanceStatus = FormInstanceStatus.IN_PROGRESS, isSelected = true)
            FormsFilterSelectStatusItem(formInstanceStatus = FormInstanceStatus.CLOSED, isSelected = false)
        }
    }
}
