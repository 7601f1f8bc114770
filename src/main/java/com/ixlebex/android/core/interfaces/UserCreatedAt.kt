/*
 * Exposes the creation time a user gave an object.
 */
package com.ixlebex.android.core.interfaces

import java.time.Instant

interface UserCreatedAt {
    val userCreatedAt: Instant
}
