/*
 * Holds fixed composable lambdas as static fields of one object, so each is a single instance
 * reused on every use rather than rebuilt. One draws a large toolbar titled with the asset
 * progress string; another draws a gray, auto-mirrored back-arrow icon. The other three draw
 * nothing.
 */
package com.ixlebex.assets.ui.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.assets.R

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsLargeToolBarKt {
    @JvmField
    val lambda_1: @Composable () -> Unit =
        @Composable
        {
            // The navigation action is empty, so pressing back here has no effect.
            LargeToolbar(
                title = R.string.asset_progress,
                navigationAction = {},
            )
        }

    @JvmField
    val lambda_2: @Composable RowScope.() -> Unit = {}

    @JvmField
    val lambda_3: @Composable () -> Unit = {}

    @JvmField
    val lambda_4: @Composable () -> Unit = {}

    @JvmField
    val lambda_5: @Composable () -> Unit =
        @Composable {
            AlloyImage.AlloyIconView(
                painter = rememberVectorPainter(image = Icons.AutoMirrored.Filled.ArrowBack),
                tint = AlloyTint.gray,
            )
        }
}
