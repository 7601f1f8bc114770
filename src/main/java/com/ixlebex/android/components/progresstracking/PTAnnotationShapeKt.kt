/*
 * Maps each annotation shape to its analytics markup type and picks out the polyline and polygon
 * shapes.
 */
package com.ixlebex.android.components.progresstracking

import com.evrinex.analyticslib.MarkupType

/**
 * The when has no else branch, so a new shape will not compile until it is mapped here; RECTANGLE
 * maps to RECT.
 */
fun PTAnnotationShape.toMarkupType(): MarkupType {
    return when(this) {
        PTAnnotationShape.LINE -> MarkupType.LINE
        PTAnnotationShape.RECTANGLE -> MarkupType.RECT
        PTAnnotationShape.ELLIPSE -> MarkupType.ELLIPSE
        PTAnnotationShape.HIGHLIGHTER -> MarkupType.HIGHLIGHTER
        PTAnnotationShape.POLYLINE -> MarkupType.POLYLINE
        PTAnnotationShape.POLYGON -> MarkupType.POLYGON
    }
}

/**
 * Only POLYLINE and POLYGON give true; every other shape gives false.
 */
fun PTAnnotationShape.isPolyShape(): Boolean {
    return when(this) {
        PTAnnotationShape.POLYLINE,
        PTAnnotationShape.POLYGON ->
            true
        else ->
            false
    }
}
