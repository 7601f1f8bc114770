/*
 * Holds one cached composable lambda that draws an auto-mirrored back arrow, which flips in
 * right-to-left layouts. Its description is null, leaving accessibility labeling to the enclosing
 * button.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMapUiOverlayKt1 {
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
