/*
 * Draws FormSectionAssignee with the same sample name, do-nothing callback and full width as the
 * false variant, but passes true. The call sits between trace markers that fire only while tracing
 * is on.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ComposableSingletons_FormSectionAssignee_2: Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping
		if ((11 and changed != 2 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(-1787108674, changed, -1, "com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.ComposableSingletons\$FormSectionAssigneeKt.lambda-2.<anonymous> (FormSectionAssignee.kt:95)")
			}
			FormSectionAssignee("Bilbo Baggins", true, ComposableSingletons_FormSectionAssignee_2_1, Modifier.fillMaxWidth(), composer, 3510, 0);
			if (isTraceInProgress()) {
				traceEventEnd();
			}
		} else {
			// When skipped, skipToGroupEnd leaves the content from the previous composition in
			// place instead of calling FormSectionAssignee again.
			composer.skipToGroupEnd();
		}
	}

}
