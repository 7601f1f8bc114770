/*
 * Reusable Compose pieces for schedule timeline screens: section headers, titled detail rows and
 * columns, text rows, timeline icons, an icon button and a beta badge. Each overload that takes a
 * string resource resolves it with stringResource and hands off to the String version, so each
 * layout is defined once. TextRow and TextColumn build on DetailsRow and DetailsColumn, which
 * place the private Title beside or above the caller's content and can add
 * ScheduleCommonView.LineSeparator underneath. When text content is null,
 * ScheduleCommonView.Unspecified is shown with the caller's emptyState instead. ScheduleIcon and
 * TaskIcon each choose a TimelineIconType and share one drawing routine.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.section.AlloySection
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.schedule.compose.ScheduleCommonView
import com.ixlebex.android.schedule.R

/**
 * The object holds no state; it only groups the composables under one name.
 */
object ScheduleTimelineCommonView {

    @Composable
    fun SectionHeader(@StringRes title: Int) =
        AlloySection.AlloySectionHeaderLarge(stringResource(title))

    @Composable
    fun DetailsRow(
        @StringRes titleResId: Int,
        lineSeparator: Boolean = true,
        content: @Composable RowScope.() -> Unit
    ) =
        DetailsRow(stringResource(titleResId), lineSeparator, content)

    /**
     * Puts the title at the left and pushes the caller's content to the right edge on one padded
     * line. The outer Column lets the optional separator sit under the row, outside its padding.
     */
    @Composable
    fun DetailsRow(
        title: String,
        lineSeparator: Boolean = true,
        content: @Composable RowScope.() -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.spacingM),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Title(title = title, modifier = Modifier.padding(end = Dimens.spacingXS))

                // The weighted spacer takes all the width left after the title and content are
                // measured, so the content ends up flush right. Without it the content would sit
                // directly after the title.
                Spacer(modifier = Modifier.weight(1f))

