/*
 * Holds one parameterless composable lambda, built once as an object field and wrapped by
 * composableLambdaInstance. It renders FormUiTestScreen with a default RenderData and a window
 * size class calculated from a zero DpSize.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.DpSize

object `ComposableSingletons$FormUiTestScreenKt` {
    // <editor-fold: "Composable Singleton Lambdas" collapsed="5">

    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -155480510,
        false
    ) @Composable { FormUiTestScreen(
        viewModelArg = FormUiTestScreenViewModel.RenderData(),
        windowSizeClass = WindowSizeClass.calculateFromSize(DpSize.Zero)
    ) }

    // </editor-fold: "Composable Singleton Lambdas">
}
