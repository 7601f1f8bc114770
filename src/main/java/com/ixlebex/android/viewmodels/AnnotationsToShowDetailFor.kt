/*
 * Pairs a collection of annotations with a multi-select flag; EMPTY pairs an empty set with true,
 * and isEmpty is computed once at construction.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Annotation

data class AnnotationsToShowDetailFor(
    val wasMultiSelected: Boolean,
    val annotations: Collection<Annotation>
) {
    val isEmpty = annotations.isEmpty()

    companion object {
        @JvmField
        val EMPTY = AnnotationsToShowDetailFor(true, setOf())
    }
}
