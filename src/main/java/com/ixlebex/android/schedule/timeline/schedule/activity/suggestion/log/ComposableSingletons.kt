/*
 * Renders a single SuggestionLogItem with fixed sample data: a MITIGATED status, an expanded
 * sidebar, a footer, a collapse icon and three changed fields (start date, duration and finish
 * date). The lambda is created once with a fixed key and is then reused on every composition. Each
 * call follows the Compose group protocol: it skips when the composer says nothing changed, and
 * otherwise wraps the item call in trace start and end events while tracing is active.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionField
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionFieldChange
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType

internal object `ComposableSingletons$ScheduleActivitySuggestionLogItemKt` {

	internal val `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(1098278465, false
		) { composer: Composer, `$changed`: Int ->
		if ((`$changed` and 0b1011 != 0b0010 || !composer.skipping)) {
			if (isTraceInProgress()) {
				// The key passed here is the same one given to composableLambdaInstance, so this
				// trace start pairs with the traceEventEnd below for the same group.
				traceEventStart(1098278465, `$changed`, -1, "com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log.ComposableSingletons${'$'}ScheduleActivitySuggestionLogItemKt.lambda-1.<anonymous> (ScheduleActivitySuggestionLogItem.kt:237)")
			}
			// The first argument is an empty lambda, so invoking it has no effect. The changed and
			// changed1 values are passed as fixed constants and are not derived from $changed.
			SuggestionLogItem(
				{
				},
				profilePictureUrl = "https://images.example/profilepictures/x50.jpg?r=0",
				subtitle = "User Name",
				footer = true,

				collapseIcon = true,
				expandCollapseStatusType = ScheduleSuggestionStatus(
					"",

					ScheduleSuggestionStatusType.MITIGATED,
					null,
					null,
					null,
					null,
					null
				),
				sideBarIsExpanded = true,
				timeText = "Sep 27,2021",
				googleProfileImage = "https://images.example/profilepictures/x50.jpg?r=0",
				changedFields = listOf(
					SuggestionFieldChange.Changed(
						suggestionField = SuggestionField.START_DATE,
						fromText = "Sep 15, 2021",
						toText = "Sep 18, 2021",
					),
					SuggestionFieldChange.Changed(
						suggestionField = SuggestionField.DURATION,
						fromText = "5 Days",
						toText = "3 Days",
					),
					SuggestionFieldChange.Changed(
						suggestionField = SuggestionField.FINISH_DATE,
						fromText = "Sep 15, 2021",
						toText = "Sep 18, 2021",
					)
				),
				composer = composer,
				changed = 115109302,
				changed1 = 0,
			)
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			// Skipping keeps the content this group emitted before, so nothing is redrawn.
			composer.skipToGroupEnd()
		}
	}
}
