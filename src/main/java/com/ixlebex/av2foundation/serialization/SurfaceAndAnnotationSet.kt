/*
 * Pairs an annotation set with a project uid and a surface uid.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.AnnotationSet

data class SurfaceAndAnnotationSet(
    val projectUid: String,
    val surfaceUid: String,
    val annotationSet: AnnotationSet
)
