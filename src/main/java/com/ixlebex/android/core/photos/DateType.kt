/*
 * Picks which of two photo dates applies; query args default to TAKEN_ON.
 */
package com.ixlebex.android.core.photos

enum class DateType {
    TAKEN_ON,
    ADDED_ON
}
