/*
 * Holds two composable lambdas for FormSectionAssignee. Each is created once by
 * composableLambdaInstance with its own fixed key and its own body object, and the bodies differ
 * only in the Boolean they pass.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons_FormSectionAssigneeKt {
	internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1950168637, false, ComposableSingletons_FormSectionAssignee_1)
	internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(-1787108674, false, ComposableSingletons_FormSectionAssignee_2)
}
