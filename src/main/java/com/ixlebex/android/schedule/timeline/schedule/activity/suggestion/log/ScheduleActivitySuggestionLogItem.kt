/*
 * Renders one entry of a schedule activity suggestion log as a clickable Compose row. The
 * model-based overload turns a ScheduleSuggestionModel and its creator and responder users into
 * plain values. It then calls the value-based overload, which lays out an avatar beside a column.
 * The column holds a header, up to two change lines, an optional "more updates" caption and a
 * status footer. One onClick covers the whole row, and the private helpers only read their
 * arguments.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose.SuggestionBadge
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionFieldChange
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel

/**
 * A null creator gives a null image URL and name, and a null responder gives a null footer avatar
 * URL. The header and footer handle those nulls further down, so callers may pass users that could
 * not be resolved.
 */
@Composable
fun SuggestionLogItem(
    suggestion: ScheduleSuggestionModel,
    creator: UserModel.Build.User?,
    responder: UserModel.Build.User?,
    onClick: () -> Unit,
) {
    val imageUrl = creator?.photoUrl
    val userName = creator?.toDisplayString(LocalContext.current.resources)
    // Both flags are nullable on the model, and comparing with true turns null into false so the
    // badges stay hidden.
    val delay = suggestion.isDelay == true
    val cost = suggestion.costImpact == true
    val status = suggestion.status
    val activity = suggestion.isActivityUpdated
    // Uses the date part of the status's last update if there is one, otherwise the creation date.
    // With neither, the footer receives an empty date text.
    val date = with(DateTimeExtensions) {
        status.updatedAt?.toDateOnly()
            ?: status.createdAt?.toDateOnly()
            ?: ""
    }
    val updatedImageUrl = responder?.photoUrl
    // Produces only the changed fields, already rendered as before/after strings. The body below
    // shows a prefix of this list, so its order decides which changes are visible.
    val changes = with(SuggestionExtensions) { suggestion.changed(LocalContext.current.resources) }
    SuggestionLogItem(
        onClick = onClick,
        imageUrl = imageUrl,
        userName = userName,
        isDelay = delay,
        isCost = cost,
        status = status,
        updated = activity,
        date = date,
        updatedImageUrl = updatedImageUrl,
        changes = changes
    )
}

/**
 * Works purely from display values, so it can be called without a model. Only the full-row
 * clickable reacts to touch.
 */
@Composable
fun SuggestionLogItem(
    onClick: () -> Unit,
    imageUrl: String?,
    userName: String?,
    isDelay: Boolean = false,
    isCost: Boolean = false,
    status: ScheduleSuggestionStatus,
    updated: Boolean?,
    date: String,
    updatedImageUrl: String?,
    changes: List<SuggestionFieldChange.Changed>,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(Dimens.spacingM),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top)
    {
        AlloyAvatar.AlloySingleAvatar(
            imageUrl = imageUrl,
            avatarSize = AvatarSize.Small,
            modifier = Modifier.padding(end = Dimens.spacingXS)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.spacingXS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            SuggestionLogItemHeader(userName, isDelay, isCost)
            // At most two changes are listed and the rest are counted. For example, 5 changes show
            // changes[0] and changes[1] plus a caption for 3 more. Exactly 2 changes show no
            // caption, and 0 changes go straight from header to footer.
            if (changes.isNotEmpty()) {
                SuggestionLogItemBodyChange(changes[0])
            }
            if (changes.size > 1) {
                SuggestionLogItemBodyChange(changes[1])
            }
            if (changes.size > 2) {
                SuggestionLogItemMoreUpdates(changes.size - 2)
            }
            SuggestionLogItemFooter(status, updated, updatedImageUrl, date)
        }
    }
}