                content()
            }

            // The separator is a child of the outer Column, so it is not inset by the row's
            // spacingM padding.
            if (lineSeparator) {
                ScheduleCommonView.LineSeparator()
            }
        }
    }

    /**
     * Stacks the title above the content and gives the content ColumnScope, for values too long to
     * share a line with the title. This shape has only a String title overload.
     */
    @Composable
    fun DetailsColumn(
        title: String,
        lineSeparator: Boolean = true,
        content: @Composable ColumnScope.() -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Title(title = title, modifier = Modifier.padding(bottom = Dimens.spacingXS))

                content()
            }

            if (lineSeparator) {
                ScheduleCommonView.LineSeparator()
            }
        }
    }

    @Composable
    fun TextRow(
        @StringRes titleResId: Int,
        content: String?,
        emptyState: String? = null,
        lineSeparator: Boolean = true,
        textColor: AlloyStateColors = AlloyTextColor.primary
    ) {
        TextRow(stringResource(titleResId), content, emptyState, lineSeparator, textColor)
    }

    /**
     * A null content selects the placeholder, but an empty string is not null and renders as empty
     * text. TextAlign.End keeps wrapped lines aligned with the right-aligned position DetailsRow
     * gives the content.
     */
    @Composable
    fun TextRow(
        title: String,
        content: String?,
        emptyState: String? = null,
        lineSeparator: Boolean = true,
        textColor: AlloyStateColors = AlloyTextColor.primary
    ) =
        DetailsRow(title, lineSeparator) {
            if (content != null) {
                AlloyText.AlloyTextView(text = content, color = textColor, textAlign = TextAlign.End)
            } else {
                ScheduleCommonView.Unspecified(emptyState = emptyState)
            }
        }

    @Composable
    fun TextColumn(
        @StringRes titleResId: Int,
        content: String?,
        emptyState: String? = null,
        lineSeparator: Boolean = true
    ) =
        TextColumn(stringResource(titleResId), content, emptyState, lineSeparator)

    /**
     * Same null rule as TextRow. The text uses AlloyTextView's default colour and alignment
     * because it starts under the title.
     */
    @Composable
    fun TextColumn(
        title: String,
        content: String?,
        emptyState: String? = null,
        lineSeparator: Boolean = true
    ) =
        DetailsColumn(title, lineSeparator) {
            if (content != null) {
                AlloyText.AlloyTextView(text = content)
            } else {
                ScheduleCommonView.Unspecified(emptyState = emptyState)
            }
        }

    /**
     * Shows the shared Unspecified placeholder with the fixed unassigned label, for places with no
     * assignee value to pass.
     */
    @Composable
    fun Unassigned() =
        ScheduleCommonView.Unspecified(emptyState = R.string.unassigned)

    /**
     * Headline-bold title used by both DetailsRow and DetailsColumn. Callers add the spacing that
     * separates it from the content through the modifier.
     */
    @Composable
    private fun Title(title: String, modifier: Modifier = Modifier) {
        AlloyText.AlloyTextView(
            text = title,
            style = AlloyTextStyle.headLineBold,
            modifier = modifier,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun ScheduleIcon() = TimelineIcon(TimelineIconType.SCHEDULE)

    @Composable
    fun TaskIcon() = TimelineIcon(TimelineIconType.TASK)

    /**
     * Modifier order decides the layout. The end padding sits outside the tile, size fixes the
     * tile at spacingXL, the background fills that square, and the last padding insets the icon by
     * spacingXXS inside it. Moving the background before size or after the inner padding would
     * change the tinted area.
     */
    @Composable
    private fun TimelineIcon(type: TimelineIconType) {
        AlloyImage.AlloyIconView(
            iconResId = type.iconResId,
            modifier = Modifier
                .padding(end = Dimens.spacingXS)
                .size(Dimens.spacingXL)
                .background(
                    color = colorResource(type.backgroundColor).copy(alpha = 0.25f),
                    shape = RoundedCornerShape(CornerSize(4.dp))
                )
                .padding(Dimens.spacingXXS),
            tint = AlloyStateColorsDefault.colors(
                enabledColor = colorResource(type.iconColor)
            )
        )
    }

    /**
     * requiredSize forces the button to spacingL whatever constraints the parent gives, and the
     * spacingS padding is applied outside that size. The icon fills the button and is always
     * tinted blue.
     */
    @Composable
    fun AlloyIconButton(@DrawableRes iconResId: Int, onClick: () -> Unit) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(Dimens.spacingS)
                .requiredSize(Dimens.spacingL)
        ) {
            AlloyImage.AlloyIconView(
                iconResId = iconResId,
                modifier = Modifier.fillMaxSize(),
                tint = AlloyTint.blue
            )
        }
    }

    /**
     * small only switches the text style between caption and bodyBold. The colours and the start
     * padding stay the same.
     */
    @Composable
    fun BetaBadge(small: Boolean = false) {
        AlloyBadge.AlloyBadgeSolid(
            text = stringResource(R.string.schedule_workplan_beta),
            textStyle = if (small) AlloyTextStyle.caption else AlloyTextStyle.bodyBold,
            colors = AlloyBadgeColorsDefault.yellow300,
            modifier = Modifier.padding(start = Dimens.spacingXS)
        )
    }

    /**
     * Each entry pairs a background colour, an icon colour and a drawable. TimelineIcon reads all
     * three, applying the background colour at reduced alpha.
     */
    private enum class TimelineIconType(
        @ColorRes val backgroundColor: Int,
        @ColorRes val iconColor: Int,
        @DrawableRes val iconResId: Int
    ) {
        TASK(
            R.color.extended_blue_green_b_10,
            R.color.extended_blue_green_a_70,
            com.ixlebex.android.components.R.drawable.ic_bulldozer
        ),
        SCHEDULE(
            R.color.extended_purple_b_10,
            R.color.extended_purple_b_70,
            com.ixlebex.android.components.R.drawable.ic_document_spreadsheet
        )
    }
}
