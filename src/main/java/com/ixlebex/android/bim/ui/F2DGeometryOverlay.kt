/*
 * Keeps a quadtree of every subject's geometry bounds, rebuilt whenever f2d is assigned, and uses
 * it to resolve taps: a square around the tap is flipped into F2D's y-up space, the quadtree
 * narrows candidate ids by bounds, then an exact path intersection decides hits. Hit ids are
 * published on selectionEvents and their geometries become the highlighted selection drawn in
 * onDraw over a sheet-sized rectangle filled by the bitmap shader. sheetSize must be set before
 * f2d because the quadtree extent is taken from it at assignment, and scale must be current before
 * a tap because it sizes the touch square.
 */
package com.ixlebex.android.bim.ui

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.bim.pathForSelection
import com.ixlebex.android.bim.pgbimlib.F2D
import com.ixlebex.android.bim.pgbimlib.Geometry
import com.ixlebex.android.domain.utils.QuadTree
import io.reactivex.Observable

/**
 * View with no intrinsic dimensions intended to be displayed atop a scrollable image. Displays the
 * selected geometry of a single [F2D] object as a translucent color, and handles selection.
 *
 * Clicks are not translated into any set of domain specific "selected" objects. Clients get the set
 * of selected F2D subject ids and resolve them as appropriate.
 */
class F2DGeometryOverlay @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : View(context, attributeSet, defStyleAttr, defStyleRes) {
    var f2d: F2D? = null
        set(value) {
            field = value

            // Rebuilt from scratch with the current sheetSize; a null value leaves it empty. An id
            // with several geometries is inserted once per geometry, hence the toSet on lookup.
            quadTree.reset(RectF(0f, 0f, sheetSize.x, sheetSize.y), 7)
            value?.let {
                it.geometry?.entries?.forEach { (subjectId, geometryList) ->
                    geometryList.forEach { geometry ->
                        quadTree.insertItem(subjectId, geometry.bounds)
                    }
                }
            }

            // Old geometries belong to the previous F2D; no selection event is emitted for this
            // reset.
            selected = emptyList()
            postInvalidate()
        }

    // Debug convenience.
    var showTouches = false

    // Scale from F2D space to pixel space.
    var scale = 1f

    // Expressed in F2D space dimensions.
    var sheetSize = PointF(1f, 1f)

    private var textureScale = 1f

    /**
     * Geometries currently highlighted, possibly from several subjects.
     */
    private var selected: List<Geometry> = emptyList()

    private var touchPath: Path = Path()

    private val quadTree: QuadTree<Long> = QuadTree(RectF(), 1)

    private var drawMatrix = Matrix()

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val selectionPaint: GeometryPaint =
        GeometryPaint(
            Color.rgb(255, 31, 31),
            127
        )

    private val selectionEventRelay = PublishRelay.create<Set<Long>>()
    val selectionEvents: Observable<Set<Long>> = selectionEventRelay.hide()

    /**
     * Only publishes an empty set; the highlight stays until setSelectedIds or a tap changes it.
     */
    fun clearSelection() =
        selectionEventRelay.accept(emptySet())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a shader nothing is drawn at all, not even the selection or debug touches.
        if (bitmapPaint.shader == null) {
            return
        }

        // This first matrix only scales, so the touch path is drawn in sheet space with y pointing
        // down.
        drawMatrix.apply {
            reset()
            // The texture scale is 1 here, but is still applied.
            postScale(scale / textureScale, scale / textureScale)
        }

