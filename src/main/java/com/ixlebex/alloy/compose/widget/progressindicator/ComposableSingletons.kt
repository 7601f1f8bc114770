/*
 * Holds one composable lambda, stored once under a fixed integer key, that draws a set sample of
 * progress indicators in a column aligned top and start. The column holds two bars and then four
 * rings, with a spacer of the same extra-large height between each pair of items. Nothing in the
 * object keeps state, so each composition of the lambda draws the same layout.
 */
package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Object containing composable singleton functions used in the Alloy Progress Indicator component.
 */
@Suppress("ClassName")
internal object ComposableSingletons {

    /**
     * Object containing composable singleton functions used in the AlloyProgressIndicatorFoundation.
     */
    internal object AlloyProgressIndicatorFoundationKt {

        /**
         * A composable lambda showing the Alloy progress indicator bars and rings in a column.
         */
        internal val `lambda-1` = composableLambdaInstance(
            1775681982,
            false,
            @Composable {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The first bar gets no arguments, so it shows whatever the foundation's
                    // default progress and animation settings are.
                    AlloyProgressIndicatorFoundation.AlloyProgressIndicatorBar()
                    // Each gap in the column uses this same spacingXL height, which keeps the
                    // spacing even from the first bar to the last ring.
                    Spacer(Modifier.height(Dimens.spacingXL))
                    // The second bar sets progress to 0.5, so half its track is filled, and turns
                    // animation on.
                    AlloyProgressIndicatorFoundation.AlloyProgressIndicatorBar(progress = .5f, animated = true)
                    Spacer(Modifier.height(Dimens.spacingXL))
                    // All four rings share a progress of 0.45 and differ only in size (S, M, L,
                    // XL), so they can be compared by size alone.
                    AlloyProgressIndicatorFoundation.AlloyProgressIndicatorRing(
                        progress = .45f,
                        size = AlloyProgressIndicatorRingSize.S,
                    )
                    Spacer(Modifier.height(Dimens.spacingXL))
                    AlloyProgressIndicatorFoundation.AlloyProgressIndicatorRing(
                        progress = .45f,
                        size = AlloyProgressIndicatorRingSize.M,
                    )
                    Spacer(Modifier.height(Dimens.spacingXL))
                    AlloyProgressIndicatorFoundation.AlloyProgressIndicatorRing(
                        progress = .45f,
                        size = AlloyProgressIndicatorRingSize.L,
                    )
                    Spacer(Modifier.height(Dimens.spacingXL))
                    AlloyProgressIndicatorFoundation.AlloyProgressIndicatorRing(
                        progress = .45f,
                        size = AlloyProgressIndicatorRingSize.XL,
                    )
                }
            },
        )
    }
}
