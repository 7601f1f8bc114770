/*
 * Exposes when an object was created, as an Instant.
 */
package com.ixlebex.android.core.interfaces

import java.time.Instant

interface HasCreatedAtTime {
	val createdAt: Instant
}
