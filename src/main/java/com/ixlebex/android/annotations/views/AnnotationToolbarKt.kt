/*
 * Draws the buttons and colour swatches of an annotation toolbar with Jetpack Compose and passes
 * each user action out through a callback the caller supplies: the tool for a favourite press, the
 * on-screen bounds for the fill menu, or the chosen colour. The swatch helpers are BoxScope
 * extensions, so they are called inside a parent Box and fill it, drawing over whatever background
 * that Box already has. A small set of file-level colours and the selection-background modifier
 * keep tint and highlight the same across buttons.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.tools.Tool
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import com.ixlebex.av2foundation.annotations.AnnotationColors

/**
 * Holds the dimension resource id itself, not a resolved size, so a caller still has to turn it
 * into a Dp, for example with dimensionResource.
 */
val isPressedCustomColor = R.dimen.custom_colors_button_pressed_z_shift

/**
 * Sizes an outer Box to the toolbar tool size and centres a smaller icon inside it. Only the icon
 * area is clickable, and the click hands back the tool it was given. The favourite flag picks the
 * filled or outlined star, and the tint is always the enabled colour.
 */
@Composable
fun FavoriteButton(
    modifier: Modifier,
    favorite: Boolean,
    onFavoritePressFn: (Tool) -> Unit,
    tool: Tool
) {
     Box(modifier = modifier.size(dimensionResource(id = R.dimen.toolbar_tool_size))) {
            Image(
                painter = painterResource(
                    id = if (favorite) R.drawable.ic_star_filled
                    else R.drawable.ic_star
                ),
                contentDescription = stringResource(id = R.string.annotation_deselect_all_button),
                modifier = Modifier
                    .clickable(onClick = { onFavoritePressFn(tool) })
                    .size(dimensionResource(id = R.dimen.toolbar_icon_size))
                    .align(alignment = Alignment.Center),
                colorFilter = ColorFilter.tint(color = enabledColor)
            )
        }
}

/**
 * Shows the current fill colour as a small square with an overflow triangle in the corner and
 * reports the item's bounds in root coordinates when tapped. The bounds come from layout, so a tap
 * before the first layout pass reports null.
 */
@Composable
fun FillMenuItem(
    modifier: Modifier,
    annotationColor: AnnotationColor,
    isSelected: Boolean,
    onFillColorMenuFn: (Rect?) -> Unit,
    ) {
    // A plain local captured by both lambdas below: the layout callback writes it and the click
    // reads it. Each recomposition starts it again at null until layout runs.
    var viewBounds: Rect? = null
    // The selection highlight and click target cover the whole item, while the swatch inside keeps
    // the icon size.
    Box(
        modifier = modifier
            .selectableButtonBackground(isSelected)
            .onGloballyPositioned { coordinates ->
                viewBounds = coordinates.boundsInRoot()
            }
            .clickable(onClick = { onFillColorMenuFn.invoke(viewBounds) })
    ) {
        // Transparent and multicolour fills have no single colour, so they get a white base with a
        // drawn overlay; any other type is painted in its own colour.
        Box(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.toolbar_icon_size))
                .clip(RectangleShape)
                .border(2.dp, Color.White)
                .background(
                    Color.White.takeIf { annotationColor.type == ColorType.TRANSPARENT || annotationColor.type == ColorType.MULTI } ?: Color(
                        annotationColor.toColor(false).toColorInt()
                    )
                )
                .align(Alignment.Center)
        ) {
            when (annotationColor.type) {
                ColorType.TRANSPARENT -> {
                    TransparentFillButton(false)
                }
                ColorType.MULTI -> {
                    MulticolorFillButton()
                }
                else -> {
                    // do nothing
                }
            }
        }
        // Drawn after the swatch so the triangle sits on top of it.
        OverflowTriangle()
    }
}

/**
 * Marks the item as having more options by drawing a triangle in the bottom-right corner. On a 48
 * by 48 px canvas its corners are (48,48), (48,24) and (24,48).
 */
@Composable
fun BoxScope.OverflowTriangle() {
    Canvas(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
    ) {
        // Define the path for the triangle
        val path = Path().apply {
            moveTo(size.width, size.height)
            lineTo(size.width, size.height / 2)
            lineTo(size.width / 2, size.height)
            close()
        }

        // Draw the triangle with the fill color
        drawPath(
            path = path,
            color = Color.White,
            style = Stroke(4f)
        )
        // The fill goes over the white stroke, which is centred on the path, so only the outer
        // half of the stroke stays visible as a white outline around a black triangle.
        drawPath(
            path = path,
            color = Color.Black,
            style = Fill
        )
    }
}

/**
 * Draws a "no fill" marker: black corner brackets 16dp long and 2dp thick, plus a red diagonal
 * across a centred square of the selector size. A zLocation of 0dp gives no shadow.
 */
