package com.ixlebex.android.domain.utils

/**
 * An object's type with the name shown for it.
 */
data class IdentifierNameComponent(val type: ObjectType, val name: String)
