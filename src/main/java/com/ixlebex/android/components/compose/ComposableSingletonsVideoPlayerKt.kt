/*
 * Keeps one shared composable lambda that draws the fullscreen drawable as an icon through
 * AlloyImage.
 */
package com.ixlebex.android.components.compose

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.android.components.R

internal object `ComposableSingletons$VideoPlayerKt` {
    internal val lambda_1: @Composable () -> Unit = {
        AlloyImage.AlloyIconView(R.drawable.ic_fullscreen)
    }
}
