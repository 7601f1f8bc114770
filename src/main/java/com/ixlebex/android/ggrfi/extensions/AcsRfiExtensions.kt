/*
 * Supplies a non-null RfiUid by falling back to one wrapping an empty string.
 */
package com.ixlebex.android.ggrfi.extensions

import com.ixlebex.pgfoundation.RfiUid

fun RfiUid?.orEmpty() = this ?: RfiUid("")
