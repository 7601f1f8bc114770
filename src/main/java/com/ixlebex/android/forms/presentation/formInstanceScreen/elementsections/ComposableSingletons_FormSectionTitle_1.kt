/*
 * Draws FormSectionTitle with Integer 1, a long sample title and null as its third argument. The
 * call is bracketed by trace events only while tracing is active.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_FormSectionTitle_1: Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping
		if ((11 and changed != 2 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(-1895459599, changed, -1, "com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.ComposableSingletons\$FormSectionTitleKt.lambda-1.<anonymous> (FormSectionTitle.kt:42)")
			}
			// Integer.valueOf boxes the 1 because the first parameter accepts null, as the sibling
			// body that passes null shows.
			FormSectionTitle(Integer.valueOf(1), "Section Name is a very long section name that does not fit in this and it keeps going", null, composer, 54, 4);
			if (isTraceInProgress()) {
				traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
	}

}
