/*
 * Builds drag handles for box-shaped annotations, along with the functions that turn a handle drag
 * into an edit. Each Handle pairs a point in the annotation's local frame with a handleFn. That
 * function takes a drag vector and the current annotation and returns a ManipulationPair wrapping
 * a HandleEdit with new meta and transform. Bottom and right handles only pass the drag to
 * updateWidthHeight. Top and left handles also translate the transform by the dragged component
 * and pass that component negated, so they move the origin as well. Every handleFn casts the
 * annotation's meta to WidthHeightUpdateable, so it throws ClassCastException for meta that does
 * not implement it.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.HandleEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PointsTransformable
import com.ixlebex.av2foundation.annotations.WidthHeightUpdateable
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.isEqual
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

/**
 * Holds no state: each generator builds a new list on every call, and each handle function reads
 * only its arguments.
 */
object RectangularHandleFactory {

    /**
     * Returns only the four corner handles, ordered bottom-right, bottom-left, top-left,
     * top-right, with no edge handles and no padding. Each lambda captures aspectRatio so the
     * local functions fit the shared handleFn shape.
     */
    fun generateRectFixedAspectRatioHandles(width: Float, height: Float, aspectRatio: Float): List<Handle> {
        fun bottomRightFixedRatioHandleFn(
                aspectRatio: Float,
                vector: Vector,
                annotation: PgbsAnnotation,
                surfaceContext: SurfaceContext,
                screenContext: ScreenContext
        ): ManipulationPair {
            // Both candidates are computed up front, and the comparison below picks one. In every
            // branch of each corner function the result's y over x equals aspectRatio, so
            // aspectRatio is used here as height divided by width.
            val xFromInferredHeight = aspectRatio * vector.x
            val yFromInferredWidth = vector.y / aspectRatio

            // Keeps the drag's x when vector.y / aspectRatio exceeds it, otherwise keeps the
            // drag's y. With aspectRatio 2, a drag of (10, 30) gives 15 > 10 and so (10, 20),
            // while a drag of (10, 10) gives 5 <= 10 and so (5, 10).
            val newVector =
                    if (yFromInferredWidth > vector.x) {
                        Vector(vector.x, xFromInferredHeight)
                    } else {
                        Vector(yFromInferredWidth, vector.y)
                    }

            // The snapped vector goes to the meta as is, and the transform is passed through
            // unchanged.
            val updatedMeta = (annotation.meta as WidthHeightUpdateable).updateWidthHeight(newVector)
            val updatedMarkup = HandleEdit(updatedMeta, annotation.transform)

            return ManipulationPair(edit = updatedMarkup)
        }

        fun topLeftFixedRatioHandleFn(
                aspectRatio: Float,
                vector: Vector,
                annotation: PgbsAnnotation,
                surfaceContext: SurfaceContext,
                screenContext: ScreenContext
        ): ManipulationPair {
            val xFromInferredHeight = aspectRatio * vector.x
            val yFromInferredWidth = vector.y / aspectRatio

            // Uses the same candidates as the bottom-right case with the comparison reversed, so x
            // is kept when it exceeds vector.y / aspectRatio. With aspectRatio 2 and a drag of
            // (-10, -10), -10 > -5 fails, giving (-5, -10).
            val newVector =
                    if (vector.x > yFromInferredWidth) {
                        Vector(vector.x, xFromInferredHeight)
                    } else {
                        Vector(yFromInferredWidth, vector.y)
                    }

            // The snapped vector is negated for the meta and applied in full as a translation, so
            // for (-5, -10) the meta gets (5, 10) and the origin moves by (-5, -10).
            val updatedMeta = (annotation.meta as WidthHeightUpdateable).updateWidthHeight(Vector(-newVector.x, -newVector.y))
            val newTransform = annotation.transform * Matrix.translate(newVector.x, newVector.y)
            val updatedMarkup = HandleEdit(updatedMeta, newTransform)

            return ManipulationPair(edit = updatedMarkup)
        }

        fun topRightFixedRatioHandleFn(
                aspectRatio: Float,
                vector: Vector,
                annotation: PgbsAnnotation,
                surfaceContext: SurfaceContext,
                screenContext: ScreenContext
        ): ManipulationPair {
            val xFromInferredHeight = aspectRatio * vector.x
            // At this corner the y candidate is negated before comparing, and the chosen branch
            // negates its result too.
            val negativeYFromInferredWidth = -(vector.y / aspectRatio)

            // With aspectRatio 2 and a drag of (4, -10), 5 > 4 holds, giving (-4, -8). A drag of
            // (10, -10) fails 5 > 10 and gives (-5, -10).
            val newVector =
                    if (negativeYFromInferredWidth > vector.x) {
                        Vector(-vector.x, -xFromInferredHeight)
                    } else {
                        Vector(-negativeYFromInferredWidth, vector.y)
                    }

            // Only y moves the origin, so for (-4, -8) the meta receives (4, 8) and the transform
            // shifts by (0, -8).
            val updatedMeta = (annotation.meta as WidthHeightUpdateable).updateWidthHeight(Vector(-newVector.x, -newVector.y))
            val newTransform = annotation.transform * Matrix.translate(0f, newVector.y)
            val updatedMarkup = HandleEdit(updatedMeta, newTransform)

            return ManipulationPair(edit = updatedMarkup)
        }

        fun bottomLeftFixedRatioHandleFn(
                aspectRatio: Float,
                vector: Vector,
                annotation: PgbsAnnotation,
                surfaceContext: SurfaceContext,
                screenContext: ScreenContext
        ): ManipulationPair {
            val xFromInferredHeight = aspectRatio * vector.x
            val yFromInferredWidth = - (vector.y / aspectRatio)

            // With aspectRatio 2 and a drag of (-2, 10), -2 > -5 holds, giving (-2, -4). A drag of
            // (-10, 10) fails and gives (-5, -10).
            val newVector =
                    if (vector.x > yFromInferredWidth) {
                        Vector(vector.x, xFromInferredHeight)
                    } else {
                        Vector(yFromInferredWidth, -vector.y)
                    }

            // Only x moves the origin, so for (-2, -4) the meta receives (2, 4) and the transform
            // shifts by (-2, 0).
            val updatedMeta = (annotation.meta as WidthHeightUpdateable).updateWidthHeight(Vector(-newVector.x, -newVector.y))
            val newTransform = annotation.transform * Matrix.translate(newVector.x, 0f)
            val updatedMarkup = HandleEdit(updatedMeta, newTransform)

            return ManipulationPair(edit = updatedMarkup)
        }

        // Handle points are the raw corners of the width by height box; unlike
        // generateRectHandles, nothing is offset outward.
        return listOf(
            Handle(
                point = Vector(width, height),
                handleFn = { vector, markup, surfaceContext, screenContext ->
                    bottomRightFixedRatioHandleFn(aspectRatio, vector, markup, surfaceContext, screenContext)
                }
            ),
            Handle(
                point = Vector(0f, height),
                handleFn = { vector, markup, surfaceContext, screenContext ->
                    bottomLeftFixedRatioHandleFn(aspectRatio, vector, markup, surfaceContext, screenContext)
                }
            ),
            Handle(
                point = Vector(0f, 0f),
                handleFn = { vector, markup, surfaceContext, screenContext ->
                    topLeftFixedRatioHandleFn(aspectRatio, vector, markup, surfaceContext, screenContext)
                }
            ),
            Handle(
                point = Vector(width, 0f),
                handleFn = { vector, markup, surfaceContext, screenContext ->
                    topRightFixedRatioHandleFn(aspectRatio, vector, markup, surfaceContext, screenContext)
                }
            )
        )
    }

