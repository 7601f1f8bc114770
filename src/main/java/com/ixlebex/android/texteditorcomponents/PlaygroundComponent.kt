/*
 * Two AlloyPlayGround overloads lay out a component preview together with its configuration
 * controls. The first splits the screen into two equal halves, with the controls on an elevated
 * surface below the preview. The second places the preview inside a BottomSheetScaffold whose
 * sheet holds the controls and can report its size to the caller. Both use the private helpers
 * below for a shape rounded only at the top. The sheet overload also uses a helper that picks the
 * sheet color from the system dark-mode setting.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Default elevation for both the configuration surface and the bottom sheet.
 */
val PlayGroundEvelation: Dp = 14.dp
/**
 * Default peek height, which is how much of the sheet stays visible while it is collapsed.
 */
val PlayGroundPeekHeight: Dp = 63.dp

/**
 * Composable that creates a scaffold with a stationary top content, which declares the component used for the playground and a surface below that
 * includes all the configuration options.
 */
@Composable
fun AlloyPlayGround(
    modifier: Modifier = Modifier,
    shape: Shape = getTopRoundedCornerShape(),
    elevation: Dp = PlayGroundEvelation,
    backgroundColor: Color = AlloyTheme.colors.surface,
    componentContent: @Composable ColumnScope.() -> Unit,
    configurationContent: @Composable BoxScope.() -> Unit
) {
    // Both children take weight 1f, so they split the height left over evenly no matter how large
    // their content is.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is applied only at the start, top and end, so the preview gets no gap above the
        // surface below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = Dimens.spacingM, top = Dimens.spacingM, end = Dimens.spacingM),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            componentContent()
        }

        // With the default shape, only the top corners of the surface are rounded, and the
        // elevation shadow shows along that edge.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            shape = shape,
            elevation = elevation,
        ) {
            // Only vertical padding is set here, so the configuration content decides its own
            // horizontal spacing.
            Box(
                modifier = Modifier.padding(top = Dimens.spacingM, bottom = Dimens.spacingXS),
                contentAlignment = Alignment.TopStart
            ) {
                configurationContent()
            }
        }
    }
}

/**
 * Composable that creates a scaffold with a stationary content that declares the component used for the playground and a bottom sheet that
 * includes all the configuration options.
 */
@Composable
fun AlloyPlayGround(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        rememberBottomSheetState(BottomSheetValue.Collapsed)
    ),
    sheetBackgroundColor: Color = getInternalSheetBackgroundColor(),
    sheetShape: Shape = getTopRoundedCornerShape(),
    sheetElevation: Dp = PlayGroundEvelation,
    sheetPeekHeight: Dp = PlayGroundPeekHeight,
    onBottomSheetSizeChanged: ((IntSize) -> Unit)? = null,
    sheetContent: @Composable (ColumnScope.() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // BoxWithConstraints supplies maxHeight, which the sheet cap below needs before the scaffold
    // is laid out.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Limits the sheet content to 65% of the available height
        with(LocalDensity.current) {
            // For example, if maxHeight is 800dp, it is converted to pixels, multiplied by 0.65
            // and converted back, giving a cap of about 520dp.
            val newMaxHeight = (maxHeight.toPx() * 0.65f).toDp()

            BottomSheetScaffold(
                sheetContent = {
                    sheetContent?.let {
                        // If sheetContent is null, nothing is emitted, so onBottomSheetSizeChanged
                        // is never called.
                        Column(
                            modifier = Modifier
                                .heightIn(max = newMaxHeight)
                                .padding(top = Dimens.spacingXS)
                                .onSizeChanged {
                                    // The size is in pixels. Because this modifier comes after the
                                    // padding, the reported size excludes the top padding. It is
                                    // reported on the first layout and on every later size change.
                                    onBottomSheetSizeChanged?.invoke(it)
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            it()
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                sheetShape = sheetShape,
                sheetElevation = sheetElevation,
                sheetBackgroundColor = sheetBackgroundColor,
                sheetPeekHeight = sheetPeekHeight
            ) {
                // padding(it) applies the scaffold's inner padding first, which keeps the content
                // clear of the peeking sheet, and then adds the extra playground spacing.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                        .padding(
                            start = Dimens.spacingM,
                            top = Dimens.spacingXL,
                            end = Dimens.spacingM
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun getTopRoundedCornerShape(): CornerBasedShape {
    // All four corners are overridden, so only the corner style of the theme's large shape is
    // kept. The top corners get spacingS and the bottom corners are square.
    return AlloyTheme.shapes.large.copy(
        topStart = CornerSize(Dimens.spacingS),
        topEnd = CornerSize(Dimens.spacingS),
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize,
    )
}

@Composable
private fun getInternalSheetBackgroundColor(): Color {
    // In light mode this returns tertiary, and in dark mode it returns tertiary_07_900.
    return if (isSystemInDarkTheme().not()) {
        AlloyTheme.colors.tertiary
    } else {
        AlloyTheme.colors.tertiary_07_900
    }
}
