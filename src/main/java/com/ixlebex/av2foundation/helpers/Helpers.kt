package com.ixlebex.av2foundation.helpers

import com.ixlebex.av2foundation.annotations.AnnotationColors

fun List<String>.convertToArray(): Array<String> = this.toTypedArray()

fun black(): Color {
  return Color(0, 0, 0, 1f)
}

fun white(): Color {
  return Color(255, 255, 255, 1f)
}

fun transparent(): Color {
  // Alpha 0 is what areaMeasurementFill tests for, so this color triggers the stroke fallback.
  return Color(1, 1, 1, 0f)
}

/**
 * Used when there's no color to fill the polygon shape by default.
 * The measure area value will be rendered on the screen.
 * Use when we don't have a |stroke| color to paint it.
 */
fun fallbackTransparent(): Color {
  return Color(128, 128, 128, 1f)
}

/**
 * Used to check if the fillColor is transparent.
 * When it's transparent return the stroke color with the default measurement fill alpha.
 * Otherwise return the fillColor.
 *
 * When there's a fillColor and then the area value will appear in the center of the shape.
 */
fun areaMeasurementFill(fillColor: Color, stroke: Color): Color {
  // Only an alpha of exactly 0 counts as transparent; any partial alpha keeps fillColor.
  return if (fillColor.a == 0f) stroke.updateAlpha(AnnotationColors.defaultMeasurementFillAlpha) else fillColor
}

fun gray(): Color {
  return Color(100, 100, 100, 1f)
}

fun red500(): Color {
  return Color(236, 74, 65, 1f)
}

fun autodeskBlue300(): Color {
  return Color(155, 213, 239, 1f)
}

fun autodeskBlue500(): Color {
  return Color(6, 150, 215, 1f)
}

fun autodeskBlue600(): Color {
  return Color(6, 134, 194, 1f)
}

fun autodeskBlue700(): Color {
  return Color(0, 110, 175, 1f)
}

/**
 * Inset measurements to fill a [x, y, width, height] rect coordinate.
 * This function allows a negative inset to grow the rect
 *
 * @return InsetResult object contains x, y, width and height in order
 * position [x,y] = [x,y] + the left and top of the margin insets
 * size [width, height] = [width, height] - the left, top, right, and bottom margin insets.
 */
fun insetRect(x: Float, y: Float, width: Float, height: Float, amount: Float): InsetResult {
  // The same amount is applied to all four sides; a negative amount grows the rect.
  return insetRect(x, y, width, height, listOf<Float>(amount, amount, amount, amount))
}

/**
 * @returns [x, y, width, height] in order
 *
 * position [x,y] = [x,y] + the left and top of the margin insets
 * size [width, height] = [width, height] - the left, top, right, and bottom margin insets.
 * A dimension that would flip sign collapses to 0 at its center.
 */
fun insetRect(x: Float, y: Float, width: Float, height: Float, amount: List<Float>): InsetResult {
  // Enumerated variables represent the margin top, right, bottom and left in that order
  val (mt, mr, mb, ml) = amount
  // The list needs at least four entries or destructuring throws; extra entries are ignored. A
  // negative width means x is the right edge, so the right margin moves x, e.g. x 0, width -10,
  // inset 2 gives x -2, width -6.
  var insetX = (if(width < 0) -mr else ml) + x
  var insetY = (if(height < 0) -mb else mt) + y
  var insetWidth = width - (ml + mr) * (if(width < 0) -1 else 1)
  var insetHeight = height - (mt + mb) * (if(height < 0) -1 else 1)

  // If the width changed sign or a zero width would grow, it collapses to 0 at the center, e.g.
  // width 10, inset 6 gives x 5, width 0.
  if ((insetWidth > 0 && width <= 0) || (insetWidth < 0 && width >= 0)) {
    insetX = x + width / 2
    insetWidth = 0f
  }
  if ((insetHeight > 0 && height <= 0) || (insetHeight < 0 && height >= 0)) {
    insetY = y + height / 2
    insetHeight = 0f
  }
  return InsetResult(insetX, insetY, insetWidth, insetHeight)
}

fun Array<String>.convertToList(): List<String> = this.toList()

/**
 * kotlin.collections.map function doesn't special case List in the map function.  For performance reasons,
 * Lists are indexed directly instead of being iterated.
 */
inline fun <T, O> Collection<T>.smap(stmt: (T) -> O) : List<O> {
  // Lists take the indexed path with a pre-sized result; other collections fall back to map.
  return if (this is List<T>) {
    val result = ArrayList<O>(size)
    for (i in 0 until size) {
      result.add(stmt(this[i]))
    }
    result
  } else {
    this.map(stmt)
  }
}
