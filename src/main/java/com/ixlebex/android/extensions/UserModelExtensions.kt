/*
 * Converts a domain UserModel into the app's ProjectUserOrGroup, choosing the User or Group
 * variant from the model's runtime subtype.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel

/**
 * Each branch copies properties by named argument without changing any value, so a field added or
 * renamed on either side has to be mapped here by hand. referenceUid, referenceType and
 * associationType are carried over the same way for users and groups.
 */
internal fun UserModel.toApp(): ProjectUserOrGroup {
    // Only IxleBex User and Group are mapped. Any other UserModel subtype throws
    // IllegalStateException through error(). For groups, deleted becomes isDeleted.
    return when (this) {
        is UserModel.IxleBex.User -> ProjectUserOrGroup.User(
            uid = this.uid,
            projectUid = this.projectUid,
            firstName = this.firstName,
            lastName = this.lastName,
            email = this.email,
            photoThumbUrl = this.photoThumbUrl,
            companyName = this.companyName,
            title = this.title,
            isRemoved = this.isRemoved,
            referenceUid = this.referenceUid,
            referenceType = this.referenceType,
            associationType = this.associationType
        )
        is UserModel.IxleBex.Group -> ProjectUserOrGroup.Group(
            uid = this.uid,
            projectUid = this.projectUid,
            name = this.name,
            memberCount = this.memberCount,
            deleted = this.deleted,
            referenceUid = this.referenceUid,
            referenceType = this.referenceType,
            associationType = this.associationType
        )
        else -> error("This path shouldn't never happened, There is different handle for other types.")
    }
}
