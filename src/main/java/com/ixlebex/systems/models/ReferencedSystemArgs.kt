/*
 * Holds a referrer's uid and its ReferrerType together as one immutable value.
 */
package com.ixlebex.systems.models

import com.ixlebex.android.domain.references.ReferrerType

data class ReferencedSystemArgs(
    val referrerUid: String,
    val referrerType: ReferrerType
)
