/*
 * Holds one composable lambda, created once with a fixed key and the FormSectionDescription body
 * object, so every use shares the same instance.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons_FormSectionDescriptionKt {
	internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-1317271319, false, ComposableSingletons_FormSectionDescription_1)
}
