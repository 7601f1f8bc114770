/*
 * Gives issue uid strings their own type, distinct from template and type uids.
 */
package com.ixlebex.android.domain.issues

@JvmInline
value class IssueUid(val uidString: String)
