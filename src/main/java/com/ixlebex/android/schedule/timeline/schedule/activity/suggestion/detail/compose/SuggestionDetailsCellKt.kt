/*
 * Previews the suggestion detail cells inside AlloyTheme, stacked top to bottom in a full-size
 * column. Each cell is shown in several input states so the variants can be compared at a glance.
 * Sets the JVM class name for this file's top-level function.
 */
@file:JvmName("SuggestionDetailsCellKt")

package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView

@Preview
@Composable
fun SuggestionDetailsRowPreview() {
    AlloyTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null note and then a filled one, to show both states of the response note.
            SuggestionDetailsCell.ResponseNote(null)

            val responseNote = "Some content"
            SuggestionDetailsCell.ResponseNote(responseNote)

            // A shared timeline text column, placed next to the suggestion cells for comparison.
            ScheduleTimelineCommonView.TextColumn(
                "Note",
                "At vero eos et accusamus et iusto odio dignissimos ducimus qui"
            )

            SuggestionDetailsCell.Change(
                R.string.schedule_activity_details_start_date,
                "14 days",
                "17 days"
            )

            // Only the new value is given, so this shows a change that has no previous value.
            SuggestionDetailsCell.Change(
                R.string.schedule_activity_details_start_date,
                null,
                "15 days"
            )

            // Both values are null, the case where neither side of the change is known.
            SuggestionDetailsCell.Change(
                R.string.schedule_activity_details_start_date,
                null,
                null
            )

            // Delayed false with CostImpact null, then delayed true with CostImpact true, show the
            // not-delayed and delayed pairings.
            SuggestionDetailsCell.Delayed(false)
            SuggestionDetailsCell.CostImpact(null)

            SuggestionDetailsCell.Delayed(true)
            SuggestionDetailsCell.CostImpact(true)

        }
    }
}
