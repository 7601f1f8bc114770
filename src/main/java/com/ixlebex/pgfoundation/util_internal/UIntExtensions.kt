/*
 * Converts a UInt to Int, where toInt would wrap values above Int.MAX_VALUE to negatives. check
 * then throws IllegalStateException, so 2147483648u fails because it turns into -2147483648.
 */
package com.ixlebex.pgfoundation.util_internal

fun UInt.toNonNegativeInt(): Int {
    check(this.toInt() >= 0) {
        "Attempt to convert UInt > Int.MAX_VALUE to non-negative Int (${this} resulted in ${this.toInt()})"
    }

    return this.toInt()
}
