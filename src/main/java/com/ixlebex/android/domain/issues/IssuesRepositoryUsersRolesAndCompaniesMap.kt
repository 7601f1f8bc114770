/*
 * Turns a list of user, role and company builds into one lookup map. When two entries share a key,
 * the later one replaces the earlier, and an empty list gives an empty map.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.android.domain.model.UserModel

// Keys users by their Autodesk id, roles and companies by their member group id.
internal object IssuesRepositoryUsersRolesAndCompaniesMap: (List<UserModel.Build>) -> Map<String, UserModel.Build> {

    override fun invoke(list: List<UserModel.Build>): Map<String, UserModel.Build> {
        val keysToUserMap = mutableMapOf<String, UserModel.Build>()

        list.forEach {
            // Roles or companies with no group id are dropped, and so are any other kinds of
            // build.
            when(it) {
                is UserModel.Build.User -> { keysToUserMap[it.autodeskId] = it }
                is UserModel.Build.Role -> it.memberGroupId?.uidString?.let { groupId -> keysToUserMap[groupId] = it }
                is UserModel.Build.Company -> it.memberGroupId?.uidString?.let { groupId -> keysToUserMap[groupId] = it }
                else -> Unit
            }
        }

        return keysToUserMap
    }

}
