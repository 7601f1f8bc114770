/*
 * Draws a row that shows a filter's label from a string resource, its current value aligned to the
 * end and a chevron, with a divider below unless it is the last row. The whole row reports taps
 * through onClick and holds no state.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R

@Composable
fun FormListFilterByItem(
    titleResId: Int,
    stateText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isLastItem: Boolean = false
) {
    Row(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AlloyText.AlloyTextView(
            text = stringResource(id = titleResId),
            modifier = Modifier
                .weight(2f)
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
        )
        AlloyText.AlloyTextView(
            text = stateText,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS),
            textAlign = TextAlign.End
        )
        // Unlike the location item, this row always shows the chevron.
        AlloyImage.AlloyIconView(
            iconResId = R.drawable.ic_chevron_right,
            modifier = Modifier.padding(Dimens.spacingM)
        )
    }
    // Placed after the Row, so the divider is a sibling in the caller's layout.
    if (!isLastItem) {
        AlloyDivider.AlloyHorizontalDivider()
    }
}
