/*
 * Two user types: ASSIGNEE and CREATOR.
 */
package com.ixlebex.android.fieldreports.home.filter

enum class UserType {
    ASSIGNEE, CREATOR
}
