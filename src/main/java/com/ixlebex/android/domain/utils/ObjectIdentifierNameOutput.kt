/*
 * Holds the name parts of an object: either a child component alone or a child paired with its
 * parent component.
 */
package com.ixlebex.android.domain.utils

sealed class ObjectIdentifierNameOutput(open val child: IdentifierNameComponent) {

    data class Child(override val child: IdentifierNameComponent) : ObjectIdentifierNameOutput(child)
    data class ParentChild(override val child: IdentifierNameComponent, val parent: IdentifierNameComponent) :
            ObjectIdentifierNameOutput(child)
}
