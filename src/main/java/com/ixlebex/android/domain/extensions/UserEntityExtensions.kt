/*
 * Converts an admin-feature user model into a domain UserModel.Build.User bound to the given
 * project, with its roles and company converted using the same projectUid.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

/**
 * A null displayName becomes an empty name, and isRemoved is true only when status is DISABLED or
 * DELETED, while status itself is also passed through unchanged.
 */
fun com.ixlebex.pgfoundation.feature.admin.models.user.UserModel.toDomainUser(projectUid: ProjectUid) =
    UserModel.Build.User(
        uid = this.uid.uidString,
        projectUid = projectUid.uidString,
        name = displayName ?: "",
        firstName = firstName,
        lastName = lastName,
        email = email,
        photoUrl = imageUrl,
        autodeskId = autodeskId.uidString,
        analyticsId = this.analyticsId,
        roles = this.roles.toDomain(projectUid),
        accountAdmin = accountAdmin,
        projectAdmin = projectAdmin,
        executive = executive,
        company = company?.toDomain(projectUid),
        isRemoved = status == UserStatus.DISABLED || status == UserStatus.DELETED,
        status = status,
        title = jobTitle,
        phone = phoneNumber
    )