@Composable
private fun SuggestionLogItemHeader(
    userName: String?,
    isDelay: Boolean = false,
    isCost: Boolean = false,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = Dimens.spacingXXS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        // A null or blank name falls back to the former-user string, so the header is never empty.
        AlloyText.AlloyTextView(text = userName.takeIf { !it.isNullOrBlank() } ?: stringResource(
            R.string.user_name_former_user),
            modifier = Modifier.padding(end = Dimens.spacingXS),
            style = AlloyTextStyle.headLineBold)
        // The weighted spacer takes all free width, pushing the cost badge, the delay badge and
        // the chevron to the right edge in that order.
        Spacer(modifier = Modifier.weight(1f))
        if (isCost) Icon(SuggestionBadge.Type.CostImpact)
        if (isDelay) Icon(SuggestionBadge.Type.Delayed)
        // The chevron has no content description, so accessibility services get no label for it.
        Icon(painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.padding(start = Dimens.spacingXS),
            tint = AlloyTheme.colors.tertiary_07_700)
    }
}

@Composable
private fun SuggestionLogItemBodyChange(
    changed: SuggestionFieldChange.Changed,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacingXXS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.large_middle_dot),
            modifier = Modifier.padding(horizontal = Dimens.spacingXS)
        )
        AlloyText.AlloyTextView(text = stringResource(id = changed.field.title()),
            modifier = Modifier.padding(end = Dimens.spacingXXS),
            color = AlloyTextColor.primary)
        // The old value is struck through and followed by an arrow and the new value in bold,
        // reading as "field before → after".
        AlloyText.AlloyTextView(text = changed.before,
            modifier = Modifier.padding(end = Dimens.spacingXXS),
            style = TextStyle(
                textDecoration = TextDecoration.LineThrough))
        AlloyText.AlloyTextView(text = stringResource(id = R.string.start_to_end_arrow),
            modifier = Modifier.padding(end = Dimens.spacingXXS))
        AlloyText.AlloyTextView(text = changed.after,
            style = AlloyTextStyle.bodyBold)
    }
}

@Composable
private fun SuggestionLogItemMoreUpdates(
    count: Int
) {
    AlloyText.AlloyTextView(modifier = Modifier.padding(vertical = Dimens.spacingXXS),
        color = AlloyTextColor.interactive,
        style = AlloyTextStyle.caption,
        text = LocalContext.current.resources.getQuantityString(R.plurals.schedule_activity_suggestion_more_updates,
            count,
            count))
}

@Composable
private fun SuggestionLogItemFooter(
    status: ScheduleSuggestionStatus,
    updated: Boolean?,
    updatedImageUrl: String?,
    date: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingXXS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        SuggestionBadge.SuggestionBadgeLine(status, updated)
        Spacer(modifier = Modifier.weight(1f))
        // The responder avatar appears only when the suggestion is no longer open and the URL is
        // neither null nor blank. Otherwise the spacer alone pushes the date to the right.
        if (status.isOpen.not()) {
            updatedImageUrl
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    AlloyAvatar.AlloySingleAvatar(
                        imageUrl = it,
                        avatarSize = AvatarSize.ExtraSmall,
                        modifier = Modifier.padding(end = Dimens.spacingXXS)
                    )
                }
        }
        // Closed suggestions show their date in the secondary colour, while open ones keep the
        // primary colour.
        AlloyText.AlloyTextView(text = date,
            modifier = Modifier.padding(start = Dimens.spacingXS),
            color = if (status.isOpen.not()) AlloyTextColor.secondary else AlloyTextColor.primary,
            style = AlloyTextStyle.body)
    }
}

/**
 * This overload takes a badge type, so calls with a painter still reach the material Icon. It
 * draws the type's icon and tint with horizontal padding and no content description.
 */
@Composable
private fun Icon(type: SuggestionBadge.Type) {
    Icon(painterResource(id = type.icon), contentDescription = null,
        modifier = Modifier.padding(horizontal = Dimens.spacingXS),
        tint = type.iconColor)
}

@Preview
@Composable
fun SuggestionLogItemPreview() {
    AlloyTheme {

    }
}
