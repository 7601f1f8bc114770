/*
 * Delete-toolbar visitor with one visit per deletable annotation type: punch, photo group and
 * link.
 */
package com.ixlebex.android.annotationdetail

import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch

interface AnnotationDetailDeleteToolbarVisitor {
    fun visit(punch: Punch)
    fun visit(photoGroup: PhotoGroup)
    fun visit(link: Link)
}
