package com.ixlebex.pgfoundation.util_internal

/**
 * Find enum case ignoring case and throw [IllegalArgumentException] if not found.
 */
inline fun <reified E : Enum<E>> enumFromNameIgnoreCase(name: String): E {
    // lowercase() is locale-invariant, so matching doesn't depend on device locale. If several
    // constants match, the first declared one is used.
    val found = enumValues<E>().find { it.name.lowercase() == name.lowercase() }
    return requireNotNull(found) {
        "Unknown name $name for enum ${E::class}"
    }
}
