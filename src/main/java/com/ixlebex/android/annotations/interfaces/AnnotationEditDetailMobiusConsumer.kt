/*
 * Declares a mutable AnnotationEditDetailMobius property that implementers must expose for both
 * reading and assignment.
 */
package com.ixlebex.android.annotations.interfaces

import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius

/**
 * Interface representing AnnotationEditDetailMobius setter
 */
interface AnnotationEditDetailMobiusConsumer {
    var annotationEditDetailMobius: AnnotationEditDetailMobius
}