    /**
     * Places eight handles around a width by height box. Corner handles are offset by padding on
     * both axes, and edge handles sit at the half dimension along their edge, offset only across
     * it.
     */
    fun generateRectHandles(width: Float, height: Float, padding: Float): List<Handle> {
        // Padding follows the sign of each dimension, with zero counted as positive, so handles
        // land outside a flipped box too. With width -100 and padding 8, rightPadding is -8, so
        // right-side handles sit at x -108 and left-side handles at x 8.
        val bottomPadding = if (height >= 0) padding else -padding
        val topPadding = -bottomPadding
        val rightPadding = if (width >= 0) padding else -padding
        val leftPadding = -rightPadding

        // The order runs bottom-right, bottom, bottom-left, left, top-left, top, top-right, right,
        // matching generateFreeFormHandles' full list.
        return listOf(
            Handle(
                    point = Vector(
                            x = width + rightPadding,
                            y = height + bottomPadding),
                    handleFn = ::bottomRightHandleFn,
                    handleType = HandleType.BottomRight
            ),
            Handle(
                    point = Vector(
                            x = width / 2f,
                            y = height + bottomPadding),
                    handleFn = ::bottomHandleFn,
                    handleType = HandleType.Bottom
            ),
            Handle(
                    point = Vector(
                            x = 0f + leftPadding,
                            y = height + bottomPadding),
                    handleFn = ::bottomLeftHandleFn,
                    handleType = HandleType.BottomLeft
            ),
            Handle(
                    point = Vector(
                            x = 0f + leftPadding,
                            y = height / 2f),
                    handleFn = ::leftHandleFn,
                    handleType = HandleType.Left
            ),
            Handle(
                    point = Vector(
                            x = 0f + leftPadding,
                            y = 0f + topPadding),
                    handleFn = ::topLeftHandleFn,
                    handleType = HandleType.TopLeft
            ),
            Handle(
                    point = Vector(
                            x = width / 2f,
                            y = 0f + topPadding),
                    handleFn = ::topHandleFn,
                    handleType = HandleType.Top
            ),
            Handle(
                    point = Vector(
                            x = width + rightPadding,
                            y = 0f + topPadding),
                    handleFn = ::topRightHandleFn,
                    handleType = HandleType.TopRight
            ),
            Handle(
                    point = Vector(
                            x = width + rightPadding,
                            y = height / 2f),
                    handleFn = ::rightHandleFn,
                    handleType = HandleType.Right
            )
        )
    }

