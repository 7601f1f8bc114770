/*
 * Builds a short label for a list of users and maps group member views to domain user models.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.dmodel.groups.GroupUsersView
import com.ixlebex.android.domain.model.UserModel

internal fun List<UserEntity>.toTruncatedDisplayString(resources: Resources, placeholderString: String): String {
    if (this.isEmpty()) {
        return placeholderString
    }

    val totalCount = this.size
    val otherCount = totalCount - 1

    // Only the first user is rendered, so a list of three users gives that user's name and an
    // otherCount of 2 in the truncated template.
    val displayListString = listOf(this.first())
        .toDisplayString(resources, placeholderString)

    return when (otherCount) {
        0 -> displayListString
        else -> resources.getString(R.string.user_list_truncated_template, displayListString, otherCount)
    }
}

/**
 * The removed flag is true only when status is exactly "DISABLED", and status is also passed
 * through unchanged.
 */
internal fun GroupUsersView.toUserModelDomain(): UserModel.IxleBex.User {
    return UserModel.IxleBex.User(
        this.userId,
        this.projectUid,
        this.firstName,
        this.lastName,
        this.emailAddress,
        this.photoUrl,
        this.company,
        this.title,
        this.status == "DISABLED",
        this.roleUid,
        this.status,
        this.phone,
        this.plan
    )
}
