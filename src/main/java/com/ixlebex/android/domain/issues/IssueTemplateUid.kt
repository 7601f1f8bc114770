/*
 * Gives template uid strings their own type, distinct from other uids.
 */
package com.ixlebex.android.domain.issues

@JvmInline
value class IssueTemplateUid(val uidString: String)