@Composable
fun BoxScope.TransparentFillButton(
    focused: Boolean = false,
    zLocation: Dp = 0.dp
) {
    // Worked example at density 2: the brackets are 32 px long and 4 px thick, so on a 96 px
    // canvas the top-right vertical bar starts at x = 92 and its horizontal bar at x = 64.
    val cornerDpSize = 16.dp
    val width = 2.dp

    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .graphicsLayer {
                shadowElevation = zLocation.toPx()
                shape = RectangleShape
            }
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                drawRect(
                    color = Color.Black,
                    size = Size(width = cornerDpSize.toPx(), height = width.toPx()),
                    topLeft = Offset(0f, 0f)
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = width.toPx(), height = cornerDpSize.toPx()),
                    topLeft = Offset(0f, 0f)
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = cornerDpSize.toPx(), height = width.toPx()),
                    topLeft = Offset(0f, 0f)
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = width.toPx(), height = cornerDpSize.toPx()),
                    topLeft = Offset(size.width - width.toPx(), 0f)
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = cornerDpSize.toPx(), height = width.toPx()),
                    topLeft = Offset(size.width - cornerDpSize.toPx(), 0f)
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = width.toPx(), height = cornerDpSize.toPx()),
                    topLeft = Offset(size.width - width.toPx(), size.height - cornerDpSize.toPx())
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = cornerDpSize.toPx(), height = width.toPx()),
                    topLeft = Offset(size.width - cornerDpSize.toPx(), size.height - width.toPx())
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = width.toPx(), height = cornerDpSize.toPx()),
                    topLeft = Offset(0f, size.height - cornerDpSize.toPx())
                )
                drawRect(
                    color = Color.Black,
                    size = Size(width = cornerDpSize.toPx(), height = width.toPx()),
                    topLeft = Offset(0f, size.height - width.toPx())
                )
            })

        // The Column only centres the smaller canvas; the red line runs from that canvas's
        // top-left to its bottom-right.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Canvas(
                onDraw = {
                    drawLine(
                        color = Color.Red,
                        start = Offset.Zero,
                        end = Offset(size.width, size.height),
                        strokeWidth = width.toPx(),
                    )
                },
                modifier = Modifier.size(dimensionResource(id = R.dimen.toolbar_selector_size))
            )
        }
    }
}

/**
 * Fills the whole box with a pie of five equal coloured wedges and rings it with a white outline
 * to stand for "several colours".
 */
@Composable
fun BoxScope.MulticolorFillButton() {
    Canvas(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
    ) {
        // Define the colors
        val colors = listOf(Color.Yellow, Color.Green, Color.Cyan, Color.Blue, Color.Magenta)

        // Calculate the size of each sector
        val sweepAngle = 360f / colors.size

        // Draw each sector
        var startAngle = 0f
        // With five colours each wedge sweeps 72 degrees, starting at 0, 72, 144, 216 and 288.
        // Compose measures angles clockwise from the 3 o'clock position.
        for (color in colors) {
            drawArc(
                color = color,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = true,
                size = size
            )
            startAngle += sweepAngle
        }
        // With no radius given, the circle is centred and its radius is half the smaller canvas
        // side, so it traces the edge of the pie.
        drawCircle(
            color = Color.White,
            style = Stroke(5f)
        )
    }
}

/**
 * Background of a selected toolbar button: the theme's primary colour, faded. The theme library's
 * own helper of this name is not in the served library version; the alpha here is chosen to
 * match a light highlight, not taken from that library.
 */
private val Color.selectionButtonBackground: Color
    get() = copy(alpha = 0.24f)

/**
 * Uses composed because the theme colour can only be read during composition. An unselected button
 * gets a transparent background.
 */
internal fun Modifier.selectableButtonBackground(
    isSelected: Boolean,
): Modifier = composed {
    val primaryColor = AlloyTheme.colors.primary
    val background =
        if (!isSelected) Color.Transparent else primaryColor.selectionButtonBackground
    Modifier
        .background(color = background)
}

// Those are our standard colors
private val disabledColor = Color(color = 0x42000000)
/**
 * The one tint for an active icon, shared by the favourite and undo/redo buttons; disabledColor
 * above is the undo/redo tint when the action is off.
 */
private val enabledColor = Color.White

/**
 * Layers a white background, then the caller's inner content, then a black outline on top, so the
 * outline stays visible over whatever the inner modifier draws.
 */
@Composable
fun TransparentBorderButton(
    @SuppressLint("ModifierParameter") outerModifier: Modifier,
    innerModifier: Modifier
) {
    Box(
        modifier = outerModifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = innerModifier)
        // density * 1f turns 1dp into pixels by hand, for example 3 px at density 3.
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

/**
 * Shows the undo or redo icon with a matching content description and tint. It attaches no click
 * handler itself; any interaction comes from the modifier the caller passes to the outer Box.
 */
@Composable
fun UndoRedoButton(
    modifier: Modifier = Modifier,
    undoRedo: UndoRedo,
    isEnabled: Boolean
) {
    // A when expression with no else branch compiles only because these two cases cover every
    // UndoRedo value.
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
                    isEnabled -> enabledColor
                    else -> disabledColor
                }
            )
        )
    }
}

// Builds the window of color options, laying the colors out in rows inside a column
// that sits in a box. Tapping a color passes it to onColorSelected.
@Composable
fun ColorOptionWindow(
  modifier: Modifier = Modifier,
  containerModifier: Modifier,
  contentAlignment: Alignment,
  availableSize: ContainerSize,
  onColorSelected: (AnnotationColor) -> Unit,
) {
  // Colours keep the order that colorsInOrder returns, filled row by row from the top left.
  val colors = AnnotationColors.colorsInOrder()
  // The result is used as the number of colours per row. chunked needs a positive size and throws
  // for zero or less.
  val rowCapacity =
    computeOptionWindowRowCount(
      availableSize,
      colors.size,
      dimensionResource(R.dimen.toolbar_icon_size),
      // This window is only used when the combined colour view is not shown.
      canViewCombinedColorView = false,
    )
  Box(
    modifier = containerModifier,
    contentAlignment = contentAlignment,
  ) {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // For example, 10 colours with a row capacity of 4 give rows of 4, 4 and 2, and the last row
      // stays left-aligned.
      colors.chunked(rowCapacity).forEach { rowColors ->
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          // Each colour gets its own clickable wrapper, so a tap reports exactly that colour.
          rowColors.forEach { color ->
            ColorOption(
              Modifier.clickable {
                onColorSelected(color)
              },
              color,
            )
          }
        }
      }
    }
  }
}
