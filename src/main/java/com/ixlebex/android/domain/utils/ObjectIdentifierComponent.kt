/*
 * Pairs an object's type, which selects the name lookup, with its identifier string.
 */
package com.ixlebex.android.domain.utils

data class ObjectIdentifierComponent(val type: ObjectType, val identifier: String)
