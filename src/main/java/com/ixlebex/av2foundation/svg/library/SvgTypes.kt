/*
 * Parses SVG attribute text into floats, vectors, colors and matrices, with typealiases naming
 * each attribute kind. Number parsing feeds the list parsers, which feed point and transform
 * parsing. Malformed numbers throw through error, require or toFloat, while a missing or
 * unrecognised paint and a null or blank transform give null. The three regexes at file level are
 * shared by these parsers.
 */
package com.ixlebex.av2foundation.svg.library

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.toRadians
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.av2foundation.helpers.white
import kotlin.math.tan

@SvgLib
typealias SvgAttribute = String

@SvgLib
typealias SvgNumber = Float

@SvgLib
typealias SvgNumberList = List<Float>

@SvgLib
typealias SvgPaint = Color

@SvgLib
typealias SvgPath = String

@SvgLib
typealias SvgPoint = Vector

@SvgLib
typealias SvgPointList = List<Vector>

@SvgLib
typealias SvgTransform = Matrix

val whitespace = "\\s+".toRegex()
val transformOp = "(matrix|rotate|scale|translate|skewX|skewY)\\((.*?)\\)".toRegex()
val transformMatrixOp = "matrix\\((.*?)\\)".toRegex()

@SvgLib
fun numberFrom(str: String?): Float? {
  return str?.let {
    // When plain parsing fails, a "px" suffix is stripped, so "12px" gives 12; other suffixes give
    // null.
    str.toFloatOrNull()
      ?: if (str.endsWith("px")) str.substringBefore("px").trim().toFloat() else null
  }
}

@SvgLib
fun numberListFrom(str: String): List<Float> {
  return if (str.isBlank()) emptyList()
  else {
    whitespace.split(str).map { numberFrom(it) ?: error("Invalid number type found: $it") }.toList()
  }
}

@SvgLib
fun parameterListFrom(str: String): List<Float> {
  return if (str.isBlank()) emptyList()
  else {
    // The presence of any comma picks the splitter: "1,2" splits on commas and "1 2" on
    // whitespace.
    val delimiter = if (str.contains(",")) ",".toRegex() else whitespace
    delimiter.split(str).map { numberFrom(it) ?: error("Invalid number type found: $it") }.toList()
  }
}

@SvgLib
fun pointFrom(str: String): Vector {
  val points = parameterListFrom(str)
  require(points.size == 2)
  return Vector(points[0], points[1])
}

@SvgLib
fun pointListFrom(str: String): List<Vector> {
  return if (str.contains(",")) {
    // In this form each whitespace-separated token must be one "x,y" pair, as in "0,0 10,5".
    whitespace.split(str).map { pointFrom(it) }
  } else {
    // Without commas, numbers are paired in order; windowed drops a trailing odd value, so "1 2 3"
    // gives one point.
    numberListFrom(str).windowed(2, 2) { pair -> Vector(pair[0], pair[1]) }
  }
}

@SvgLib
fun paintFrom(str: String?, opacity: Float = 1f): Color? {
  return (
      if (str == null || str == "none") {
        null
      } else if (str == "black") {
        black()
      } else if (str == "white") {
        white()
      } else if (str.startsWith("#") && str.length == 4) {
        Color(str.substring(1, 2).repeat(2).toInt(16), str.substring(2, 3).repeat(2).toInt(16),
            str.substring(3, 4).repeat(2).toInt(16), 1f)
      } else if (str.startsWith("#") && (str.length == 7 || str.length == 9)) {
        Color(str)
      } else {
        // The opacity is applied to any color produced here.
        null
      })?.updateAlpha(opacity)
}

@SvgLib
fun transformFrom(str: String?): Matrix? {
  return if (str.isNullOrBlank()) {
    null
  } else {
    var result = Matrix.identity()
    // A lone matrix(...) skips composition and needs exactly six parameters.
    val matrixOnlyMatch = transformMatrixOp.matchEntire(str.trim())
    if (matrixOnlyMatch != null) {
      val parameters = parameterListFrom(matrixOnlyMatch.groupValues[1])
      require(parameters.size == 6)
      return Matrix.fromList(parameters)
    }
    // Walking the components in reverse while multiplying on the right gives last × … × first, so
    // "translate(5) scale(2)" yields scale(2) × translate(5, 0).
    for (component in transformOp.findAll(str).toList().reversed()) {
      val (_, op, parameterTxt) = component.groupValues
      val parameters = parameterListFrom(parameterTxt)
      val transform = when (op) {
        "translate" -> {
          val x = parameters[0]
          // A translate with one value uses 0 for y.
          val y = parameters.getOrNull(1) ?: 0f
          Matrix.translate(x, y)
        }
        "scale" -> {
          if (parameters.size >= 2) {
            Matrix.scale(parameters[0], parameters[1])
          } else {
            Matrix.scale(parameters[0])
          }
        }
        "rotate" -> {
          val angle = parameters[0]
          if (parameters.size >= 3) {
            val pivot = Vector(parameters[1], parameters[2])
            // The rotation is wrapped in a move to the pivot and a move back.
            Matrix.translate(pivot).times(Matrix.rotate(angle.toRadians())).times(Matrix.translate(-pivot))
          } else {
            Matrix.rotate(angle.toRadians())
          }
        }
        "matrix" -> Matrix.fromList(parameters)
        "skewX" -> Matrix.fromList(listOf(1f, 0f, tan(parameters[0].toRadians()), 1f, 0f, 0f))
        "skewY" -> Matrix.fromList(listOf(1f, tan(parameters[0].toRadians()), 0f, 1f, 0f, 0f))
        else -> Matrix.identity()
      }
      result = result.times(transform)
    }
    result
  }
}
