/*
 * Typed wrapper for a root-cause category's uid string, inlined on the JVM.
 */
package com.ixlebex.android.domain.issues

@JvmInline
value class RootCauseCategoryUid(val uidString: String)
