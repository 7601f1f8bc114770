/*
 * Holds two composable lambdas for FormSectionTitle, each created once with its own fixed key. The
 * first body passes Integer 1 as its first argument, and the second passes null there.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons_FormSectionTitleKt {
	internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-1895459599, false, ComposableSingletons_FormSectionTitle_1)
	internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(1179826087, false, ComposableSingletons_FormSectionTitle_2)
}
