/*
 * Draws FormSectionAssignee once with a fixed sample name, false as its Boolean argument, a
 * do-nothing callback and full width, between trace markers that fire only while tracing is on.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ComposableSingletons_FormSectionAssignee_1: Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping
		if ((11 and changed != 2 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(1950168637, changed, -1, "com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.ComposableSingletons\$FormSectionAssigneeKt.lambda-1.<anonymous> (FormSectionAssignee.kt:81)")
			}
			FormSectionAssignee("Bilbo Baggins", false, ComposableSingletons_FormSectionAssignee_1_1, Modifier.fillMaxWidth(), composer, 3510, 0);
			if (isTraceInProgress()) {
				traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
	}

}
