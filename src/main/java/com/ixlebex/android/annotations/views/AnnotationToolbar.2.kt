package com.ixlebex.android.annotations.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.ColorType

@Composable
fun SingleColorButton(
    modifier: Modifier = Modifier,
    borderColor: AnnotationColor,
    popup: AnnotationParentMobius.ColorPopup?,
    onColorButtonSelectedFn: (Rect?) -> Unit
) {
    // Bounds are recorded on each layout pass and read at click time; a click before the first
    // pass sends null.
    var rect: Rect? = null
    Box(
        modifier.selectableButtonBackground(popup == AnnotationParentMobius.ColorPopup.FILL)
            .onGloballyPositioned { coordinates ->
                rect = coordinates.boundsInRoot()
            }
            .clickable {
                onColorButtonSelectedFn(rect)
            }
            .size(
                dimensionResource(R.dimen.toolbar_tool_size),
                dimensionResource(R.dimen.toolbar_tool_size)
            )
    ) {
        // Transparent and multicolour swatches draw their own fill below, so they fall back to
        // white here.
        val innerBorderColor =
            if (borderColor.type != ColorType.TRANSPARENT && borderColor.type != ColorType.MULTI) {
                Color(borderColor.toColor(false).toColorInt())
            } else {
                Color.White
            }

        // A white ring would not stand out around white, transparent or multicolour swatches, so
        // those get the annotation border colour.
        val outerBorderColor =
            if (borderColor.type == ColorType.TRANSPARENT || borderColor.type == ColorType.MULTI || borderColor.type == ColorType.WHITE) {
                colorResource(id = R.color.annotation_border)
            } else {
                Color.White
            }

        // Inner circle, slightly smaller so the outer circle shows as a border
        val innerModifier = Modifier.size(dimensionResource(R.dimen.toolbar_icon_size) - 2.dp)
            .clip(CircleShape)
            .background(innerBorderColor)
            .align(Alignment.Center)

        Box(
            Modifier.size(dimensionResource(R.dimen.toolbar_icon_size))
                .clip(CircleShape)
                .background(outerBorderColor)
                .align(Alignment.Center)
        ) {
            if (borderColor.type == ColorType.TRANSPARENT) {
                TransparentFillButton(this, true)
            } else if (borderColor.type == ColorType.MULTI) {
                MulticolorFillButton(this)
            } else {
                Box(modifier = innerModifier)
            }
        }
        // Drawn last in the outer box so it sits on top of the swatch.
        OverflowTriangle(this)
    }
}

/**
 * Compute the number of rows for the window given a [ContainerSize].
 */
fun computeOptionWindowRowCount(
    availableSize: ContainerSize,
    toolCount: Int,
    toolSize: Dp,
    canViewCombinedColorView: Boolean
): Int {
    // The combined colour view allows one extra row before the grid grows.
    val maxRows = if (canViewCombinedColorView) {
        5
    } else {
        4
    }

    // Compute the number of columns as well as the number we need
    // for  current tool count.
    val columns = (availableSize.width - toolSize).value.div(toolSize.value).toInt()
    // Example: width 300dp, tool 40dp gives (300 - 40) / 40 = 6.5, truncated to 6 columns. With 4
    // rows that holds 24; 30 tools give 30 / 6 = 5 rows.
    return if (columns * maxRows < toolCount) {
        toolCount / columns
    } else {
        maxRows
    }
}

@Composable
fun OverflowTriangle(scope: BoxScope) {
    val overflowTriangleDistance =
        dimensionResource(R.dimen.toolbar_overflow_triangle_distance)
    with(scope) {
        Box(
            modifier = Modifier.absoluteOffset(overflowTriangleDistance, -overflowTriangleDistance)
                .clip(CornerTriangleShape(true))
                .background(colorResource(id = R.color.charcoal))
                .width(5.dp)
                .height(5.dp)
                .align(Alignment.BottomStart)
        )
    }
}
