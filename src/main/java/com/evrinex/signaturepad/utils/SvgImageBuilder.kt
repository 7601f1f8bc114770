/*
 * Reads an SVG string as drawing commands and paints them onto a canvas as one Android Path scaled
 * to the pad size. svgParser splits the text on each M: the chunk before the first M supplies the
 * width and height attributes, and every later chunk is a move-to followed by line and cubic
 * commands. Each chunk is scanned for command letters up to the first double quote and cut into
 * per-command slices, and each slice's numbers are fed to the matching Path call. All steps share
 * one Path and the caller's Paint, and any exception is logged rather than thrown.
 */
package com.evrinex.signaturepad.utils

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

import timber.log.Timber

class SvgImageBuilder {

    /**
     * Command kinds recognised inside a chunk; END_MARKERS stands for the double quote that ends
     * path data and stops processing.
     */
    enum class SVGMarker {
        CUBIC,
        RELATIVE_CUBIC,
        LINE,
        RELATIVE_LINE,
        END_MARKERS
    }

    companion object {
        // svg markers
        private const val MOVE_MARKER          = "M"
        private const val LINE_MARKER          = "L"
        private const val CUBIC_MARKER         = "C"
        private const val RELATIVE_CUBIC_MARKER = "c"
        private const val RELATIVE_LINE_MARKER = "l"
        /**
         * Close is not a split point; it is detected only as the last character of a command
         * slice.
         */
        private const val CLOSE_MARKER         = 'z'

        // svg width & height
        private const val WIDTH                         = "width=\""
        private const val HEIGHT                        = "height=\""

        // parsing constants
        private const val MOVE_TO_X           = 0
        private const val MOVE_TO_Y           = 1
        private const val LINE_TO_TOTAL_COORDINATES = 2
        private const val CUBIC_TO_TOTAL_COORDINATES = 6

        // svg properties
        private const val ENDING_QUOTE          = "\""
        /**
         * Index of the header chunk that precedes the first M in the split result.
         */
        private const val SVG_PROPERTIES        = 0

        /**
         * With a null canvas the path is still built and scaled, but nothing is drawn.
         */
        fun svgParser(svg: String, signatureBitmapCanvas: Canvas?,
                      paint: Paint, signaturePadHeight: Int,
                      signaturePadWidth: Int) {

            try {
                val path = Path()
                // Splitting on M leaves the markup before the first move-to in element 0 and one
                // subpath in each later element.
                val svgPaths = svg.split(MOVE_MARKER)
                // The path is built in SVG coordinates first and scaled as a whole afterwards.
                setPathWithSvgPaths(svgPaths, path, paint)
                val svgProperties = svgPaths[SVG_PROPERTIES]

                val svgWidth = getSizeOfSvg(svgProperties, WIDTH)
                val svgHeight = getSizeOfSvg(svgProperties, HEIGHT)
                val matrix = Matrix()
                // Scale the image to the signaturePad width/height
                matrix.setScale(
                        signaturePadWidth/svgWidth,
                        signaturePadHeight/svgHeight
                )
                path.transform(matrix)
                signatureBitmapCanvas?.drawPath(path, paint)
            }
            catch (e: Exception){
                // Any failure, such as a token that is not a number, lands here; it is logged with
                // the input, and because drawing is the last step nothing is drawn.
                Timber.e(e, "Error parsing svg: $svg")
            }
        }

        private fun setPathWithSvgPaths(svgPaths: List<String>, path: Path, paint: Paint) {
            svgPaths.forEachIndexed { index, currentPath ->
                if(index == 0) { return@forEachIndexed }
                val pathData = getSvgPathData(currentPath)
                if (pathData.isNotEmpty()) {
                    // The text before the first command letter holds the move-to coordinates; a
                    // subpath whose start is not exactly two numbers is skipped entirely.
                    val moveTo = currentPath.substring(0, pathData[0].first)
                    val moveToCoordinates = getListOfCoordinates(moveTo)
                    if (moveToCoordinates.size == LINE_TO_TOTAL_COORDINATES) {
                        // start at moveTo location
                        path.moveTo(
                            moveToCoordinates[MOVE_TO_X].toFloat(),
                            moveToCoordinates[MOVE_TO_Y].toFloat()
                        )
                        applyPathData(currentPath, pathData, path, paint)
                    }
                }
            }
        }

        /**
         * Each slice runs from its marker to the next marker, or to the string end for the last
         * one, so the marker letter is part of the slice and is stripped when numbers are
         * extracted.
         */
        private fun applyPathData(
                pathDataString: String,
                markers: List<Pair<Int, SVGMarker>>,
                path: Path,
                paint: Paint
        ) {
            markers.forEachIndexed { index, marker ->
                if (marker.second == SVGMarker.END_MARKERS){
                    return
                }
                val endIndex = if (index == markers.size-1) pathDataString.length else markers[index+1].first
                val currentData = pathDataString.substring(markers[index].first, endIndex)
                val coordinates = getListOfCoordinates(currentData)
                when(marker.second) {
                    SVGMarker.LINE -> lineData(coordinates, path)
                    SVGMarker.RELATIVE_LINE -> relativeLineData(coordinates, path)
                    SVGMarker.CUBIC -> cubicData(coordinates, path)
                    SVGMarker.RELATIVE_CUBIC -> relativeCubicData(coordinates, path)
                    else -> {}
                }
                // A trailing z closes the subpath and switches the shared Paint to
                // fill-and-stroke, which stays set for the final draw and on the caller's Paint
                // afterwards.
                if (currentData.trim().last() == CLOSE_MARKER) {
                    paint.style = Paint.Style.FILL_AND_STROKE
                    path.close()
                }
            }
        }

        private fun lineData(lineCoordinates: List<String>, path: Path) {
            var index = 0
            // Consumes coordinates in pairs, and an odd leftover is ignored: 1 2 3 4 5 draws to
            // (1,2) and (3,4).
            while (lineCoordinates.size - index >= LINE_TO_TOTAL_COORDINATES) {
                val x1 = lineCoordinates[index++].toFloat()
                val y1 = lineCoordinates[index++].toFloat()
                path.lineTo(x1, y1)
            }
        }
        /**
         * Same pairing as lineData, but each point is an offset from the current point.
         */
        private fun relativeLineData(lineCoordinates: List<String>, path: Path) {
            var index = 0
            while (lineCoordinates.size - index >= LINE_TO_TOTAL_COORDINATES){
                val x1 = lineCoordinates[index++].toFloat()
                val y1 = lineCoordinates[index++].toFloat()
                path.rLineTo(x1,y1)
            }
        }
        private fun cubicData(lineCoordinates: List<String>, path: Path) {
            var index = 0
            // Six numbers per curve, for two control points and an end point; with 13 numbers, two
            // curves are drawn and the last number is dropped.
            while (lineCoordinates.size - index >= CUBIC_TO_TOTAL_COORDINATES){
                val x1 = lineCoordinates[index++].toFloat()
                val y1 = lineCoordinates[index++].toFloat()
                val x2 = lineCoordinates[index++].toFloat()
                val y2 = lineCoordinates[index++].toFloat()
                val x = lineCoordinates[index++].toFloat()
                val y = lineCoordinates[index++].toFloat()
                path.cubicTo(x1,y1,x2,y2,x,y)
            }
        }
        /**
         * Same grouping as cubicData, with every point relative to the current point.
         */
        private fun relativeCubicData(lineCoordinates: List<String>, path: Path) {
            var index = 0
            while (lineCoordinates.size - index >= CUBIC_TO_TOTAL_COORDINATES){
                val x1 = lineCoordinates[index++].toFloat()
                val y1 = lineCoordinates[index++].toFloat()
                val x2 = lineCoordinates[index++].toFloat()
                val y2 = lineCoordinates[index++].toFloat()
                val x = lineCoordinates[index++].toFloat()
                val y = lineCoordinates[index++].toFloat()
                path.rCubicTo(x1,y1,x2,y2,x,y)
            }
        }

        /**
         * Records the index and kind of each command letter; the first double quote is recorded
         * too and ends the scan, so letters after it are ignored.
         */
        private fun getSvgPathData(svgPath : String): List<Pair<Int, SVGMarker>> {
            val svgPathData =  mutableListOf<Pair<Int, SVGMarker>>()
            var index = 0
            while (index < svgPath.length) {
                val char = svgPath[index].toString()
                when (char) {
                    CUBIC_MARKER, LINE_MARKER, RELATIVE_LINE_MARKER, RELATIVE_CUBIC_MARKER -> {
                        svgPathData.add(Pair(index, getMarkerEnum(char)))
                    }
                    ENDING_QUOTE -> {
                        svgPathData.add(Pair(index, getMarkerEnum(char)))
                        // Jumping to the length makes the following increment exit the loop.
                        index = svgPath.length
                    }
                }
                index++
            }
            return svgPathData.toList()
        }
        /**
         * Any character other than the four command letters maps to END_MARKERS, and the only
         * other character passed in is the quote.
         */
        private fun getMarkerEnum(marker: String) : SVGMarker {
            return when (marker) {
                CUBIC_MARKER -> SVGMarker.CUBIC
                LINE_MARKER -> SVGMarker.LINE
                RELATIVE_LINE_MARKER -> SVGMarker.RELATIVE_LINE
                RELATIVE_CUBIC_MARKER -> SVGMarker.RELATIVE_CUBIC
                else -> SVGMarker.END_MARKERS
            }
        }
        // Replaces every char that is not a digit, dot or minus with whitespace, trims and splits on spaces.
        private fun getListOfCoordinates(string: String): List<String> {
            // Splitting a blank string yields one empty token, so a slice with no numbers gives a
            // list of size one.
            return string.replace("[^0-9.[-]]".toRegex(), " ").trim().split(" +".toRegex())
        }
        // Reads the number that follows the marker, up to the closing quote.
        private fun getSizeOfSvg(fullString: String, marker : String) : Float {
            // The first occurrence of the marker text is used; a header containing width="300"
            // yields 300f.
            val svgSize = fullString.substring(fullString.indexOf(marker) + marker.length)
            return svgSize.substring(0, svgSize.indexOf(ENDING_QUOTE)).toFloat()
        }
    }
}
