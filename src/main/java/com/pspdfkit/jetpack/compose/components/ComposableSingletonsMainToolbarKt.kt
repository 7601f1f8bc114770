/*
 * Holds three shared composable lambdas for the main toolbar: two take a color and draw nothing,
 * and one draws the "more" icon.
 */
package com.pspdfkit.jetpack.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme

object `ComposableSingletons$MainToolbarKt` {
    internal val lambda_1: @Composable (Color) -> Unit = {
    }
    internal val lambda_2: @Composable RowScope.(Color) -> Unit = {
    }
    /**
     * The tint comes from the current theme's main toolbar text color, and the null content
     * description gives the icon no spoken label.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.pspdf__ic_more), null, tint = UiTheme.colors.mainToolbar.textColor)
    }
}
