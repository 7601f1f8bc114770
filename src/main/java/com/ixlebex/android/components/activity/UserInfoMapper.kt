/*
 * Pairs a user attribute's info with the summary found for its actor in one of three injected
 * maps, chosen by actor type. Callers get both the raw info and the resolved user, role or company
 * in one value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

internal class UserInfoMapper(
    private val usersMap: Map<String, UserModel.Build.User>,
    private val rolesMap: Map<String, UserModel.Build.Role>,
    private val companiesMap: Map<String, UserModel.Build.Company>
) : (ActivityLogAttribute.User.UserInfo) -> Pair<ActivityLogAttribute.User.UserInfo, UserModel.Build?> {

    override fun invoke(userInfo: ActivityLogAttribute.User.UserInfo):
        Pair<ActivityLogAttribute.User.UserInfo, UserModel.Build?> {
        // The uid is looked up only in the map that matches the type; a uid missing from that map
        // gives null in the pair's second slot rather than an error.
        val userSummary: UserModel.Build? = when(userInfo.userModel.type) {
            ActivityLogActor.ActorType.USER -> usersMap[userInfo.userModel.oxygenUid]
            ActivityLogActor.ActorType.ROLE -> rolesMap[userInfo.userModel.oxygenUid]
            ActivityLogActor.ActorType.COMPANY -> companiesMap[userInfo.userModel.oxygenUid]
        }
        return userInfo to userSummary
    }
}
