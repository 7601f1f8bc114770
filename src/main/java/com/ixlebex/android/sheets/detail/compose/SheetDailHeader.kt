/*
 * Draws the dialog's title row as a single centred line showing the details string, using the h2
 * style and the primary text colour.
 */
package com.ixlebex.android.sheets.detail.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.R

@Composable
fun SheetDetailHeader() {
    // requiredHeight fixes the row at headerHeight even when the parent's constraints differ, and
    // wrapContentHeight then centres the text vertically within it; a title that needs more than
    // one line is cut off with an ellipsis.
    AlloyText.AlloyTextView(
        stringResource(R.string.details),
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(SheetDetailDimens.headerHeight)
            .wrapContentHeight(Alignment.CenterVertically),
        style = AlloyTextStyle.h2,
        color = AlloyTextColor.primary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
