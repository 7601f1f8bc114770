/*
 * Lists the three kinds of item that a team filter can select.
 */
package com.ixlebex.android.components.team

enum class TeamFilterItemType {
    SHOW_ALL,
    GROUPS,
    USERS
}
