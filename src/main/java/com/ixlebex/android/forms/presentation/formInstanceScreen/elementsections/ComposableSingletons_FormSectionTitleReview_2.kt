/*
 * Draws FormSectionTitleReview with 1, the same long sample title, true, full width and a callback
 * that ignores its Boolean. The call is bracketed by trace events only while tracing is active.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ComposableSingletons_FormSectionTitleReview_2: Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Skip only when nothing changed and the composer allows skipping
		if ((11 and changed != 2 || !composer.skipping)) {
			if (isTraceInProgress()) {
				traceEventStart(1147745161, changed, -1, "com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.ComposableSingletons\$FormSectionTitleReviewKt.lambda-2.<anonymous> (FormSectionTitleReview.kt:79)")
			}
			// The title text matches the false variant, so the two renderings differ only in the
			// Boolean and their callback objects.
			FormSectionTitleReview(1, "Section Name is a very long section name that does not fit in this and it keeps going", true, Modifier.fillMaxWidth(), ComposableSingletons_FormSectionTitleReview_2_1, composer, 28086, 0);
			if (isTraceInProgress()) {
				traceEventEnd();
			}
		} else {
			// When skipped, skipToGroupEnd keeps what this group emitted last time rather than
			// calling FormSectionTitleReview again.
			composer.skipToGroupEnd();
		}
	}

}
