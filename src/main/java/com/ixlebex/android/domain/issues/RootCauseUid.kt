package com.ixlebex.android.domain.issues

/**
 * Wraps the UID of a root cause.
 */
@JvmInline
value class RootCauseUid(
    val uidString: String
)
