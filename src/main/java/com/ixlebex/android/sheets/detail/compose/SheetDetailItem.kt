/*
 * Lays out one detail row with a bold title on the left and, to its right, a column of
 * right-aligned detail lines. Below the details come an optional company line in the secondary
 * color and a rounded "not current" badge when the item is flagged as not current. The title keeps
 * its natural width, and the weighted column takes whatever horizontal space is left.
 */
package com.ixlebex.android.sheets.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.R

/**
 * With the defaults, the item renders as current with no company line. An empty rightTitles list
 * draws no detail lines, but the company line and badge can still appear.
 */
@Composable
fun SheetDetailItem(
    leftTitle: String,
    rightTitles: List<String>,
    isCurrent: Boolean = true,
    companyName: String? = null
) {
    // Bottom padding uses its own dimension, while start, top and end share detailItemPadding.
    Row(
        modifier = Modifier
            .padding(
                start = SheetDetailDimens.detailItemPadding,
                top = SheetDetailDimens.detailItemPadding,
                end = SheetDetailDimens.detailItemPadding,
                bottom = SheetDetailDimens.detailItemBottomPadding
            )
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        //Title
        AlloyText.AlloyTextView(
            modifier = Modifier
                .padding(end = SheetDetailDimens.detailItemPadding),
            text = leftTitle,
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary
        )

        //Details
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            rightTitles.forEachIndexed { index, text ->
                val detailString = if(index < rightTitles.size - 1) "$text," else text
                AlloyText.AlloyTextView(
                    modifier = Modifier.fillMaxWidth(),
                    text = detailString,
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.primary,
                    textAlign = TextAlign.End
                )
                // The spacer is added only between entries, never after the last one, so the
                // company line or badge follows the final detail directly.
                if(index < rightTitles.size - 1){
                    Spacer(Modifier.height(SheetDetailDimens.rightTitleDividerHeight))
                }
            }

            // The company line appears only when a name is passed.
            if(companyName != null){
                AlloyText.AlloyTextView(
                    modifier = Modifier.fillMaxWidth(),
                    text = companyName,
                    color = AlloyTextColor.secondary,
                    style = AlloyTextStyle.body,
                    textAlign = TextAlign.End
                )
            }

            // The badge appears only when isCurrent is false, after the details and the company
            // line.
            if(!isCurrent) {
                Spacer(Modifier.height(SheetDetailDimens.notCurrentDividerHeight))
                // The background is applied before the padding, so the colored rounded shape
                // includes the padding around the label. Aligning to End places the badge at the
                // right edge of the column, matching the right-aligned text above it.
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.yellow_orange_300),
                            RoundedCornerShape(SheetDetailDimens.notCurrentRadius)
                        )
                        .align(Alignment.End)
                        .padding(
                            horizontal = SheetDetailDimens.notCurrentHorzontialPadding,
                            vertical = SheetDetailDimens.notCurrentVerticalPadding
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    AlloyText.AlloyTextView(
                        text = stringResource(R.string.not_current),
                        style = AlloyTextStyle.bodyBold,
                        color = AlloyTextColor.primary
                    )
                }
            }
        }
    }
}
