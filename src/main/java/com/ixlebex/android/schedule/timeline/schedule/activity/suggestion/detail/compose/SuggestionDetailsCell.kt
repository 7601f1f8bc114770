/*
 * Builds the rows of a schedule suggestion's detail screen as stateless composables collected in
 * one object, each deriving its output only from its arguments. Most rows wrap their content in
 * ScheduleTimelineCommonView.DetailsRow under a title string resource, and several show their
 * value when present and ScheduleCommonView.Unspecified otherwise. The SuggestionFieldChange
 * overload of Change unpacks a change into title, before and after, then delegates to the string
 * overload. RespondedBy and SuggestedBy share the private UserAndDate layout and differ only in
 * the title resource they pass.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.schedule.compose.ScheduleCommonView
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose.SuggestionBadge
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionFieldChange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus

object SuggestionDetailsCell {

    @Composable
    fun Status(status: ScheduleSuggestionStatus, updated: Boolean?) {
        // The badge line is always shown, with the nullable updated flag passed through unchanged.
        ScheduleTimelineCommonView.DetailsRow(R.string.status) {
            SuggestionBadge.SuggestionBadgeLine(status, updated)
        }
    }

    /**
     * Takes the row title from the changed field's titleRes and forwards the old and new values to
     * the string overload.
     */
    @Composable
    fun Change(
        field: SuggestionFieldChange
    ) = Change(
        field.field.titleRes,
        field.before,
        field.after
    )

    /**
     * Shows an old value struck through, then an arrow, then the new value. Before "9:00" and
     * after "10:00" gives a struck "9:00", the arrow and a bold "10:00". A null before gives the
     * no-change caption followed by "10:00" in plain body style.
     */
    @Composable
    fun Change(
        @StringRes titleResId: Int,
        before: String?,
        after: String?
    ) = ScheduleTimelineCommonView.DetailsRow(titleResId) {
        // A null before value means nothing earlier to strike out, so the no-change caption takes
        // the place of both the old value and the arrow.
        if (before != null) {
            AlloyText.AlloyTextView(
                text = before,
                modifier = Modifier.padding(end = Dimens.spacingXXS),
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.start_to_end_arrow),
                modifier = Modifier.padding(end = Dimens.spacingXXS)
            )
        } else {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.schedule_activity_suggestion_details_no_change),
                modifier = Modifier.padding(end = Dimens.spacingXS),
                style = AlloyTextStyle.caption
            )
        }
        // A null after value shows Unspecified, whichever branch was taken above for the old
        // value.
        if (after != null) {
            AlloyText.AlloyTextView(
                text = after,
                style = if (before != null) AlloyTextStyle.bodyBold else AlloyTextStyle.body,
            )
        } else {
            ScheduleCommonView.Unspecified()
        }
    }

    /**
     * Builds a full-width avatar-and-caption row followed by a separator. A null user leaves the
     * avatar image URL null.
     */
    @Composable
    private fun UserAndDate(
        @StringRes titleResId: Int,
        user: UserModel.Build.User?,
        time: AbsoluteDateTime?
    ) = Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXL),
        ) {
            AlloyAvatar.AlloySingleAvatar(
                avatarSize = AvatarSize.Medium,
                modifier = Modifier.padding(end = Dimens.spacingXS),
                imageUrl = user?.photoUrl
            )
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(id = titleResId),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary
                )
                // The format string gets two arguments: the user's display name, or the
                // former-member text when user is null, and the time formatted with the current
                // context, or the unspecified text when time is null.
                AlloyText.AlloyTextView(
                    text = stringResource(
                        R.string.suggestion_details_by_user_on_date,
                        user?.toDisplayString(LocalContext.current.resources)
                            ?: stringResource(id = R.string.schedule_details_former_member),
                        with(DateTimeExtensions) { time?.toDateTime(LocalContext.current) }
                            ?: stringResource(id = R.string.unspecified)
                    ),
                    style = AlloyTextStyle.headline,
                    color = AlloyTextColor.primary
                )
            }
        }
        // Drawn inside the outer Column, so the separator always sits below the avatar row.
        ScheduleCommonView.LineSeparator()
    }

    @Composable
    fun Delayed(isDelayed: Boolean?) {
        ScheduleTimelineCommonView.DetailsRow(R.string.suggestion_details_delayed) {
            // Comparing with true makes null and false both show Unspecified, so the badge only
            // ever receives true.
            if (isDelayed == true) {
                SuggestionBadge.SuggestionBadgeDelayed(isDelayed)
            } else {
                ScheduleCommonView.Unspecified()
            }
        }
    }

    @Composable
    fun CostImpact(isCostImpact: Boolean?) {
        ScheduleTimelineCommonView.DetailsRow(R.string.suggestion_details_cost_impact) {
            // The literal true matches isCostImpact here, since this branch is only taken when it
            // is true.
            if (isCostImpact == true) {
                SuggestionBadge.SuggestionBadgeCostImpact(true)
            } else {
                ScheduleCommonView.Unspecified()
            }
        }
    }

    @Composable
    fun RootCause(rootCause: String?) {
        ScheduleTimelineCommonView.DetailsRow(R.string.schedule_activity_details_root_cause) {
            // Any non-null root cause is shown as given, including an empty string.
            if (rootCause != null) {
                AlloyText.AlloyTextView(rootCause)
            } else {
                ScheduleCommonView.Unspecified()
            }
        }
    }

    @Composable
    fun ResponseNote(content: String?) {
        // The empty-state text is resolved here and passed on, so TextColumn decides when to show
        // it in place of content.
        ScheduleTimelineCommonView.TextColumn(
            titleResId = R.string.suggestion_details_response_note,
            content = content,
            emptyState = stringResource(id = R.string.suggestion_details_response_note_empty_state)
        )
    }

    @Composable
    fun RespondedBy(respondedBy: UserModel.Build.User?, respondedAt: AbsoluteDateTime?) {
        // Uses the responded-by title; the fallbacks for a missing user or time come from
        // UserAndDate.
        UserAndDate(R.string.suggestion_details_responded_by, respondedBy, respondedAt)
    }

    @Composable
    fun SuggestedBy(createdBy: UserModel.Build.User?, createdAt: AbsoluteDateTime?) {
        // Same layout as RespondedBy, with the suggested-by title and the creator's user and time.
        UserAndDate(R.string.suggestion_details_suggested_by, createdBy, createdAt)
    }
}
