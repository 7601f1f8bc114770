/*
 * Edit-toolbar visitor with one visit per editable annotation type; it adds text and ruler to the
 * delete visitor's three types.
 */
package com.ixlebex.android.annotationdetail

import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.annotations.Text

interface AnnotationDetailEditToolbarVisitor {
    fun visit(punch: Punch)
    fun visit(text: Text)
    fun visit(ruler: Ruler)
    fun visit(photoGroup: PhotoGroup)
    fun visit(link: Link)
}
