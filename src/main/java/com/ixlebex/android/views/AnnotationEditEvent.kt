/*
 * Sealed edit events: Calibration, Resize and Move each carry a SheetMotionEvent, Resize and Move
 * also carry the annotation, and Done carries nothing.
 */
package com.ixlebex.android.views

import com.ixlebex.android.annotations.Annotation

sealed class AnnotationEditEvent {
    class Calibration(val sheetMotionEvent: SheetMotionEvent) : AnnotationEditEvent()

    class Resize(val annotation: Annotation, val sheetMotionEvent: SheetMotionEvent) :
        AnnotationEditEvent()

    class Move(val annotation: Annotation, val sheetMotionEvent: SheetMotionEvent) :
        AnnotationEditEvent()

    object Done : AnnotationEditEvent()
}
