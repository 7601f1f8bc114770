/*
 * Declares a mutable AnnotationBottomSheetMobius property that implementers must expose for both
 * reading and assignment.
 */
package com.ixlebex.android.annotations.interfaces

import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius

/**
 * Interface representing AnnotationBottomSheetMobius setter
 */
interface AnnotationBottomSheetMobiusConsumer {
    var annotationBottomSheetMobius: AnnotationBottomSheetMobius
}
