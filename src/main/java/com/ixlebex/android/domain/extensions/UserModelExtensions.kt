/*
 * Classifies UserModel values by subtype, maps admin user-list entries into domain users, builds
 * placeholder user, company and role records known only by an id, and orders user lists. The list
 * mappers leave roles and company empty and never mark a user removed. The placeholder builders
 * fill identifiers with empty strings and flag the record as removed, disabled or inactive, so
 * sortByNames places placeholder users after active ones.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.admin.models.user.UserListModel

/**
 * True for any UserModel.IxleBex subtype, not only its users.
 */
fun UserModel.isIxleBex(): Boolean {
    return this is UserModel.IxleBex
}

/**
 * Matches users of both subtypes, whereas isGoldenGateUser below matches only Build.User.
 */
fun UserModel.isUser(): Boolean {
    return this is UserModel.IxleBex.User || this is UserModel.Build.User
}

fun UserModel.isGoldenGateUser(): Boolean {
    return this is UserModel.Build.User
}

/**
 * List entries carry no roles or company, so these are empty or null, and isRemoved stays false
 * even if status is DISABLED or DELETED.
 */
fun UserListModel.toDomain(projectUid: ProjectUid) =
    UserModel.Build.User(
        uid = this.uid.uidString,
        projectUid = projectUid.uidString,
        name = name ?: "",
        firstName = firstName,
        lastName = lastName,
        email = email,
        photoUrl = imageUrl,
        autodeskId = this.autodeskId.uidString,
        analyticsId = this.analyticsId,
        roles = emptyList(),
        accountAdmin = accountAdmin,
        projectAdmin = projectAdmin,
        executive = executive,
        company = null,
        isRemoved = false,
        status = status,
        title = jobTitle,
        phone = phoneNumber
    )

fun List<UserListModel>.toDomain(projectUid: ProjectUid) = map { it.toDomain(projectUid) }

/**
 * Placeholder for a user known only by autodeskId: since isRemoved is true and false sorts first,
 * sortByNames puts it after every non-removed user.
 */
fun createFormerUser(autodeskId: String): UserModel.Build.User {
    return UserModel.Build.User(
        uid = "",
        projectUid = "",
        name = "",
        firstName = "",
        lastName = null,
        email = "",
        photoUrl = null,
        autodeskId = autodeskId,
        analyticsId = null,
        roles = listOf(),
        accountAdmin = false,
        projectAdmin = false,
        executive = false,
        company = null,
        isRemoved = true,
        status = UserStatus.DISABLED,
        title = null,
        phone = null
    )
}

/**
 * Company placeholder that keeps the id only as memberGroupId, wrapped in OxygenUid.
 */
fun createFormerCompany(autodeskId: String): UserModel.Build.Company {
    return UserModel.Build.Company(
        uid = "",
        name = "",
        projectUid = "",
        memberGroupId = OxygenUid(autodeskId)
    )
}

/**
 * Role placeholder marked by the status string "inactive" rather than an enum.
 */
fun createFormerRole(autodeskId: String): UserModel.Build.Role {
    return UserModel.Build.Role(
        uid = "",
        projectUid = "",
        name = "",
        status = "inactive",
        memberGroupId = OxygenUid(autodeskId),
    )
}

/**
 * Sorts a list of [UserModel.Build.User]s:
 *  1. Users that are not removed first
 *  2. Within that, users with an analytics id before those without one
 *  3. Then by lowercase name
 */
fun List<UserModel.Build.User>.sortByNames() =
    sortedWith(compareBy({ it.isRemoved }, { it.analyticsId == null }, { it.name.lowercase() }))
