package com.ixlebex.android.annotations.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.ColorType

@Composable
fun BorderMenuItem(
    modifier: Modifier,
    annotationColor: AnnotationColor,
    isSelected: Boolean,
    onBorderColorMenuFn: (Rect?) -> Unit
) {
    // Plain local captured by both lambdas; it stays null until the first layout pass reports
    // bounds, so the callback can receive null.
    var rect: Rect? = null
    val clickableModifier = modifier
        .selectableButtonBackground(isSelected)
        .onGloballyPositioned { rect = it.boundsInRoot() }
        .clickable { onBorderColorMenuFn(rect) }
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Outer square shows the fill color inside a 2dp white border.
        val fillModifier = Modifier.size(dimensionResource(R.dimen.toolbar_icon_size))
            .clip(RectangleShape)
            .border(2.dp, Color.White)
            .align(Alignment.Center)
        // Padding comes before border and background, so both apply to an area inset 6dp per side;
        // with a 24dp icon that leaves 12dp. The fill shows as the ring in that gap.
        val borderModifier = Modifier.size(dimensionResource(R.dimen.toolbar_icon_size))
            .padding(6.dp)
            .border(2.dp, Color.White)
            .align(Alignment.Center)

        when (annotationColor.type) {
            ColorType.TRANSPARENT -> {
                TransparentBorderButton(fillModifier, borderModifier)
            }
            ColorType.MULTI -> {
                MultiselectBorderButton(fillModifier)
            }
            else -> {
                // Fill color
                Box(
                    modifier = fillModifier.background(
                        color = Color(annotationColor.toColor(false).toColorInt())
                    )
                ) {
                    // Background color (for the gap)
                    Box(
                        modifier = borderModifier
                            .background(colorResource(R.color.v2_toolbar_background))
                    )
                }
            }
        }
        // Box draws children in order, so the triangle sits on top of the swatch.
        OverflowTriangle(this)
    }
}

@Composable
fun ColorOption(modifier: Modifier = Modifier, color: AnnotationColor) {
    if (color.type == ColorType.TRANSPARENT) {
        val transparentModifier = modifier
            .padding(8.dp)
            .clip(CircleShape)
            .border(2.dp, Color.White, shape = CircleShape)
            .width(dimensionResource(R.dimen.toolbar_icon_size))
            .height(dimensionResource(R.dimen.toolbar_icon_size))
            .background(Color.White)

        Box(modifier = transparentModifier) {
            // The line spans the full width and is turned -45 degrees; the parent's circle clip
            // trims its ends.
            Box(modifier = Modifier.height(2.dp)
                .fillMaxWidth()
                .rotate(-45f)
                .align(Alignment.Center)
                .background(Color.Red))
        }
    } else {
        // Padding precedes clip, so the spacing stays outside the circle and is not tinted.
        Box(
            modifier = modifier
                .padding(dimensionResource(R.dimen.toolbar_padding))
                .clip(CircleShape)
                .border(2.dp, Color.White, shape = CircleShape)
                .width(dimensionResource(R.dimen.toolbar_icon_size))
                .height(dimensionResource(R.dimen.toolbar_icon_size))
                .background(color = Color(color.toColor(false).toColorInt()))
        )
    }
}
