/*
 * Identifies an object, either on its own or together with a parent.
 */
package com.ixlebex.android.domain.utils

sealed class ObjectIdentifierInput() {
    /**
     * Both variants expose child, so callers can read it without matching on the variant.
     */
    abstract val child: ObjectIdentifierComponent
    data class Child(override val child: ObjectIdentifierComponent) : ObjectIdentifierInput()
    data class ParentChild(
        val parent: ObjectIdentifierComponent,
        override val child: ObjectIdentifierComponent
    ) : ObjectIdentifierInput()
}
