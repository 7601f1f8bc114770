package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.getSfpt

typealias AnnotationSet = MutableSet<PgbsAnnotation>

/**
 * Padding of 4, converted to surface points by getSfpt.
 */
val CONSOLIDATED_BOX_PADDING_IN_SURFACE_PTS = getSfpt(4)

/**
 * Exposed to Java as a plain field, without a getter.
 */
@JvmField
internal val comparator = AnnotationComparator()
