/*
 * Draws FormSectionTitle with null where the other title body passes 1, keeping the same long
 * sample title and null third argument. The call sits inside trace events that fire only while
 * tracing is active.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_FormSectionTitle_2: Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping
		if ((11 and changed != 2 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(1179826087, changed, -1, "com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.ComposableSingletons\$FormSectionTitleKt.lambda-2.<anonymous> (FormSectionTitle.kt:53)")
			}
			FormSectionTitle(null, "Section Name is a very long section name that does not fit in this and it keeps going", null, composer, 54, 4);
			if (isTraceInProgress()) {
				traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
	}

}
