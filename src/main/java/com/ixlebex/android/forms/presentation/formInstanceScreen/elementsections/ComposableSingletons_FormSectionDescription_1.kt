/*
 * Draws FormSectionDescription with a fixed sample text at full width, with trace start and end
 * calls around it only while tracing is in progress.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ComposableSingletons_FormSectionDescription_1: Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping
		if ((11 and changed != 2 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(-1317271319, changed, -1, "com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.ComposableSingletons\$FormSectionDescriptionKt.lambda-1.<anonymous> (FormSectionDescription.kt:21)")
			}
			FormSectionDescription("Description of the section text", Modifier.fillMaxWidth(), composer, 54, 0);
			if (isTraceInProgress()) {
				traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
	}

}
