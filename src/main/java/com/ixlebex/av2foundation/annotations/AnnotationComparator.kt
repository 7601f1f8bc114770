/*
 * Supplies the ordering AnnotationSet uses to build its UID order.
 */
package com.ixlebex.av2foundation.annotations

import java.util.Comparator

// Orders by descending z, then by descending creation time
internal class AnnotationComparator : Comparator<PgbsAnnotation> {
    override fun compare(annotation1: PgbsAnnotation, annotation2: PgbsAnnotation): Int {
        // Multiplying by -1 reverses ascending order: z 3.0 against 1.0 yields -1.
        val zCompare = annotation1.z.compareTo(annotation2.z) * -1
        return if (zCompare == 0) {
            annotation1.createdAt.compareTo(annotation2.createdAt) * -1
        } else {
            zCompare
        }
    }
}
