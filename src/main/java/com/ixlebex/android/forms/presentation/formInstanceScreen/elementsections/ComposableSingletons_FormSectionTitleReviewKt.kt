/*
 * Holds two composable lambdas for FormSectionTitleReview, each made once with its own key. Their
 * bodies differ only in the Boolean they pass and in their separate no-op callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons_FormSectionTitleReviewKt {
	internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1415101022, false, ComposableSingletons_FormSectionTitleReview_1)
	internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(1147745161, false, ComposableSingletons_FormSectionTitleReview_2)
}
