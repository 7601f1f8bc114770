/*
 * Holds a shared throttle delay constant with the value 500.
 */
package com.ixlebex.android.helpers

object TimeConstants {
    const val THROTTLE_DELAY_500: Long = 500
}
