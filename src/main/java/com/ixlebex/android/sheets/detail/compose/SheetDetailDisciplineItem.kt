/*
 * Renders one detail row: a bold title on the left and, pushed to the right edge, a discipline
 * value followed by an optional name in parentheses. The outer Row holds the title, then an inner
 * weighted Row that takes the remaining width and right-aligns its texts.
 */
package com.ixlebex.android.sheets.detail.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

@Composable
fun SheetDetailDisciplineItem(title: String, discipline: String, disciplineName: String) {

    // The bottom padding uses its own dimension, while the other three sides share the item
    // padding.
    Row(
        modifier = Modifier
            .padding(start = SheetDetailDimens.detailItemPadding, top = SheetDetailDimens.detailItemPadding,
                     end = SheetDetailDimens.detailItemPadding, bottom = SheetDetailDimens.detailItemBottomPadding)
            .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        AlloyText.AlloyTextView(
            text = title,
            modifier = Modifier.padding(end = SheetDetailDimens.detailItemPadding),
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary
        )

        // weight(1f) gives this row all width left after the title, so Arrangement.End can push
        // the discipline texts to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            AlloyText.AlloyTextView(
                text = discipline,
                style = AlloyTextStyle.bodyBold,
                textAlign = TextAlign.End,
                modifier = Modifier.wrapContentHeight(),
                color = AlloyTextColor.primary
            )
            // An empty name skips the second text, so no " ()" appears: discipline "A" with name
            // "" shows "A", and with name "B" shows "A (B)".
            if (disciplineName.isNotEmpty()) {
                // The leading space separates the name from the bold discipline, and the plain
                // body style sets it apart.
                AlloyText.AlloyTextView(
                    text = " ($disciplineName)",
                    style = AlloyTextStyle.body,
                    textAlign = TextAlign.End,
                    modifier = Modifier.wrapContentHeight(),
                    color = AlloyTextColor.primary
                )
            }
        }
    }
}
