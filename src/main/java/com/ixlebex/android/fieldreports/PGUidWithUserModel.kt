/*
 * Pairs a pgUid string with a UserModel in one data class.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

data class PGUidWithUserModel(val pgUid: String, val userModel: UserModel)
