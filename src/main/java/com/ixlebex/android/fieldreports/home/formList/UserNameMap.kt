/*
 * Builds a map from user id to display name. If two users share an id, associate keeps the name of
 * the later one in the list.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.User

internal object UserNameMap : (List<User>) -> Map<String, String> {
    override fun invoke(projectUsers: List<User>): Map<String, String> {
        return projectUsers.associate { it.userId to UserUtils.NameDisplay.getDisplayName(it) }
    }
}
