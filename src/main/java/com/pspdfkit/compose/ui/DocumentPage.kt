/*
 * Renders a PDF page bitmap in Compose, with zooming and word-level text selection layered on top.
 * SingleDocument records its container size, derives from it a page-points-to-pixels fit scale and
 * centring padding, and builds a matrix that flips page coordinates into view coordinates. Long
 * presses invert that matrix so a view point becomes a page point for textSelectionState. The same
 * matrix is applied to the Canvas so that selection rectangles, given in page coordinates, line up
 * with the bitmap. DocumentPage is a plain fitted image with no gestures.
 */
package com.pspdfkit.compose.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import com.pspdfkit.compose.state.TextSelectionState
import com.pspdfkit.internal.ui.composables.ZoomState
import com.pspdfkit.internal.ui.composables.rememberZoomState
import com.pspdfkit.internal.ui.composables.toggleScale
import com.pspdfkit.internal.ui.composables.zoomable
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import kotlinx.coroutines.launch

@Composable
fun SingleDocument(
    bitmap: Bitmap,
    pageIndex: Int,
    state: ZoomState? = null,
    pageSize: Size,
    textSelectionState: TextSelectionState
) {
    val painter = BitmapPainter(bitmap.asImageBitmap())
    // A caller-supplied ZoomState takes precedence; otherwise a remembered one is sized to the
    // bitmap's intrinsic pixel size.
    val zoomState = state ?: rememberZoomState(contentSize = painter.intrinsicSize)
    val coroutineScope = rememberCoroutineScope()

    // Starts at zero until the first onSizeChanged callback. The derived values below read it, so
    // they update once layout reports a real size.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    // Fit factor from page points to pixels, using whichever axis is tighter for the page's aspect
    // ratio. A 1080×1920 container and a 612-point-wide page give 1080 / 612 ≈ 1.76.
    val contentScale = remember(containerSize.width) {
        derivedStateOf {
            minOf(
                containerSize.width / pageSize.width,
                containerSize.height / pageSize.height
            )
        }
    }

    val pdfToViewMatrix = remember {
        derivedStateOf {
            calculatePdfToViewMatrix(
                androidx.compose.ui.geometry.Size(pageSize.width, pageSize.height),
                contentScale.value
            )
        }
    }

    // Vertical letterbox: half the height left over when the page is fitted to the container
    // width. For a 1080×1920 container and a 612×792 page this is (1920 − 792·1080/612) / 2 ≈ 261
    // px.
    val vSpace: State<Float> = remember {
        derivedStateOf {
            (containerSize.height - pageSize.height * containerSize.width / pageSize.width) * .5f
        }
    }
    // Horizontal counterpart, fitted to the container height. For the same sizes it is (1080 −
    // 612·1920/792) / 2 ≈ −202. The padding clamps this to zero, so only one axis is ever padded.
    val hSpace: State<Float> = remember {
        derivedStateOf {
            (containerSize.width - pageSize.width * containerSize.height / pageSize.height) * .5f
        }
    }

    // Zoom gestures are attached here only when this composable owns the ZoomState. With an
    // external state, the caller is expected to drive zooming.
    val zoomable = if (state == null) {
        Modifier.fillMaxSize().zoomable(zoomState = zoomState)
    } else {
        Modifier.fillMaxSize()
    }

    val brush = SolidColor(Color.Blue.copy(alpha = 0.25f))

    Box(
        modifier = zoomable
            .onSizeChanged { sizeInPx -> containerSize = sizeInPx }
            .padding(
                horizontal = pxToDp(hSpace.value.coerceAtLeast(0f), LocalDensity.current),
                vertical = pxToDp(vSpace.value.coerceAtLeast(0f), LocalDensity.current)
            )
            .pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = { tapOffset ->
                        coroutineScope.launch {
                            // Only a scale of exactly 1.0 zooms in to 2.5. Any other scale,
                            // including intermediate pinch levels, resets to 1.0 around the tapped
                            // point.
                            val targetScale = when (zoomState.scale) {
                                1.0f -> 2.5f
                                else -> 1.0f
                            }
                            zoomState.toggleScale(targetScale, tapOffset)
                        }
                    },
                    onLongPress = { offset ->
                        // Transform a point that is on the view into a point that is on the page
                        val matrix = Matrix()
                        matrix.setFrom(pdfToViewMatrix.value)
                        matrix.invert()
                        val transformedOffset = matrix.map(offset)
                        coroutineScope.launch {
                            // The hit-test runs in a coroutine because selectWordAtPoint is
                            // suspending. Its result is only logged; the highlight comes from
                            // textSelectionState.selection on recomposition.
                            val hitTextBlock = textSelectionState.selectWordAtPoint(
                                pageIndex,
                                transformedOffset.x,
                                transformedOffset.y
                            )
                            PdfLog.d("TextSelection", "Word hit: $hitTextBlock")
                        }
                    },
                    onTap = {
                        coroutineScope.launch {
                            textSelectionState.clearTextSelection()
                        }
                    }
                )
            }
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        // Draws only when the current selection belongs to this page and has at least one block.
        val selection = textSelectionState.selection?.takeIf { selection ->
            selection.pageIndex == pageIndex && selection.textBlocks.isNotEmpty()
        }

        if (selection != null) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // The draw context's size is saved and restored along with the canvas, so the
                // matrix transform does not leak into later drawing.
                val saved = drawContext.size
                drawContext.canvas.save()
                // Transform the canvas so it matches with PDF coordinates
                drawContext.transform.transform(pdfToViewMatrix.value)
                selection.textBlocks.forEach {
                    // Each block's topLeft and size are in page points. The canvas transform maps
                    // them onto the page image.
                    drawRect(brush, it.topLeft, it.size)
                }
                drawContext.canvas.restore()
                drawContext.size = saved
            }
        }
    }
}

/**
 * The translate is composed after the scale, so a page point (x, y) maps to (s·x, s·(h − y)). With
 * s = 1.76 and h = 792, the top-left page corner (0, 792) lands at view (0, 0).
 */
fun calculatePdfToViewMatrix(pageSize: androidx.compose.ui.geometry.Size, scaleFactor: Float): Matrix {
    return with(Matrix()) {
        // Flip the y axis
        scale(scaleFactor, -scaleFactor)
        // After flipping we are off the upper view, so translate
        translate(0f, -pageSize.height)
        this
    }
}

@Composable
fun DocumentPage(bitmap: Bitmap, modifier: Modifier = Modifier, description: String = "") {
    // Shows the whole bitmap scaled to fit the modifier's bounds, keeping its aspect ratio.
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = description,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}
