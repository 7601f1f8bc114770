/*
 * Requires implementers to expose a readable and assignable AnnotationParentMobius property.
 */
package com.ixlebex.android.annotations.interfaces

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius

interface AnnotationParentMobiusConsumer {
    var annotationParentMobius: AnnotationParentMobius
}
