/*
 * Holds one composable lambda, created once in a singleton object, that calls FormDetailsBanner
 * with a fixed title and vertical padding of Dimens.spacingM.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens

object `ComposableSingletons$FormDetailsBannerKt` {

internal val lambda_1: @Composable () -> Unit = { FormDetailsBanner(
    title = "Body text",
    modifier = Modifier.padding(vertical = Dimens.spacingM)
    ) }
}
