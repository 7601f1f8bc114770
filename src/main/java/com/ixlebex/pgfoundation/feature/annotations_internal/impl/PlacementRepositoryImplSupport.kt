@file:JvmName("PlacementRepositoryImplKt")

package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.av2foundation.annotations.Placement3d
import com.ixlebex.av2foundation.geometry.Matrix4

/**
 * log tag for annotation logging
 */
const val ANNOTATION_LOGGING_TAG = "PGFAnnotations"

/**
 * conversion factor for centimeters to inches
 */
const val CM_TO_INCH = 2.54F

/**
 * builds a [Matrix4] with an identity rotation and this [Placement3d]'s location as its
 * X,Y,Z translation values
 */
fun Placement3d.toMatrix4(): Matrix4 {
    // The first nine values form an identity 3x3 block, so only the location moves the result. For
    // example, location (2, 3, 0) gives a pure translation.
    return Matrix4(
        1.0F, 0.0F, 0.0F,
        0.0F, 1.0F, 0.0F,
        0.0F, 0.0F, 1.0F,
        location.x, location.y, location.z
    )
}
