/*
 * Answers whether the current user may take an action, on one annotation or in general.
 */
package com.ixlebex.pgfoundation.models.annotation.permissions

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

interface AnnotationPermissionsProvider {
    fun canPerform(action: AnnotationAction, annotation: PgbsAnnotation): Boolean
    fun userCanPerform(action: AnnotationAction): Boolean
}
