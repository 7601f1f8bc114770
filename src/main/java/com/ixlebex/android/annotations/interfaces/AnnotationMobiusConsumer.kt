/*
 * Declares a mutable AnnotationMobius property that implementers must let callers read and
 * replace.
 */
package com.ixlebex.android.annotations.interfaces

import com.ixlebex.android.annotations.mobius.AnnotationMobius

/**
 * Interface representing AnnotationMobius setter.
 */
interface AnnotationMobiusConsumer {
    var annotationMobius: AnnotationMobius
}
