/*
 * Outlines a composable with a border whose colour and width grow with its recomposition count, as
 * a debugging aid. Each composition bumps a remembered counter, and an effect keyed on that count
 * waits three quiet seconds, then copies it into state so the outline vanishes.
 */
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.min

fun Modifier.recomposeHighlighter(): Modifier = this.then(recomposeModifier)

private val recomposeModifier = Modifier.composed(
  inspectorInfo = debugInspectorInfo { name = "recomposeHighlighter" },
) {
  // This is a plain array rather than state, so the increment below is not observed and does not
  // schedule further recompositions.
  val totalCount = remember { arrayOf(0L) }
  totalCount[0]++

  val totalCountDeferredToEndOfFrame = remember { mutableStateOf(0L) }
  LaunchedEffect(totalCount[0]) {
    // after a quiet period, reset the highlight by catching up with the total count
    delay(3000L)
    totalCountDeferredToEndOfFrame.value = totalCount[0]
  }

  Modifier.drawWithCache {
    onDrawWithContent {
      drawContent() // by default, let content render first

      // This is the number of recompositions since the last quiet period; for example, a total of
      // 7 with 4 caught up gives 3.
      val counts = totalCount[0] - totalCountDeferredToEndOfFrame.value
      if (size.minDimension > 0 && counts > 0) {
        // One recomposition draws a 1px blue line and two draw a 2dp green one. From three, the
        // colour moves from yellow toward red by (counts-1)/100, capped at 1, and the width is
        // counts dp, so 3 gives fraction 0.02 and 3dp.
        val (color, strokeWidth) =
          when (counts) {
            1L -> Pair(Color.Blue, 1f)
            2L -> Pair(Color.Green, 2.dp.toPx())
            else ->
              Pair(
                androidx.compose.ui.graphics.lerp(
                  start = Color.Yellow.copy(alpha = 0.8f),
                  stop = Color.Red.copy(alpha = 0.5f),
                  fraction = min(1f, (counts - 1L) / 100f),
                ),
                counts.toInt().dp.toPx(),
              )
          }

        // The stroke is centred on the rectangle edge, so insetting by half its width keeps the
        // whole line inside the bounds.
        val halfStroke = strokeWidth / 2
        val topLeft = Offset(halfStroke, halfStroke)
        val size =
          Size(
            size.width - strokeWidth,
            size.height - strokeWidth,
          )

        // when there's no room to stroke, render entire rect
        val strokeTakesFullSpace = (strokeWidth * 2) > this.size.minDimension
        val strokeRectTopLeft = if (strokeTakesFullSpace) Offset.Zero else topLeft
        val strokeRectSize = if (strokeTakesFullSpace) this.size else size
        val style = if (strokeTakesFullSpace) Fill else Stroke(strokeWidth)

        drawRect(SolidColor(color), strokeRectTopLeft, strokeRectSize, style = style)
      }
    }
  }
}
