/*
 * Sealed wrapper for what a picker entry points to: free text or a user model.
 */
package com.ixlebex.android.memberpicker.model

import com.ixlebex.android.domain.model.UserModel

sealed class ReferencedEntity {
    data class CustomEntity(val custom: String) : ReferencedEntity()
    data class UserModelEntity(val userModel: UserModel.Build) : ReferencedEntity()
}
