/*
 * Enum of assignee kinds, each with its lowercase string value.
 */
package com.ixlebex.android.extensions

enum class AssigneeType(val type: String) {
    COMPANY("company"), ROLE("role"), MEMBER("member")
}
