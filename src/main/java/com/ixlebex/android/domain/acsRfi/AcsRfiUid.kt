/*
 * Wraps an RFI uid string in its own type, separate from plain strings.
 */
package com.ixlebex.android.domain.acsRfi

@JvmInline
value class AcsRfiUid(val uid: String)
