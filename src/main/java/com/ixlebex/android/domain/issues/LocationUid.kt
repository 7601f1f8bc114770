/*
 * Typed wrapper for a location's uid string, inlined on the JVM.
 */
package com.ixlebex.android.domain.issues

@JvmInline
value class LocationUid(val uidString: String)