        canvas.apply {
            save()
            setMatrix(drawMatrix)

            if (showTouches) {
                drawPath(touchPath, selectionPaint.stroke)
            }

            // Flips y: with sheetSize.y 100 and scale 2, F2D y maps to 200 - 2y pixels, so y 0
            // lands at 200 and y 100 at 0.
            drawMatrix.apply {
                reset()
                postScale(scale / textureScale, -scale / textureScale)
                postTranslate(0f, sheetSize.y * scale)
            }

            setMatrix(drawMatrix)
            // Selection geometry is then drawn on top in the same flipped F2D space.
            drawRect(0f, 0f, sheetSize.x, sheetSize.y, bitmapPaint)

            selected.forEach {
                selectionPaint.draw(it, this)
            }

            restore()
        }
    }

    fun setBitmapShader(shader: BitmapShader?) {
        bitmapPaint.shader = shader
        postInvalidate()
    }

    /**
     * Ids with no geometry add nothing; with no f2d the selection becomes empty. Nothing is
     * published on selectionEvents.
     */
    fun setSelectedIds(ids: Set<Long>) {
        selected = f2d?.let { f2d ->
            ids.toSet().flatMap { id ->
                f2d.geometry[id].orEmpty()
            }
        }.orEmpty()
        postInvalidate()
    }

    /**
     * An id is returned at most once, when any one of its geometries overlaps the path, paired
     * with all of that id's geometries. Candidates come from the quadtree built for the current
     * f2d, not from the argument.
     */
    fun geometriesIntersectingPath(f2d: F2D, path: Path): List<Pair<Long, List<Geometry>>> {
        val pathBounds = RectF()
        path.computeBounds(pathBounds, true)

        val relevantIds = quadTree.itemsIntersectingRect(pathBounds).toSet()

        // Reused for each geometry instead of allocating a new Path per test.
        val placeholder = Path()

        return relevantIds.mapNotNull { id ->
            f2d.geometry[id]?.let { geometryList ->
                geometryList.firstNotNullOfOrNull { g ->
                    placeholder.reset()
                    placeholder.set(g.pathForSelection())
                    // Leaves only the overlap in placeholder, so an empty result means no hit.
                    placeholder.op(path, Path.Op.INTERSECT)

                    if (placeholder.isEmpty) {
                        null
                    } else {
                        id to geometryList
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the tap hit something; a null f2d gives false through the == true.
     */
    fun onSingleTapUp(sheetTouch: PointF) = f2d?.let { f2d ->
        touchPath = touchDisplayPath(sheetTouch, scale)
        val path = touchPathFromPoint(sheetTouch, scale)
        val result = geometriesIntersectingPath(f2d, path)

        // Published before the highlight changes; a miss publishes an empty set.
        selectionEventRelay.accept(result.map { it.first }.toSet())

        when {
            result.isEmpty() -> {
                selected = emptyList()
            }

            result.size == 1 -> {
                selected = result[0].second
                // Any hit fires click listeners and the accessibility click event.
                performClick()
            }

            else -> {
                selected = result.flatMap { it.second }
                performClick()
            }
        }

        postInvalidate()

        result.isNotEmpty()
    } == true

    private fun touchDisplayPath(sheetPoint: PointF, scale: Float): Path {
        return Path().apply {
            // Converts to F2D units: at scale 2 the half-side is 11 units, which is 22 pixels on
            // screen, so the square stays 44 pixels across at any zoom.
            val touchRadius = touchRadiusDip / scale
            addRect(
                sheetPoint.x - touchRadius,
                sheetPoint.y - touchRadius,
                sheetPoint.x + touchRadius,
                sheetPoint.y + touchRadius,
                Path.Direction.CCW
            )
        }
    }

    /**
     * Same square as the display path, but around the y-flipped point so it matches geometry
     * stored in F2D space.
     */
    private fun touchPathFromPoint(sheetPoint: PointF, scale: Float): Path {
        val f2dPoint = mapSheetPointToF2d(sheetPoint)

        return Path().apply {
            val touchRadius = touchRadiusDip / scale
            addRect(
                f2dPoint.x - touchRadius,
                f2dPoint.y - touchRadius,
                f2dPoint.x + touchRadius,
                f2dPoint.y + touchRadius,
                Path.Direction.CCW
            )
        }
    }

    // Flips the y axis from sheet space into F2D space.
    private fun mapSheetPointToF2d(sheetPoint: PointF): PointF {
        // Example: with sheetSize.y 100, a tap at y 30 becomes y 70.
        return PointF(
            sheetPoint.x,
            sheetSize.y - sheetPoint.y
        )
    }
}