    /**
     * Positions the same eight handle kinds on the padded bounding box of the transformed points
     * instead of on a given width and height.
     */
    fun generateFreeFormHandles(meta: PointsTransformable, padding: Float): List<Handle> {
        // box.position serves as the top-left handle point and box.span as the size added to reach
        // the other sides.
        val box = meta.transformedPointsBoundingBox.withPadding(padding)

        // Flatness is judged on meta.points, not the transformed points the box comes from. The
        // isEmpty test runs first, so maxOf and minOf, which throw on an empty collection, are
        // never called without points. vertisize is true when every y is equal under isEqual.
        val vertisize = meta.points.isEmpty() ||
                meta.points.maxOf { it.y }.isEqual(meta.points.minOf { it.y })
        // horizontal is true when every x is equal, meaning the points have no width.
        val horizontal = meta.points.isEmpty() ||
                meta.points.maxOf { it.x }.isEqual(meta.points.minOf { it.x })

        val bottomRight = Handle(point = box.position.add(box.span), handleFn = ::bottomRightHandleFn, handleType = HandleType.BottomRight)
        val bottom = Handle(point = box.position.addY(box.span.y).addX(box.span.x / 2f), handleFn = ::bottomHandleFn, handleType = HandleType.Bottom)
        val bottomLeft = Handle(point = box.position.addY(box.span.y), handleFn = ::bottomLeftHandleFn, handleType = HandleType.BottomLeft)
        val left = Handle(point = box.position.addY(box.span.y / 2f), handleFn = ::leftHandleFn, handleType = HandleType.Left)
        val topLeft = Handle(point = box.position, handleFn = ::topLeftHandleFn, handleType = HandleType.TopLeft)
        val top = Handle(point = box.position.addX(box.span.x / 2f), handleFn = ::topHandleFn, handleType = HandleType.Top)
        val topRight = Handle(point = box.position.addX(box.span.x), handleFn = ::topRightHandleFn, handleType = HandleType.TopRight)
        val right = Handle(point = box.position.addX(box.span.x).addY(box.span.y / 2f), handleFn = ::rightHandleFn, handleType = HandleType.Right)

        // When the points have no extent along an axis, only the handles stretching along the other axis are offered
        return when {
            // No points, or points all at one spot, yields no handles.
            horizontal && vertisize -> listOf()
            horizontal -> listOf(bottom, top)
            vertisize -> listOf(left, right)
            else -> listOf(bottomRight, bottom, bottomLeft, left, topLeft, top, topRight, right)
        }
    }

    /**
     * Drags the left edge. The negated horizontal part of the drag goes to the meta, while the
     * drag's x alone translates the transform and its y is ignored.
     */
    private fun leftHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.horizontal().negate())
        val newTransform = markup.transform * Matrix.translate(
                x = vector.x,
                y = 0f
        )

        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = newTransform
        ))
    }

    /**
     * Both axes move the origin, so the whole drag is negated for the meta and applied in full as
     * a translation.
     */
    private fun topLeftHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.negate())
        val newTransform = markup.transform * Matrix.translate(
                x = vector.x,
                y = vector.y
        )

        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = newTransform
        ))
    }

    /**
     * Works like leftHandleFn on the y axis: the negated vertical part goes to the meta, and only
     * y translates the transform.
     */
    private fun topHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.vertical().negate())
        val newTransform = markup.transform * Matrix.translate(
                y = vector.y,
                x = 0f
        )

        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = newTransform
        ))
    }

    /**
     * The meta gets the drag with only y negated. Only y moves the origin, since the right edge
     * needs no shift.
     */
    private fun topRightHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.negateY())
        val newTransform = markup.transform * Matrix.translate(
                x = 0f,
                y = vector.y
        )

        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = newTransform
        ))
    }

    /**
     * Edges on the far side of the origin need no translation, so this and the next two functions
     * return the transform unchanged.
     */
    private fun rightHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.horizontal())
        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = markup.transform))
    }

    /**
     * The full drag reaches the meta without any sign change.
     */
    private fun bottomRightHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector)
        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = markup.transform))
    }

    /**
     * Only the vertical part of the drag reaches the meta.
     */
    private fun bottomHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.vertical())
        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = markup.transform))
    }

    /**
     * Mirrors topRightHandleFn across the axes: x is negated for the meta and moves the origin,
     * while y passes through unchanged with no translation.
     */
    private fun bottomLeftHandleFn(
            vector: Vector,
            markup: PgbsAnnotation,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext
    ): ManipulationPair {
        val annotationMeta = (markup.meta as WidthHeightUpdateable).updateWidthHeight(vector.negateX())
        val newTransform = markup.transform * Matrix.translate(
                x = vector.x,
                y = 0f
        )

        return ManipulationPair(HandleEdit(
                meta = annotationMeta,
                transform = newTransform
        ))
    }
}
