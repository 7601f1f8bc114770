/*
 * Draws one row of an issue list: a round status badge holding the issue's pin code, then a
 * one-line title and a one-line assignee line. The row switches between a single-selection mode
 * and a multi-selection mode. In multi-selection mode a checkbox is shown and clicking the row
 * only reports a selection toggle. In single-selection mode a click opens the issue by its uid
 * string. The caller owns all selection state and passes it back in through the two selection
 * flags; a long click is forwarded to the caller unchanged.
 */
package com.ixlebex.android.issues.log.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import kotlin.random.Random

/**
 * Size in dp, used both for the status circle's sides and for the height of the text column, so
 * the two texts line up with the circle.
 */
const val STATUS_CIRCLE_SIZE = 48

@Composable
internal fun IssueItem(
    issue: IssueLightListModel,
    showMultiSelection: Boolean = false,
    isSelectedInSingleMode: Boolean = false,
    isSelectedInMultiMode: Boolean = false,
    callbacks: IssueItemCallbacks
) {
    val status = IssueStatus.safeValueOf(issue.status)
    // android.graphics.Color.parseColor throws IllegalArgumentException if the status's color
    // string is not in a format it accepts.
    val statusFillColor = Color(android.graphics.Color.parseColor(status.fillColor(true)))
    val statusTextColor = Color(android.graphics.Color.parseColor(status.textColor(true)))
    // Remembered per callbacks instance so recompositions reuse the same lambda. The checkbox's
    // new checked value is dropped, so the caller must toggle selection itself rather than set it.
    val onIssueSelection: (Boolean) -> Unit = remember(callbacks) { { _: Boolean -> callbacks.onIssueSelection() } }

    // An issue without a display id is labelled with the "new" string instead of a formatted id.
    val displayId = issue.displayId?.let { stringResource(id = R.string.issues_display_id, it) }
        ?: stringResource(id = R.string.issues_display_new)
    val issueDisplayTitle = "$displayId ${issue.title}"

    val leftToRightModifier = Modifier.fillMaxWidth()

    // The highlight shows only when the selection flag matches the current mode. For example,
    // isSelectedInMultiMode = true with showMultiSelection = false still gives the plain
    // background.
    val backgroundColor = when {
        isSelectedInSingleMode && !showMultiSelection -> AlloyTheme.colors.tertiary_07_100
        isSelectedInMultiMode && showMultiSelection -> AlloyTheme.colors.tertiary_07_100
        else -> AlloyTheme.colors.background
    }

    // The background is applied before the click handler, so the whole full-width row, including
    // its colour, is the touch target.
    val itemClickable = leftToRightModifier
        .background(backgroundColor)
        .combinedClickable(
            onLongClick = callbacks.onLongClick,
            onClick = if (showMultiSelection) ({ onIssueSelection(true) })
            else ({ callbacks.onClick(issue.uid.uidString) })
        )

    Row(
        modifier = itemClickable,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox is only composed in multi-selection mode, so the status circle shifts right
        // when it appears.
        if (showMultiSelection) {
            AlloyCheckBox.AlloyCheckBox(
                checked = isSelectedInMultiMode,
                onCheckedChange = onIssueSelection,
                modifier = Modifier.padding(start = Dimens.spacingM)
            )
        }

        // Padding comes before the clip, so the spacing stays outside the circular clip and only
        // the 48dp box is rounded.
        val statusBoxModifier = Modifier
            .padding(Dimens.spacingM)
            .clip(CircleShape)

        Box(
            modifier = statusBoxModifier
                .height(STATUS_CIRCLE_SIZE.dp)
                .width(STATUS_CIRCLE_SIZE.dp)
                .background(statusFillColor, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // A null pin code shows an empty circle. The same colour is passed for both states, so
            // the text colour does not change with state.
            AlloyText.AlloyTextView(
                text = issue.typePinCode ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = AlloyTheme.typography.body2.copy(fontWeight = FontWeight.Bold),
                color = AlloyStateColorsDefault.colors(statusTextColor, statusTextColor),
                textAlign = TextAlign.Center
            )
        }

        // Pinning the height to the circle size makes SpaceBetween push the title to the top and
        // the assignee to the bottom of that 48dp band.
        val contentBoxModifier = Modifier
            .height(STATUS_CIRCLE_SIZE.dp)
            .fillMaxWidth()
            .padding(end = Dimens.spacingM)

        Column(
            modifier = contentBoxModifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            AlloyText.AlloyTextView(
                text = issueDisplayTitle,
                style = AlloyTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null assignee falls back to the "unassigned" string; otherwise the name is
            // formatted into a string resource.
            val assignee = issue.assignee?.let {
                stringResource(id = R.string.issues_display_name, it)
            } ?: stringResource(id = R.string.issues_unassigned)
            AlloyText.AlloyTextView(
                text = assignee,
                color = AlloyTextColor.secondary,
                style = AlloyTextStyle.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

    }
}

@Composable
@Preview(showBackground = true)
private fun IssueItemPreview() {
    // Preview data with an empty uid and a status picked at random on each composition of the
    // preview.
    val issue = IssueLightListModel(
        GGIssueUid(""), "Demo Issue", Random.nextLong(1000),
        IssueStatus.entries.toTypedArray().random().key, "Assignee name", "DWC"
    )
    val isMultiSelectionModeOn = rememberMutableStateOf(false)
    // A long click in the preview flips multi-selection mode, so the checkbox layout can be tried
    // interactively.
    val onLongClick = remember(isMultiSelectionModeOn) {
        { isMultiSelectionModeOn.value = !isMultiSelectionModeOn.value }
    }
    AlloyTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IssueItem(
                issue = issue,
                showMultiSelection = isMultiSelectionModeOn.value,
                isSelectedInSingleMode = false,
                isSelectedInMultiMode = false,
                callbacks = IssueItemCallbacks(
                    onLongClick = onLongClick
                )
            )
        }
    }
}
