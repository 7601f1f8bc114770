/*
 * Marks a picker user as either a normal member or invited.
 */
package com.ixlebex.android.memberpicker.model

enum class MemberStatus {
    NORMAL,
    INVITED
}
