/*
 * Keeps shared composable lambdas as fields of one object, so each is built once and reused.
 * Lambdas 1 to 8, 10 and 11 are empty content slots. Lambda 9 draws a back arrow, lambda 12 fills
 * a row with buttons, and lambda 13 builds a large top app bar from lambda 12.
 */
package com.ixlebex.android.components.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.R

internal object `ComposableSingletons$LargeTopAppBarKt` {
    internal val lambda_1: @Composable () -> Unit = {}
    internal val lambda_2: @Composable () -> Unit = {}
    internal val lambda_3: @Composable RowScope.() -> Unit = {}
    internal val lambda_4: @Composable () -> Unit = {}
    internal val lambda_5: @Composable () -> Unit = {}
    internal val lambda_6: @Composable () -> Unit = {}
    internal val lambda_7: @Composable () -> Unit = {}
    internal val lambda_8: @Composable RowScope.() -> Unit = {}
    internal val lambda_9: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = ""
        )
    }
    internal val lambda_10: @Composable () -> Unit = {}
    internal val lambda_11: @Composable () -> Unit = {}
    /**
     * Shows the filter button in both states, true then false, then an info button; every click
     * handler does nothing.
     */
    internal val lambda_12: @Composable RowScope.() -> Unit = {
        IconButton.Filter(true, {})
        IconButton.Filter(false, {})
        IconButton.Info(onClick = {})
    }
    /**
     * Passing lambda_12 as actions gives the bar those same three buttons; the title is read from
     * a string resource.
     */
    internal val lambda_13: @Composable () -> Unit = {
        LargeTopAppBar.TopAppBar(
            title = stringResource(R.string.title),
            onActionsClicked = {},
            actions = lambda_12
        )
    }
}
