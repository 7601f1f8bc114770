/*
 * Marks an annotation that accepts an edit-toolbar visitor.
 */
package com.ixlebex.android.annotationdetail

interface AnnotationDetailEditToolbarVisitable {
    fun accept(visitor: AnnotationDetailEditToolbarVisitor)
}
