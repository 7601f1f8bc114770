package com.ixlebex.android.annotations.views

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.annotations.R

@Composable
fun TransparentBorderButton(
    @SuppressLint("ModifierParameter") outerModifier: Modifier,
    innerModifier: Modifier
) {
    // The white background sits under the inner box, so transparent inner content shows white.
    Box(
        modifier = outerModifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = innerModifier)
        // Drawn after the inner box, so the one-pixel-density border paints on top of whatever the
        // inner modifier shows. The stroke width is 1dp converted to pixels, so the border looks
        // equally thin on every screen density.
        Canvas(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(),
            onDraw = {
                val strokeWidth = density * 1f
                drawRect(
                    Color.Black,
                    style = Stroke(
                        width = strokeWidth
                    )
                )
            }
        )
    }
}

@Composable
fun UndoRedoButton(
    modifier: Modifier = Modifier,
    undoRedo: UndoRedo,
    isEnabled: Boolean
) {
    // This when is used as a value, so it must cover every UndoRedo case.
    val undoContentDesc = when (undoRedo) {
        UndoRedo.UNDO -> R.string.undo_content_desc
        UndoRedo.REDO -> R.string.redo_content_desc
    }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = undoRedo.resource),
            contentDescription = stringResource(undoContentDesc),
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.toolbar_icon_size))
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(
                when {
                    // The tint recolours the whole icon, giving the disabled state without a
                    // second image.
                    isEnabled -> enabledColor
                    else -> disabledColor
                }
            )
        )
    }
}
