/*
 * Keeps toolbar composable content as fixed lambda instances built through
 * composableLambdaInstance, each created once when the object initializes. Two lambdas draw the
 * four-item ElephantToolbar on the viewer background, one horizontal and one vertical. Two more
 * wrap each of those in a Surface, and the last two are extra-small spacers for lazy list items.
 * Every lambda reads colors, icons, strings and dimensions from Theme, so what it shows depends on
 * the Theme in effect when it runs.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.elephant.compose.theme.Theme

/**
 * Composable lambda singletons shared by the toolbar composables.
 */
internal object `ComposableSingletons$ToolbarComposablesKt` {

    // Horizontal toolbar with the default items on the viewer background.
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 1987791363,
        tracked = false,
        block = @Composable {
            // The Box fills all available space and paints Theme.colors.viewerBackground behind
            // the toolbar, which sits at the top-start corner against the viewer color rather than
            // the Surface's own background.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.viewerBackground),
                contentAlignment = Alignment.TopStart,
            ) {
                // Four items in a fixed order: reset camera, measurement, laser measurement,
                // issues. Each pairs a Theme icon with a Theme string, and isVertical = false lays
                // them out in a row.
                ElephantToolbar(
                    items = listOf(
                        ToolbarItemData(
                            icon = Theme.icons.home,
                            label = Theme.strings.resetCamera,
                        ),
                        ToolbarItemData(
                            icon = Theme.icons.measure,
                            label = Theme.strings.toggleMeasurement,
                        ),
                        ToolbarItemData(
                            icon = Theme.icons.laserMeasure,
                            label = Theme.strings.toggleLaserMeasurement,
                        ),
                        ToolbarItemData(
                            icon = Theme.icons.issues,
                            label = Theme.strings.issues,
                        ),
                    ),
                    isVertical = false,
                )
            }
        },
    ) as @Composable () -> Unit

    /**
     * Wraps lambda-1 in a Material Surface, which supplies the surface background and content
     * color around the toolbar box.
     */
    internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        key = -27066681,
        tracked = false,
        block = @Composable {
            // lambda-1 is read while this object initializes; object properties initialize in
            // declaration order, so lambda-1 must stay above this property or content would be
            // null here.
            Surface(
                content = `lambda-1`,
            )
        },
    ) as @Composable () -> Unit

    // Vertical toolbar with the default items on the viewer background.
    internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
        key = 763959171,
        tracked = false,
        block = @Composable {
            // Same full-size, top-start box as lambda-1; only the toolbar orientation differs.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.viewerBackground),
                contentAlignment = Alignment.TopStart,
            ) {
                // Same four items as lambda-1 but with isVertical = true, so they stack in a
                // column. The two lists are separate copies and must be edited together to keep
                // both orientations alike.
                ElephantToolbar(
                    items = listOf(
                        ToolbarItemData(
                            icon = Theme.icons.home,
                            label = Theme.strings.resetCamera,
                        ),
                        ToolbarItemData(
                            icon = Theme.icons.measure,
                            label = Theme.strings.toggleMeasurement,
                        ),
                        ToolbarItemData(
                            icon = Theme.icons.laserMeasure,
                            label = Theme.strings.toggleLaserMeasurement,
                        ),
                        ToolbarItemData(
                            icon = Theme.icons.issues,
                            label = Theme.strings.issues,
                        ),
                    ),
                    isVertical = true,
                )
            }
        },
    ) as @Composable () -> Unit

    /**
     * Surface wrapper for the vertical layout, mirroring lambda-2.
     */
    internal val `lambda-4`: @Composable () -> Unit = composableLambdaInstance(
        key = -1567098049,
        tracked = false,
        block = @Composable {
            // Same ordering rule as lambda-2: lambda-3 must be declared before this property.
            Surface(
                content = `lambda-3`,
            )
        },
    ) as @Composable () -> Unit

    // Horizontal spacer item.
    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = 848512098,
        tracked = false,
        block = @Composable fun LazyItemScope.() {
            // The receiver is LazyItemScope, so this runs as a lazy list item; a width gap
            // separates items in a horizontal row.
            Spacer(Modifier.width(Theme.dimensions.spacingXS))
        },
    ) as @Composable LazyItemScope.() -> Unit

    // Vertical spacer item.
    internal val `lambda-6`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -1785544083,
        tracked = false,
        block = @Composable fun LazyItemScope.() {
            // Height counterpart for a vertical column; both spacers use spacingXS, so gaps match
            // in either orientation.
            Spacer(Modifier.height(Theme.dimensions.spacingXS))
        },
    ) as @Composable LazyItemScope.() -> Unit
}
