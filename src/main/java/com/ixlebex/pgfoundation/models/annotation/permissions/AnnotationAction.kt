/*
 * Enumerates the annotation operations a permissions provider can allow or deny.
 */
package com.ixlebex.pgfoundation.models.annotation.permissions

enum class AnnotationAction {
    VIEW,
    EDIT,
    MOVE,
    RESIZE,
    DELETE,
    PUBLISH
}
