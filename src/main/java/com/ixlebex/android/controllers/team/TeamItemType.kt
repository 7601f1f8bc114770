/*
 * Two kinds of team entry: a single user or a group.
 */
package com.ixlebex.android.controllers.team

enum class TeamItemType {
    User,
    Group
}
