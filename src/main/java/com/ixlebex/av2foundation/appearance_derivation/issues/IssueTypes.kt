package com.ixlebex.av2foundation.appearance_derivation.issues

// Looks up an enum constant by name ignoring case, falling back to the given default.
inline fun <reified E : Enum<E>> enumFromNameIgnoreCase(name: String, default: E?): E {
    // A null default turns an unmatched name into IllegalArgumentException.
    return enumValues<E>().firstOrNull { it.name.equals(name, ignoreCase = true) }
        ?: default
        ?: throw IllegalArgumentException("Unknown name $name for enum ${E::class}")
}

/**
 * Never throws, because UNKNOWN is the non-null fallback.
 */
fun String.toIssueStatus(): IssueStatusEnum {

    return enumFromNameIgnoreCase(
        this,
        IssueStatusEnum.UNKNOWN
    )
}
