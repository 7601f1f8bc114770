/*
 * Wraps a category identifier string in an inline value class, so the type checker keeps it apart
 * from other strings.
 */
package com.ixlebex.android.domain.issues

@JvmInline
value class IssueCategoryUid(val uidString: String)
