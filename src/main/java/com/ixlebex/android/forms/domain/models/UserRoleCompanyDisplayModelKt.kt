/*
 * Builds UserRoleCompanyDisplayModel values from user, role and company models, each tagged with
 * its assignee type, and gives each assignee type a sort rank. Only the list-model variants fill
 * memberCount.
 */
@file:JvmName("UserRoleCompanyDisplayModelKt")

package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

/**
 * Ranks users first, then roles, companies and undefined; for example USER (0) sorts before
 * COMPANY (2) in an ascending sort.
 */
val FormAssigneeType.sortOrder: Int
    get() = when (this) {
        FormAssigneeType.USER -> 0
        FormAssigneeType.ROLE -> 1
        FormAssigneeType.COMPANY -> 2
        FormAssigneeType.UNDEFINED -> 3
    }

/**
 * A null display name becomes an empty string. isCurrentUser is true when autodeskId equals the
 * argument, which also holds when both are null.
 */
fun UserModel.toDisplayNameModel(currentUserAutodeskId: OxygenUid? = null): UserRoleCompanyDisplayModel {
    return UserRoleCompanyDisplayModel(
        displayName.orEmpty(),
        uid.uidString,
        autodeskId,
        FormAssigneeType.USER,
        imageUrl = imageUrl,
        isCurrentUser = autodeskId == currentUserAutodeskId
    )
}

fun RoleModel.toDisplayNameModel(): UserRoleCompanyDisplayModel {
    return UserRoleCompanyDisplayModel(name, uid.uidString, memberGroupId, FormAssigneeType.ROLE)
}

/**
 * members is passed by position into memberCount.
 */
fun RoleListModel.toDisplayNameModel(): UserRoleCompanyDisplayModel {
    return UserRoleCompanyDisplayModel(
        name, uid.uidString, memberGroupId, FormAssigneeType.ROLE, members
    )
}

fun CompanyModel.toDisplayNameModel(): UserRoleCompanyDisplayModel {
    return UserRoleCompanyDisplayModel(
        name,
        uid.uidString,
        memberGroupId,
        FormAssigneeType.COMPANY,
        imageUrl = imageUrl
    )
}

/**
 * members and imageUrl fill memberCount and imageUrl by position.
 */
fun CompanyListModel.toDisplayNameModel(): UserRoleCompanyDisplayModel {
    return UserRoleCompanyDisplayModel(
        name, uid.uidString, memberGroupId, FormAssigneeType.COMPANY, members, imageUrl
    )
}
