/*
 * Marks an annotation that accepts a delete-toolbar visitor.
 */
package com.ixlebex.android.annotationdetail

interface AnnotationDetailDeleteToolbarVisitable {
    fun accept(visitor: AnnotationDetailDeleteToolbarVisitor)
}
