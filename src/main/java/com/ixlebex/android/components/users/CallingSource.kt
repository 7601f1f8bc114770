/*
 * Names where the users list was opened from: RFI or any other source.
 */
package com.ixlebex.android.components.users

enum class CallingSource {
    RFI,
    OTHER
}
