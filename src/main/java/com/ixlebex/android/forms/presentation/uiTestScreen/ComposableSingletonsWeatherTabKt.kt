package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedTextFieldValue
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * lambda_1 takes index, item and colors ahead of the composer and flags. Only item is used.
 */
object `ComposableSingletons$WeatherTabKt` {
    // <editor-fold: "Composable Singleton Lambdas" collapsed="5">

    internal val lambda_1: Function5<Any?, Any?, Any?, Composer, Int, Any?> = composableLambdaInstance(
        -961570813,
        false
    ) @Composable { index: Int, item: AlloyExposedTextFieldValue, colors: AlloyStateColors ->
        DropdownResponseContentItem(
            menuItem = item
        )
    }

    /**
     * Renders WeatherTab with all its defaults.
     */
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -931981972,
        false
    ) @Composable { WeatherTab() }

    // </editor-fold: "Composable Singleton Lambdas">
}
