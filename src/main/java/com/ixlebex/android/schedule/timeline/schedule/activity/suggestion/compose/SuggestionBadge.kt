/*
 * Draws the badges shown for a schedule suggestion in Compose: one status line with an optional
 * note that the activity was updated, and icon-plus-text badges for the delayed and cost impact
 * flags. The Type enum pairs each flag with its string, icon and theme colours, and FlagBadge
 * draws any Type, so the two public flag functions differ only in which Type they pass. A flag
 * badge draws nothing unless its flag is exactly true, so null and false look the same.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.statusColor
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.statusTitle
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus

/**
 * Badges of a schedule suggestion: its status, and the delayed and cost impact flags.
 */
object SuggestionBadge {

    enum class Type(@StringRes val text: Int, @DrawableRes val icon: Int) {
        Delayed(R.string.schedule_activity_suggestion_delayed, R.drawable.ic_clock),
        CostImpact(R.string.cost_impact, R.drawable.ic_currency);

        val iconColor: Color
            /**
             * The when covers every entry, so adding a Type needs its colours added here and in
             * backgroundColor.
             */
            @Composable get() = when (this) {
                Delayed -> AlloyTheme.colors.tertiary_08_500
                CostImpact -> AlloyTheme.colors.tertiary_09_500
            }

        // Background of a quick action button while its flag is set
        val backgroundColor: Color
            @Composable get() = when (this) {
                Delayed -> AlloyTheme.colors.tertiary_08_300
                CostImpact -> AlloyTheme.colors.tertiary_09_100
            }

        val contentColor: Color
            /**
             * One colour serves both types.
             */
            @Composable get() = AlloyTheme.colors.tertiary_07_900
    }

    /**
     * The status badge; a suggestion whose activity was updated also says so beside it.
     */
    @Composable
    fun SuggestionBadgeLine(status: ScheduleSuggestionStatus, updated: Boolean?) {
        // The title and colour both come from the status through SuggestionExtensions; a null
        // updated is treated like false and shows no secondary text.
        AlloyBadge.AlloyBadgeLine(
            text = stringResource(status.statusTitle()),
            secondaryText = if (updated == true) stringResource(R.string.schedule_activity_suggestion_activity_updated) else null,
            color = ComposeStatusColors.parseBadgeColors(status.statusColor())
        )
    }

    @Composable
    fun SuggestionBadgeDelayed(isDelayed: Boolean?) {
        if (isDelayed == true) FlagBadge(Type.Delayed)
    }

    @Composable
    fun SuggestionBadgeCostImpact(isCostImpact: Boolean?) {
        if (isCostImpact == true) FlagBadge(Type.CostImpact)
    }

    @Composable
    private fun FlagBadge(type: Type) {
        // The icon has no content description because the text beside it carries the meaning; the
        // XS end padding separates the two.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(id = type.icon),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.spacingXS),
                tint = type.iconColor
            )
            AlloyText.AlloyTextView(text = stringResource(type.text), style = AlloyTextStyle.body)
        }
    }
}
