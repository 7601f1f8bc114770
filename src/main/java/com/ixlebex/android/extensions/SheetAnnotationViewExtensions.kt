/*
 * Turns sheet annotation views into display annotations, drops any whose annotation has no frame,
 * and picks out the photo-typed ones as PhotoGroup values.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.dmodel.SheetAnnotationView

/**
 * Returns DisplayAnnotations for DisplayAnnotation-able annotations with valid frames.
 */
internal fun List<SheetAnnotationView>.toDisplayAnnotations(): List<DisplayAnnotation> =
    map { it.parseDisplayAnnotation() }.filter { it.annotation.frame != null }

/**
 * Any annotation typed "photo" that is not a PhotoGroup makes the cast throw ClassCastException.
 */
internal fun List<SheetAnnotationView>.extractCameraMarkups(): List<PhotoGroup> =
    this.toDisplayAnnotations()
        .map { it.annotation }
        .filter { it.type == "photo" }
        .map { it as PhotoGroup }
