/*
 * Turns project users and groups into display text and into the `UserModel.IxleBex` domain types.
 * The list and single-item formatters pass down to the per-type overloads, and each type gets its
 * own field-by-field mapper.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel

/**
 * An empty list yields the placeholder. Otherwise the entries are joined with ", ", and the same
 * placeholder is passed to each user for any name parts it lacks.
 */
fun List<ProjectUserOrGroup>.toDisplayString(resources: Resources, placeholderString: String): String {
    return if (isEmpty()) {
        placeholderString
    } else {
        joinToString(separator = ", ") { followerUserOrGroup ->
            followerUserOrGroup.toDisplayString(resources, placeholderString)
        }
    }
}

fun ProjectUserOrGroup.toDisplayString(resources: Resources, placeholderString: String): String {
    // `visitWith` gets one lambda for users and one for groups, so each subtype reaches its own
    // overload. Only users take the placeholder.
    return visitWith(
            { user ->
                user.toDisplayString(resources, placeholderString)
            },
            { group ->
                group.toDisplayString(resources)
            }
    )
}

fun ProjectUserOrGroup.User.toDisplayString(resources: Resources, placeholderString: String): String {
    return toDisplayString(firstName, lastName, email, companyName, placeholderString, resources)
}

/**
 * The group's name and member count fill the template, so the member count is part of the text.
 */
fun ProjectUserOrGroup.Group.toDisplayString(resources: Resources): String {
    return resources.getString(R.string.group_name_count_template, name, memberCount)
}

fun ProjectUserOrGroup.User.toDomain() = UserModel.IxleBex.User(
    uid = uid,
    projectUid = projectUid,
    firstName = firstName,
    lastName = lastName,
    email = email,
    photoThumbUrl = photoThumbUrl,
    companyName = companyName,
    title = title,
    isRemoved = isRemoved,
    referenceUid = referenceUid,
    referenceType = referenceType,
    associationType = associationType
)

fun ProjectUserOrGroup.Group.toDomain() = UserModel.IxleBex.Group(
    uid = uid,
    projectUid = projectUid,
    name = name,
    memberCount = memberCount,
    deleted = deleted,
    referenceUid = referenceUid,
    referenceType = referenceType,
    associationType = associationType
)

fun ProjectUserOrGroup.toDomain(): UserModel.IxleBex = when (this) {
    is ProjectUserOrGroup.User -> toDomain()
    is ProjectUserOrGroup.Group -> toDomain()
}
