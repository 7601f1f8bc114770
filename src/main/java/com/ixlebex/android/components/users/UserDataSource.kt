/*
 * Six alternative sources from which a user list can be drawn.
 */
package com.ixlebex.android.components.users

enum class UserDataSource {
    REVIEWERS, COREVIEWERS, MANAGERS,
    WATCHERS, RETURN_TO_REVIEWERS, ASSIGNEES
}
