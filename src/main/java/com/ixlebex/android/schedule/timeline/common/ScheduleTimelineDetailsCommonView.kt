/*
 * Shared Compose building blocks for schedule timeline detail screens. DetailsScreenContent frames
 * a column of content supplied by the caller inside ScheduleBottomSheetOrDialog.ScreenContent,
 * together with a resolved title and a close action. DetailsRow renders one label and value line
 * that fits inside that content lambda. Each row ends in a divider, so rows placed one after
 * another stay visually separated.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

object ScheduleTimelineDetailsCommonView {

    @Composable
    fun DetailsScreenContent(
        @StringRes title: Int,
        onCloseClick: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The title arrives as a string resource id and is resolved here during composition, so it
        // follows the current locale. The close callback is passed straight through as the
        // navigation click, and the 16dp horizontal padding modifier is handed to ScreenContent.
        ScheduleBottomSheetOrDialog.ScreenContent(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = stringResource(id = title),
            onNavigationClick = onCloseClick,
            content = content
        )
    }

    @Composable
    fun DetailsRow(@StringRes label: Int, value: String) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Padding covers the top, end and bottom only, so the label starts flush with the
            // row's start edge. The 16dp top and bottom padding sets the row's height around the
            // text.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(label),
                    modifier = Modifier.padding(end = Dimens.spacingXS),
                    style = AlloyTextStyle.headline
                )
                // Row measures the label and value first, then gives this weighted spacer the
                // leftover width, which pushes the value to the far end of the row.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                // The value is shown exactly as given, with no resource lookup. End alignment
                // keeps the right edges of a wrapped value's lines aligned.
                AlloyText.AlloyTextView(
                    text = value,
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary,
                    textAlign = TextAlign.End
                )
            }
            // The divider sits below the padded row inside the full-width column, so it spans the
            // whole width under every row.
            Divider()
        }
    }
}
