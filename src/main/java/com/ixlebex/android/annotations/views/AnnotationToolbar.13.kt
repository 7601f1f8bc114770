package com.ixlebex.android.annotations.views

import android.annotation.SuppressLint
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.Tools

@Composable
fun CollapseButton(
    modifier: Modifier = Modifier,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    interactor: ToolbarInteractor
) {
    val buttonModifier = Modifier
        .width(dimensionResource(R.dimen.toolbar_tool_size))
        .height(dimensionResource(R.dimen.toolbar_tool_size))

    // Up chevron while expanded and down chevron while collapsed.
    val image = if (toolbarState.isExpanded()) {
        R.drawable.ic_chevron_up
    } else {
        R.drawable.ic_chevron_down
    }

    DefaultContainer(modifier, true) {
        // The divider appears only in the expanded state, above the button.
        if (toolbarState.isExpanded()) {
            HorizontalLineDivider()
        }
        Box(modifier = buttonModifier) {
            // The click handler sits on the icon-sized Image, not the tool-sized Box, so only the
            // icon area responds to taps. The current state is passed so the interactor can pick
            // the direction.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = { interactor.onCollapseButtonClicked(toolbarState) }
                    )
                    .size(
                        dimensionResource(id = R.dimen.toolbar_icon_size),
                    )
                    .align(Alignment.Center),
                painter = painterResource(id = image),
                contentDescription = stringResource(R.string.annotation_deselect_all_button),
                colorFilter = ColorFilter.tint(enabledColor)
            )
        }
    }
}

@SuppressLint("CommitTransaction")
@Composable
fun PTToolOptionWindow(modifier: Modifier) {
    // The factory runs once per placement, and update does nothing on recomposition.
    AndroidView(
        factory = { context -> FrameLayout(context) },
        modifier = modifier,
        update = { },
    )
}

/**
 * Calibration belongs to measurementTools but is still reported as not a measurement tool.
 */
private fun isToolMeasurementTool(tool: Tool) =
    measurementTools.tools.contains(tool) && tool != Tools.calibration

fun Modifier.selectableButtonBackground(isSelected: Boolean): Modifier {
    // composed is needed because colorResource may only be called during composition, and this
    // extension is not itself a composable.
    return composed {
        val background = if (isSelected) {
            colorResource(id = R.color.autodesk_blue_500)
        } else {
            Color.Transparent
        }

        background(color = background)
    }
}

@Composable
fun DefaultSpacer(
    modifier: Modifier = Modifier,
    isVerticalSpace: Boolean = false
) {
    // Vertical spacing sets height and horizontal spacing sets width, from the same dimension.
    if (isVerticalSpace) {
        Spacer(modifier = modifier.height(dimensionResource(R.dimen.toolbar_spacer_size)))
    } else {
        Spacer(modifier = modifier.width(dimensionResource(R.dimen.toolbar_spacer_size)))
    }
}
