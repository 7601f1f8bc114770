/*
 * Shows an image loaded by Coil inside a clipped, full-size box and lets the user zoom and pan it
 * with pinch, drag and double-tap. Zoom and offsets are Compose state written by two pointer
 * handlers and read by the image's graphicsLayer, so each change redraws the scaled, shifted
 * image. The box size comes from onSizeChanged and the image's unscaled size from drawBehind; both
 * start at zero until layout and drawing run. The optional callback receives the zoom after every
 * double-tap and every pointer event of a gesture.
 */
package com.ixlebex.android.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import kotlin.math.abs

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    data: Any?,
    minZoom: Float = 1f,
    maxZoom: Float = 4f,
    onZoomChanged: ((Float) -> Unit)? = null,
) {
    var zoom by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    var boxSize by remember { mutableStateOf(Size.Zero) }
    var imageSize by remember { mutableStateOf(Size.Zero) }
    // The pointerInput(Unit) blocks never restart, so they read limits and callback through these
    // holders to see the latest arguments.
    val currentMinZoom by rememberUpdatedState(minZoom)
    val currentMaxZoom by rememberUpdatedState(maxZoom)
    val currentOnZoomChanged by rememberUpdatedState(onZoomChanged)

    // Scaled image size, used below to bound the translation.
    val contentWidth = imageSize.width * zoom
    val contentHeight = imageSize.height * zoom

    Box(
        modifier = modifier
            .clip(RectangleShape)
            .fillMaxSize()
            .onSizeChanged {
                boxSize = it.toSize()
            }
            .background(Color.Transparent)
            .pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = { offset: Offset ->
                        if (zoom > 1f) {
                            zoom = 1f
                            offsetX = 0f
                            offsetY = 0f
                        } else {
                            zoom = 2f
                            offsetX = (boxSize.width / 2f) - offset.x
                            offsetY = (boxSize.height / 2f) - offset.y
                        }
                        currentOnZoomChanged?.invoke(zoom)
                    },
                )
            }
            .pointerInput(Unit) {
                awaitEachGesture {
                    awaitFirstDown()
                    // Keeps handling events until every pointer is lifted.
                    do {
                        val event = awaitPointerEvent()

                        // The pinch factor scales the current zoom, then the result is clamped,
                        // e.g. zoom 2 with factor 3 gives 6, cut to 4 by the default maximum.
                        zoom = (zoom * event.calculateZoom()).coerceIn(currentMinZoom..currentMaxZoom)
                        if (zoom > 1f) {
                            val pan = event.calculatePan()
                            // The limit is half the gap between the scaled image and the box, e.g.
                            // image width 800 at zoom 2 in a 1000 box gives maxX 300.
                            val maxX = abs(imageSize.width * zoom - boxSize.width) / 2
                            val maxY = abs(imageSize.height * zoom - boxSize.height) / 2
                            offsetX = (offsetX + pan.x).coerceIn(-maxX, maxX)
                            offsetY = (offsetY + pan.y).coerceIn(-maxY, maxY)
                        } else {
                            // Zoom at or below 1 snaps back to 1 and centred, so it never stays
                            // below 1 whatever minZoom is.
                            zoom = 1f
                            offsetX = 0f
                            offsetY = 0f
                        }

                        currentOnZoomChanged?.invoke(zoom)
                    } while (event.changes.any { it.pressed })
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = data,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .drawBehind {
                    // Records the image's laid-out size on each draw for the pan limits.
                    imageSize = size
                }
                .graphicsLayer {
                    scaleX = zoom
                    scaleY = zoom

                    // Clamped again here because double-tap sets offsets without limits.
                    translationX = offsetX.coerceIn(
                        (-abs(contentWidth - boxSize.width) / 2)..(abs(contentWidth - boxSize.width) / 2),
                    )
                    translationY = offsetY.coerceIn(
                        (-abs(contentHeight - boxSize.height) / 2)..(abs(contentHeight - boxSize.height) / 2),
                    )
                },
        )
    }
}
