/*
 * Holds the users who created and last updated a package, keyed by its uid.
 */
package com.ixlebex.android.files.packages.mobius

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.PackageUid

data class PackageUserInfo(
    val packageUid: PackageUid,
    val createdBy: UserModel.Build.User?,
    val updatedBy: UserModel.Build.User?
)
